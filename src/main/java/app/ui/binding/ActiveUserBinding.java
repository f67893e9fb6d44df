/*
 * Holds direct references to the fourteen views of one active-user layout, the root included, so
 * callers can reach them without repeated lookups. Unlike the bindings here that have a bind
 * method, it never searches a view tree. Whoever calls the public constructor must already have
 * found every view. The instance only stores the views and returns the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActiveUserBinding implements ViewBinding {
  /**
   * The root is held as a ConstraintLayout, so getRoot hands callers that type without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coinImg;

  @NonNull
  public final RoundedImageView ivCountry;

  @NonNull
  public final RoundedImageView ivFreeGift;

  @NonNull
  public final ImageView ivHi;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ShapeLinearLayout llFreeGift;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvFreeGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RoundedImageView userAvatarImg;

  public ActiveUserBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView coinImg, @NonNull RoundedImageView ivCountry, @NonNull RoundedImageView ivFreeGift, @NonNull ImageView ivHi, @NonNull ImageView ivVipTag, @NonNull ShapeLinearLayout llFreeGift, @NonNull ImageView onlineStatusImg, @NonNull TextView tvCoin, @NonNull TextView tvCountryName, @NonNull TextView tvFreeGift, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull RoundedImageView userAvatarImg) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.ivCountry = ivCountry;
    this.ivFreeGift = ivFreeGift;
    this.ivHi = ivHi;
    this.ivVipTag = ivVipTag;
    this.llFreeGift = llFreeGift;
    this.onlineStatusImg = onlineStatusImg;
    this.tvCoin = tvCoin;
    this.tvCountryName = tvCountryName;
    this.tvFreeGift = tvFreeGift;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.userAvatarImg = userAvatarImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
