/*
 * Holds the views of one of two profile card layouts, variant 0 or 1 according to the constructor
 * used. Both layouts have a ConstraintLayout root. Fields declared as TextView or ImageView hold
 * those types in both variants, while fields declared as View hold different types and must be
 * cast by variant. getRoot returns rootView in both cases with no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.ui.view.PlaceholderView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ProfileCardBinding implements ViewBinding {
  // Which of the two layouts this binding holds.
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Holds a CircularImageView in variant 0 and an AppCompatImageView in variant 1.
   */
  public final ImageView civBadge;

  public final ImageView civFrame;

  public final ImageView civHeadImg;

  /**
   * Holds a RecyclerView in variant 0 and a ShapeTextView in variant 1.
   */
  public final View commentRecyclerView;

  public final TextView hiddenCertText;

  public final TextView hostIdAndAgencyId;

  public final TextView hostLab;

  public final TextView hostNickName;

  public final TextView hostState;

  public final TextView hostSummary;

  public final TextView followers;

  /**
   * Holds a TextView in variant 0 and an ImageView in variant 1.
   */
  public final View giftGoal;

  /**
   * Holds a TextView in variant 0 and a LinearLayout in variant 1.
   */
  public final View rankTitle;

  /**
   * Holds a PlaceholderView in variant 0 and a ShapeTextView in variant 1.
   */
  public final View placeholderView;

  /**
   * Holds a TextView in variant 0 and a LottieAnimationView in variant 1.
   */
  public final View captionText;

  /**
   * Holds a TextView in variant 0 and a RoundedImageView in variant 1. footerText follows the same
   * pattern.
   */
  public final View detailText;

  public final View footerText;

  /**
   * Builds variant 0. The arguments mostly follow the field order, but commentRecyclerView comes
   * fifteenth instead of fifth.
   */
  public ProfileCardBinding(ConstraintLayout rootView, CircularImageView civBadge,
      CircularImageView civFrame, CircularImageView civHeadImg, TextView hiddenCertText,
      TextView hostIdAndAgencyId, TextView hostLab, TextView hostNickName, TextView hostState,
      TextView hostSummary, TextView followers, TextView giftGoal, TextView rankTitle,
      PlaceholderView placeholderView, RecyclerView commentRecyclerView, TextView captionText,
      TextView detailText, TextView footerText) {
    this.variant = 0;
    this.rootView = rootView;
    this.civBadge = civBadge;
    this.civFrame = civFrame;
    this.civHeadImg = civHeadImg;
    this.hiddenCertText = hiddenCertText;
    this.hostIdAndAgencyId = hostIdAndAgencyId;
    this.hostLab = hostLab;
    this.hostNickName = hostNickName;
    this.hostState = hostState;
    this.hostSummary = hostSummary;
    this.followers = followers;
    this.giftGoal = giftGoal;
    this.rankTitle = rankTitle;
    this.placeholderView = placeholderView;
    this.commentRecyclerView = commentRecyclerView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  /**
   * Both branches return the same field, so the variant does not change the result.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Builds variant 1. Its argument order differs from both the field order and variant 0; the
   * second argument, for example, is hiddenCertText.
   */
  public ProfileCardBinding(ConstraintLayout rootView, TextView hiddenCertText,
      TextView hostIdAndAgencyId, AppCompatImageView civBadge, ImageView civFrame,
      ImageView civHeadImg, ImageView giftGoal, LinearLayout rankTitle,
      LottieAnimationView captionText, RoundedImageView detailText, RoundedImageView footerText,
      TextView hostLab, ShapeTextView placeholderView, ShapeTextView commentRecyclerView,
      TextView hostNickName, TextView hostState, TextView hostSummary, TextView followers) {
    this.variant = 1;
    this.rootView = rootView;
    this.hiddenCertText = hiddenCertText;
    this.hostIdAndAgencyId = hostIdAndAgencyId;
    this.civBadge = civBadge;
    this.civFrame = civFrame;
    this.civHeadImg = civHeadImg;
    this.giftGoal = giftGoal;
    this.rankTitle = rankTitle;
    this.captionText = captionText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hostLab = hostLab;
    this.placeholderView = placeholderView;
    this.commentRecyclerView = commentRecyclerView;
    this.hostNickName = hostNickName;
    this.hostState = hostState;
    this.hostSummary = hostSummary;
    this.followers = followers;
  }
}
