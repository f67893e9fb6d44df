/*
 * Holds every view of a friend list row so the code that fills it needs no repeated lookups:
 * avatar, title, level, online and tag images, an intimacy text and two info blocks. The
 * constructor only assigns the thirteen references, and getRoot returns the ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class FriendListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView intimateValuesTv;

  /**
   * ivAvatar is typed as the image loader's RoundedImageView, so callers reach its own methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBlackTag;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * llNormalInfo and llWhatsAppInfo are separate blocks that this binding holds side by side;
   * which one is visible is decided by whoever fills the row.
   */
  @NonNull
  public final LinearLayout llNormalInfo;

  @NonNull
  public final ShapeLinearLayout llWhatsAppInfo;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final TextView onlineTimeTv;

  @NonNull
  public final ImageView subImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvWhatsApp;

  @NonNull
  public final ImageView userLevelImg;

  public FriendListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView intimateValuesTv, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBlackTag, @NonNull ImageView ivVipTag, @NonNull LinearLayout llNormalInfo, @NonNull ShapeLinearLayout llWhatsAppInfo, @NonNull ImageView onlineStatusImg, @NonNull TextView onlineTimeTv, @NonNull ImageView subImg, @NonNull TextView titleTv, @NonNull TextView tvWhatsApp, @NonNull ImageView userLevelImg) {
    this.rootView = rootView;
    this.intimateValuesTv = intimateValuesTv;
    this.ivAvatar = ivAvatar;
    this.ivBlackTag = ivBlackTag;
    this.ivVipTag = ivVipTag;
    this.llNormalInfo = llNormalInfo;
    this.llWhatsAppInfo = llWhatsAppInfo;
    this.onlineStatusImg = onlineStatusImg;
    this.onlineTimeTv = onlineTimeTv;
    this.subImg = subImg;
    this.titleTv = titleTv;
    this.tvWhatsApp = tvWhatsApp;
    this.userLevelImg = userLevelImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
