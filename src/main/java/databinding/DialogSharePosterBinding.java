/*
 * Holds final references to a dialog's views, all set once by the constructor. They are a circular
 * avatar, text views for income, reward, date and invite code, four text views named after sharing
 * targets, and a divider View. Two layouts are kept: the RelativeLayout root and a
 * ConstraintLayout called mRootView, which arrive as separate parameters and live in separate
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.CircularImageView;

public final class DialogSharePosterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final TextView instagram;

  @NonNull
  public final TextView twitter;

  @NonNull
  public final TextView whatsapp;

  /**
   * Separate from rootView: getRoot returns rootView and never this layout, so code that needs the
   * ConstraintLayout must read this field.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final TextView callIncome;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView giftIncome;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView tvInvitedCode;

  @NonNull
  public final TextView reward;

  /**
   * A plain View rather than a widget subclass, so only generic View calls such as visibility
   * changes apply to it.
   */
  @NonNull
  public final View verLine;

  /**
   * Fourteen arguments stored as given; eleven of them are TextView, so two swapped text
   * parameters still compile and only show up on screen.
   */
  public DialogSharePosterBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView ivAvatar, @NonNull TextView facebook, @NonNull TextView instagram, @NonNull TextView twitter, @NonNull TextView whatsapp, @NonNull ConstraintLayout mRootView, @NonNull TextView callIncome, @NonNull TextView tvDate, @NonNull TextView giftIncome, @NonNull TextView income, @NonNull TextView tvInvitedCode, @NonNull TextView reward, @NonNull View verLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.facebook = facebook;
    this.instagram = instagram;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
    this.mRootView = mRootView;
    this.callIncome = callIncome;
    this.tvDate = tvDate;
    this.giftIncome = giftIncome;
    this.income = income;
    this.tvInvitedCode = tvInvitedCode;
    this.reward = reward;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
