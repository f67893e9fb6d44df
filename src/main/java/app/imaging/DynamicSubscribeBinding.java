package app.imaging;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * One binding class for three layouts, each built with six child views and a kind:
 * 2 = basic profile step 1 (nickName, avatarTag, userAvatar, counter, nameLengthTips, uploadTips),
 * 3 = received audio row (audioImgView, avatarImg, contentLayout, durationTv, ivVipTag, timeTv),
 * 4 = subscription row (avatarImage, container, vipTagView, priceText, titleText, timeText).
 * The getters of a kind read the views in the order its constructor call passes them.
 */
public final class DynamicSubscribeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private final View first;

  private final View second;

  private final View third;

  private final View fourth;

  private final View fifth;

  private final View sixth;

  public final int kind;

  public DynamicSubscribeBinding(@NonNull View rootView, View first, View second, View third,
      View fourth, View fifth, View sixth, int kind) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // kind 2: basic profile step 1
  public View getNickName() {
    return first;
  }

  public View getAvatarTag() {
    return second;
  }

  public View getUserAvatar() {
    return third;
  }

  public View getCounter() {
    return fourth;
  }

  public View getNameLengthTips() {
    return fifth;
  }

  public View getUploadTips() {
    return sixth;
  }

  // kind 3: received audio row
  public LottieAnimationView getAudioImgView() {
    return (LottieAnimationView) first;
  }

  public RoundedImageView getAvatarImg() {
    return (RoundedImageView) second;
  }

  public LinearLayout getContentLayout() {
    return (LinearLayout) third;
  }

  public TextView getDurationTv() {
    return (TextView) fourth;
  }

  public ImageView getIvVipTag() {
    return (ImageView) fifth;
  }

  public TextView getTimeTv() {
    return (TextView) sixth;
  }

  // kind 4: subscription row
  public RoundedImageView getAvatarImage() {
    return (RoundedImageView) first;
  }

  public LinearLayout getContainer() {
    return (LinearLayout) second;
  }

  public ImageView getVipTagView() {
    return (ImageView) third;
  }

  public TextView getPriceText() {
    return (TextView) fourth;
  }

  public TextView getTitleText() {
    return (TextView) fifth;
  }

  public TextView getTimeText() {
    return (TextView) sixth;
  }
}
