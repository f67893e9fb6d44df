/*
 * Stores the three views of an album item, which the caller hands over ready-made through the
 * public constructor. Nothing is looked up here, and getRoot returns the stored ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

/** item_anchor_album: one photo or video of an anchor's album; the play icon marks videos. */
public final class AnchorAlbumItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final RoundedImageView rivMedia;

  public AnchorAlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVideoPlay,
      @NonNull RoundedImageView rivMedia) {
    this.rootView = rootView;
    this.ivVideoPlay = ivVideoPlay;
    this.rivMedia = rivMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
