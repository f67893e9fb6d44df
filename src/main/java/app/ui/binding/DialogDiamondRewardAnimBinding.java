/*
 * Stores the image, the text and the ConstraintLayout root of a diamond reward dialog, all passed
 * in by the caller. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogDiamondRewardAnimBinding implements ViewBinding {
  @NonNull
  public final ImageView imgDiamondReward;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root comes last in this parameter list, after the two child views, unlike most bindings
   * here where it comes first.
   */
  public DialogDiamondRewardAnimBinding(@NonNull ImageView imgDiamondReward, @NonNull TextView rewardTv, @NonNull ConstraintLayout rootView) {
    this.imgDiamondReward = imgDiamondReward;
    this.rewardTv = rewardTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
