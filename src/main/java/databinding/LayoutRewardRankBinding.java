/*
 * Holds the views of a reward-rank layout: a flexbox and three numbered reward text views under a
 * ConstraintLayout root, handed in by the caller and read back through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutRewardRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final TextView tvRankReward1;

  @NonNull
  public final TextView tvRankReward2;

  @NonNull
  public final TextView tvRankReward3;

  public LayoutRewardRankBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout flexbox, @NonNull TextView tvRankReward1, @NonNull TextView tvRankReward2, @NonNull TextView tvRankReward3) {
    this.rootView = rootView;
    this.flexbox = flexbox;
    this.tvRankReward1 = tvRankReward1;
    this.tvRankReward2 = tvRankReward2;
    this.tvRankReward3 = tvRankReward3;
  }

  /**
   * Narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
