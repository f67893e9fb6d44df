/*
 * Holds the views of one of three gift message layouts, and variant records which layout a
 * constructor filled. Fields whose view type differs between layouts are declared as View or
 * ViewGroup, so callers cast them by variant; getRoot casts rootView the same way. bind builds
 * only variant 2. It looks up twelve children of the given root in a fixed order, stops at the
 * first id that finds nothing, and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;

import views.ViewFinder;

public final class ChatGiftMessageBinding implements ViewBinding {
  // Which of the three layouts this binding holds; decides the root type in getRoot().
  public final int variant;

  /**
   * Holds a ConstraintLayout in variant 2, a LinearLayoutCompat in 0 and a LinearLayout in 1.
   */
  public final ViewGroup rootView;

  /**
   * Holds the same container types as rootView in each variant: ConstraintLayout,
   * LinearLayoutCompat or LinearLayout.
   */
  public final ViewGroup cslTop;

  /**
   * Holds a RoundedImageView in variants 0 and 2 and a LinearLayout in variant 1.
   */
  public final View ivAvatar;

  /**
   * Holds an ImageView in every variant, so no cast is needed.
   */
  public final ImageView ivBottomBg;

  public final View ivGiftIcon;

  public final View ivVipTag;

  /**
   * Holds a LottieAnimationView in variant 2, a ShapeEditText in 0 and a LinearLayout in 1.
   */
  public final View lottieFinger;

  /**
   * Holds a TextView in every variant.
   */
  public final TextView tvGiftCount;

  public final View tvGiftLabel;

  public final View tvGiftPrice;

  public final View tvGiftTitle;

  /**
   * Holds a TextView in variant 2, a RecyclerView in 0 and a LinearLayout in 1.
   */
  public final View tvMessageTime;

  public final View tvSendStatus;

  /**
   * Builds variant 2, the one bind returns. Its argument order matches the field order.
   */
  public ChatGiftMessageBinding(ConstraintLayout rootView, ConstraintLayout cslTop,
      RoundedImageView ivAvatar, ImageView ivBottomBg, RoundedImageView ivGiftIcon,
      ImageView ivVipTag, LottieAnimationView lottieFinger, TextView tvGiftCount,
      TextView tvGiftLabel, TextView tvGiftPrice, TextView tvGiftTitle, TextView tvMessageTime,
      TextView tvSendStatus) {
    this.variant = 2;
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivVipTag = ivVipTag;
    this.lottieFinger = lottieFinger;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftLabel = tvGiftLabel;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftTitle = tvGiftTitle;
    this.tvMessageTime = tvMessageTime;
    this.tvSendStatus = tvSendStatus;
  }

  /**
   * Variant 2 takes the default branch. Each cast must match the type the constructor stored, or
   * it throws ClassCastException.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayoutCompat) rootView;
      case 1:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * The id of every lookup is saved before that lookup runs. When a lookup returns null and the
   * block is left, the throw below can then name exactly that view.
   */
  public static ChatGiftMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cslTop;
      ConstraintLayout cslTop = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (cslTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      RoundedImageView ivGiftIcon = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.lottieFinger;
      LottieAnimationView lottieFinger = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (lottieFinger == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_label;
      TextView tvGiftLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGiftLabel == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvSendStatus;
      TextView tvSendStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSendStatus == null) {
        break missingId;
      }

      // bind takes any View but casts it to ConstraintLayout here. A root of another type passes
      // every lookup and then throws ClassCastException at this point.
      return new ChatGiftMessageBinding((ConstraintLayout) rootView, cslTop, ivAvatar, ivBottomBg,
          ivGiftIcon, ivVipTag, lottieFinger, tvGiftCount, tvGiftLabel, tvGiftPrice, tvGiftTitle,
          tvMessageTime, tvSendStatus);
    }
    // A layout without tvGiftPrice, for example, stops at that lookup and gives a message ending
    // in ":id/tvGiftPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 0 around a LinearLayoutCompat root. The positions follow no field order: the
   * second argument fills ivGiftIcon and the third fills lottieFinger.
   */
  public ChatGiftMessageBinding(LinearLayoutCompat rootView, AnimationButton ivGiftIcon,
      ShapeEditText lottieFinger, ShapeEditText tvGiftPrice, ImageView ivBottomBg,
      ImageView ivVipTag, ImageView tvGiftTitle, LinearLayoutCompat cslTop,
      RoundedImageView ivAvatar, RecyclerView tvMessageTime, ShapeConstraintLayout tvSendStatus,
      TextView tvGiftCount, TextView tvGiftLabel) {
    this.variant = 0;
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.lottieFinger = lottieFinger;
    this.tvGiftPrice = tvGiftPrice;
    this.ivBottomBg = ivBottomBg;
    this.ivVipTag = ivVipTag;
    this.tvGiftTitle = tvGiftTitle;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.tvMessageTime = tvMessageTime;
    this.tvSendStatus = tvSendStatus;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftLabel = tvGiftLabel;
  }

  /**
   * Builds variant 1, in which most fields hold LinearLayout or RelativeLayout containers. Only
   * ivBottomBg and tvGiftCount keep the types they have in the other variants.
   */
  public ChatGiftMessageBinding(LinearLayout rootView, AnimationButton ivGiftIcon,
      LinearLayout cslTop, LinearLayout lottieFinger, LinearLayout tvGiftPrice,
      LinearLayout ivVipTag, RelativeLayout tvGiftTitle, LinearLayout ivAvatar,
      LinearLayout tvMessageTime, LinearLayout tvSendStatus, RelativeLayout tvGiftLabel,
      ImageView ivBottomBg, TextView tvGiftCount) {
    this.variant = 1;
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.cslTop = cslTop;
    this.lottieFinger = lottieFinger;
    this.tvGiftPrice = tvGiftPrice;
    this.ivVipTag = ivVipTag;
    this.tvGiftTitle = tvGiftTitle;
    this.ivAvatar = ivAvatar;
    this.tvMessageTime = tvMessageTime;
    this.tvSendStatus = tvSendStatus;
    this.tvGiftLabel = tvGiftLabel;
    this.ivBottomBg = ivBottomBg;
    this.tvGiftCount = tvGiftCount;
  }
}
