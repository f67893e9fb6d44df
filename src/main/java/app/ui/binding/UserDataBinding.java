/*
 * Carries thirty-six views of a user data page plus its ConstraintLayout root, every one handed to
 * the public constructor rather than found by id here. Callers fill text, images, lists and the
 * voice animation through these fields; the binding itself sets no content, adapter or listener.
 * The fields are final, so a fresh inflation of the layout needs a fresh binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class UserDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * One of two RecyclerViews here, with rvGifsList; each needs its own adapter and layout manager
   * from the caller.
   */
  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final TextView allAlbumTv;

  @NonNull
  public final LottieAnimationView voiceAnimView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final RoundedImageView bgImg;

  @NonNull
  public final CircularImageView civTopFanAvatar;

  @NonNull
  public final RoundedImageView countryImg;

  @NonNull
  public final FlexboxLayout fblLanguage;

  @NonNull
  public final ImageView genderImg;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUploadAvatar;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout llAddVoice;

  @NonNull
  public final LinearLayout llPlayVoice;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final ShapeLinearLayout llVoiceIntroduction;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView photoAlbumTv;

  @NonNull
  public final RecyclerView rvGifsList;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvGiftsTitle;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvMomentsTips;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final View vMaskBottom;

  @NonNull
  public final View vMaskTop;

  @NonNull
  public final TextView videoAlbumTv;

  public UserDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageTv, @NonNull RecyclerView albumRecyclerView, @NonNull TextView allAlbumTv, @NonNull LottieAnimationView voiceAnimView, @NonNull RoundedImageView avatarImg, @NonNull LinearLayout baseInfoLayout, @NonNull RoundedImageView bgImg, @NonNull CircularImageView civTopFanAvatar, @NonNull RoundedImageView countryImg, @NonNull FlexboxLayout fblLanguage, @NonNull ImageView genderImg, @NonNull TextView idTv, @NonNull ImageView ivEdit, @NonNull ImageView ivLike, @NonNull ImageView ivUploadAvatar, @NonNull ImageView ivVipTag, @NonNull LinearLayout llAddVoice, @NonNull LinearLayout llPlayVoice, @NonNull LinearLayout llSign, @NonNull ShapeLinearLayout llVoiceIntroduction, @NonNull TextView nameTv, @NonNull NestedScrollView nestedScroll, @NonNull TextView photoAlbumTv, @NonNull RecyclerView rvGifsList, @NonNull TextView signTv, @NonNull TextView tvFollowers, @NonNull TextView tvGiftsTitle, @NonNull TextView tvIntimacy, @NonNull TextView tvMoments, @NonNull TextView tvMomentsTips, @NonNull TextView tvMoreInfo, @NonNull TextView tvRanking, @NonNull TextView tvVoiceTime, @NonNull View vMaskBottom, @NonNull View vMaskTop, @NonNull TextView videoAlbumTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.albumRecyclerView = albumRecyclerView;
    this.allAlbumTv = allAlbumTv;
    this.voiceAnimView = voiceAnimView;
    this.avatarImg = avatarImg;
    this.baseInfoLayout = baseInfoLayout;
    this.bgImg = bgImg;
    this.civTopFanAvatar = civTopFanAvatar;
    this.countryImg = countryImg;
    this.fblLanguage = fblLanguage;
    this.genderImg = genderImg;
    this.idTv = idTv;
    this.ivEdit = ivEdit;
    this.ivLike = ivLike;
    this.ivUploadAvatar = ivUploadAvatar;
    this.ivVipTag = ivVipTag;
    this.llAddVoice = llAddVoice;
    this.llPlayVoice = llPlayVoice;
    this.llSign = llSign;
    this.llVoiceIntroduction = llVoiceIntroduction;
    this.nameTv = nameTv;
    this.nestedScroll = nestedScroll;
    this.photoAlbumTv = photoAlbumTv;
    this.rvGifsList = rvGifsList;
    this.signTv = signTv;
    this.tvFollowers = tvFollowers;
    this.tvGiftsTitle = tvGiftsTitle;
    this.tvIntimacy = tvIntimacy;
    this.tvMoments = tvMoments;
    this.tvMomentsTips = tvMomentsTips;
    this.tvMoreInfo = tvMoreInfo;
    this.tvRanking = tvRanking;
    this.tvVoiceTime = tvVoiceTime;
    this.vMaskBottom = vMaskBottom;
    this.vMaskTop = vMaskTop;
    this.videoAlbumTv = videoAlbumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, so callers get the concrete type without a cast.
    return rootView;
  }
}
