/*
 * Keeps five views of one pop-up list item, all supplied by the caller through the public
 * constructor and never looked up here: the root, a second ConstraintLayout, a label, an icon and
 * a divider. getRoot returns rootView, not itemFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AnchorPopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemFrame;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivIcon;

  /**
   * divider is typed as a plain View, so only View methods such as setVisibility are available on
   * it without a cast.
   */
  @NonNull
  public final View divider;

  public AnchorPopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemFrame, @NonNull TextView tvLabel, @NonNull ImageView ivIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.itemFrame = itemFrame;
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
