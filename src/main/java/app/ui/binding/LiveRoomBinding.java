/*
 * Holds the views of one of six live room layout variants, numbered 0 to 5 by the constructor
 * used. Every field is typed Object because each variant puts a different view type under the same
 * name, so callers cast by variant; getRoot does this for the root. Variant 5, from the
 * no-argument constructor, sets no view. Each of its fields stays null, and getRoot returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class LiveRoomBinding implements ViewBinding {
  // Which of the layouts this binding holds; decides the root view in getRoot().
  public final int variant;

  /**
   * Holds a LinearLayout in variants 0 and 3, a ShapeConstraintLayout in 1 and 2, and a
   * ConstraintLayout in 4. In variant 3 this is not the view getRoot returns.
   */
  public Object rootView;

  /**
   * Holds a RecyclerView in variants 0 and 3, an AnimationButton in 1 and 2, and a
   * RoundedImageView in 4.
   */
  public Object commentRecyclerView;

  public Object customer;

  /**
   * Holds a TextView in every variant but 3, where it holds the RelativeLayout that getRoot
   * returns.
   */
  public Object followersCount;

  public Object followersImg;

  public Object hostHeadImgg;

  public Object hostNickName;

  public Object imageViewX;

  public Object viewerCount;

  /**
   * Sets only the variant, so getRoot falls to the default branch. Casting a null rootView yields
   * null rather than throwing.
   */
  public LiveRoomBinding() {
    this.variant = 5;
  }

  /**
   * Builds variant 0 around a LinearLayout root. Its argument order matches the field order.
   */
  public LiveRoomBinding(LinearLayout rootView, RecyclerView commentRecyclerView,
      TextView customer, TextView followersCount, LottieAnimationView followersImg,
      CircularImageView hostHeadImgg, TextView hostNickName, CircularImageView imageViewX,
      TextView viewerCount) {
    this.variant = 0;
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.customer = customer;
    this.followersCount = followersCount;
    this.followersImg = followersImg;
    this.hostHeadImgg = hostHeadImgg;
    this.hostNickName = hostNickName;
    this.imageViewX = imageViewX;
    this.viewerCount = viewerCount;
  }

  /**
   * Variant 3 returns followersCount instead of rootView. Variants 4 and 5 take the default
   * ConstraintLayout cast.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (ShapeConstraintLayout) rootView;
      case 2:
        return (ShapeConstraintLayout) rootView;
      case 3:
        return (RelativeLayout) followersCount;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Builds variant 2. Two AnimationButtons go to commentRecyclerView and viewerCount, and two
   * ImageViews go to followersImg and imageViewX.
   */
  public LiveRoomBinding(ShapeConstraintLayout rootView, AnimationButton commentRecyclerView,
      AnimationButton viewerCount, ImageView followersImg, ImageView imageViewX,
      CircularImageView hostHeadImgg, TextView customer, TextView followersCount,
      TextView hostNickName) {
    this.variant = 2;
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.viewerCount = viewerCount;
    this.followersImg = followersImg;
    this.imageViewX = imageViewX;
    this.hostHeadImgg = hostHeadImgg;
    this.customer = customer;
    this.followersCount = followersCount;
    this.hostNickName = hostNickName;
  }

  /**
   * Builds variant 3, the only constructor whose first argument is not rootView. The outer
   * RelativeLayout goes into followersCount, and rootView receives the LinearLayout passed fifth.
   */
  public LiveRoomBinding(RelativeLayout followersCount, Banner hostNickName,
      BroadcastView viewerCount, FrameLayout followersImg, LinearLayout rootView,
      RecyclerView commentRecyclerView, SmartRefreshLayout hostHeadImgg, RelativeLayout imageViewX,
      TextView customer) {
    this.variant = 3;
    this.followersCount = followersCount;
    this.hostNickName = hostNickName;
    this.viewerCount = viewerCount;
    this.followersImg = followersImg;
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.hostHeadImgg = hostHeadImgg;
    this.imageViewX = imageViewX;
    this.customer = customer;
  }

  /**
   * Builds variant 1. Like variant 2 it has a ShapeConstraintLayout root, but it holds different
   * types under most names, such as an EditText in followersImg.
   */
  public LiveRoomBinding(ShapeConstraintLayout rootView, TextView customer,
      TextView followersCount, AnimationButton commentRecyclerView, ShapeRelativeLayout viewerCount,
      TextView hostNickName, EditText followersImg, ShapeTextView hostHeadImgg,
      ShapeEditText imageViewX) {
    this.variant = 1;
    this.rootView = rootView;
    this.customer = customer;
    this.followersCount = followersCount;
    this.commentRecyclerView = commentRecyclerView;
    this.viewerCount = viewerCount;
    this.hostNickName = hostNickName;
    this.followersImg = followersImg;
    this.hostHeadImgg = hostHeadImgg;
    this.imageViewX = imageViewX;
  }

  /**
   * Builds variant 4 with a plain ConstraintLayout root, which getRoot reaches through its default
   * branch.
   */
  public LiveRoomBinding(ConstraintLayout rootView, RoundedImageView commentRecyclerView,
      TextView customer, RoundedImageView hostHeadImgg, ImageView imageViewX,
      LottieAnimationView followersImg, TextView followersCount, TextView hostNickName,
      TextView viewerCount) {
    this.variant = 4;
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.customer = customer;
    this.hostHeadImgg = hostHeadImgg;
    this.imageViewX = imageViewX;
    this.followersImg = followersImg;
    this.followersCount = followersCount;
    this.hostNickName = hostNickName;
    this.viewerCount = viewerCount;
  }
}
