/*
 * Holds the nine views of one row in a list, the root included. The views arrive already resolved
 * through the public constructor, so nothing is searched or validated here. getRoot hands back the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

public final class AnchorsListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnchorsId;

  /**
   * Unlike tvTotalIncome, totalIncomeView is an ImageView, so it takes drawables rather than text.
   */
  @NonNull
  public final ImageView totalIncomeView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvWorkingTime;

  /**
   * Each argument is stored as given. Five parameters share the TextView type, so a swapped pair
   * would compile and silently attach text to the wrong field.
   */
  public AnchorsListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnchorsId, @NonNull ImageView totalIncomeView, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivOnlineStatus, @NonNull TextView tvNickname, @NonNull TextView tvTodayIncome, @NonNull TextView tvTotalIncome, @NonNull TextView tvWorkingTime) {
    this.rootView = rootView;
    this.tvAnchorsId = tvAnchorsId;
    this.totalIncomeView = totalIncomeView;
    this.ivAvatar = ivAvatar;
    this.ivOnlineStatus = ivOnlineStatus;
    this.tvNickname = tvNickname;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTotalIncome = tvTotalIncome;
    this.tvWorkingTime = tvWorkingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
