/*
 * Keeps the views of a tip popup: a confirm AnimationButton, a close icon, and title and
 * description labels, under a ConstraintLayout root. The constructor takes them already found,
 * along with an int variant, and getRoot returns the root typed as ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class GiftGivingTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimationButton confirmBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDesc;

  /**
   * Not annotated and not read here; it is kept for callers exactly as passed.
   */
  public final int variant;

  public GiftGivingTipBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationButton confirmBtn, @NonNull ImageView ivClose, @NonNull TextView titleTv, @NonNull TextView tvDesc, int variant) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.ivClose = ivClose;
    this.titleTv = titleTv;
    this.tvDesc = tvDesc;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
