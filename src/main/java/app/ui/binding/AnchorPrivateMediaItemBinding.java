/*
 * Gives direct access to the six views of one private media item: the root, a FrameLayout, a check
 * image, a mask image, a play icon and the media image. The caller finds the views and passes them
 * to the constructor. The class only stores them and returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

public final class AnchorPrivateMediaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * flCheck and ivCheck are separate fields, so the FrameLayout and the check image can be shown,
   * hidden or given listeners independently.
   */
  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final RoundedImageView rivMedia;

  public AnchorPrivateMediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCheck, @NonNull ImageView ivCheck, @NonNull ImageView ivMask, @NonNull ImageView ivVideoPlay, @NonNull RoundedImageView rivMedia) {
    this.rootView = rootView;
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.ivMask = ivMask;
    this.ivVideoPlay = ivVideoPlay;
    this.rivMedia = rivMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
