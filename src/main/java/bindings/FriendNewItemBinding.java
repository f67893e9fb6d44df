/*
 * Binds one row of a new-friends list: avatar, online image, title, content and time texts inside
 * an inner ConstraintLayout. The constructor only stores the references, and getRoot returns the
 * outer root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

public final class FriendNewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clLayout is a second ConstraintLayout distinct from rootView, so a caller can work on the
   * inner block without touching the outer root.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView friendTimeTv;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final TextView titleTv;

  public FriendNewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLayout, @NonNull TextView contentTv, @NonNull TextView friendTimeTv, @NonNull RoundedImageView ivAvatar, @NonNull ImageView onlineStatusImg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.contentTv = contentTv;
    this.friendTimeTv = friendTimeTv;
    this.ivAvatar = ivAvatar;
    this.onlineStatusImg = onlineStatusImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
