/*
 * Binds the views of four different layouts through one class. Four constructors fill the same
 * View-typed fields from different view types and mark their layout in layoutVariant, 0 to 3. Only
 * variant 0 has a factory here: inflate builds the activity_share_invited layout, looks up each
 * required child by ID and passes them to the variant 0 constructor, throwing when any child is
 * absent. Code reading a field must know the variant to cast it correctly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.CountDownView;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;

import views.ViewFinder;

public final class ShareInvitedBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   /**
    * Typed as View because the constructors put different types here: a CircularProgressIndicator
    * in variant 1 and an ImageView in the other variants.
    */
   @NonNull
   public final View firstIcon;

   @NonNull
   public final View secondIcon;

   @NonNull
   public final View firstButton;

   @NonNull
   public final View contentLayout;

   @NonNull
   public final View firstContainer;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final View firstLabel;

   @NonNull
   public final View secondView;

   @NonNull
   public final View secondTextView;

   @NonNull
   public final View thirdIcon;

   /**
    * This is the variant 3 constructor, and arguments are placed by position, not name; for
    * example the RoundedImageView btnBack becomes firstButton and the LottieAnimationView
    * scrollView becomes secondView.
    */
   public ShareInvitedBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull RoundedImageView btnBack,
           @NonNull ConstraintLayout btnLeft,
           @NonNull EmojiTextView btnRight,
           @NonNull View invitedNowBtn,
           @NonNull ImageView llIntegral,
           @NonNull ImageView rlTitle,
           @NonNull LottieAnimationView scrollView,
           @NonNull TextView title,
           @NonNull ImageView titleCommonBar,
           @NonNull EmojiTextView unionImg
   ) {
      this.layoutVariant = 3;
      this.root = rootView;
      this.firstButton = btnBack;
      this.contentLayout = btnLeft;
      this.firstContainer = btnRight;
      this.firstLabel = invitedNowBtn;
      this.firstIcon = llIntegral;
      this.secondIcon = rlTitle;
      this.secondView = scrollView;
      this.titleText = title;
      this.thirdIcon = titleCommonBar;
      this.secondTextView = unionImg;
   }

   @Override
   @NonNull
   public View getRoot() {
      switch (layoutVariant){
         case 0:
            return root;
         case 1:
            return root;
         case 2:
            return root;
         default:
            return root;
      }
   }

   /**
    * Fails on the first missing child rather than returning a partial binding. The layout's root
    * must be a ConstraintLayout, or the cast at construction throws ClassCastException.
    */
   @NonNull
   public static ShareInvitedBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflated with a null parent and attachToRoot false, so the returned view is detached and
      // its layout_ attributes for a parent are not applied; the caller must attach the root.
      View view = inflater.inflate(R.layout.activity_share_invited, null, false);
      // id is overwritten before each lookup, so on failure it still holds the ID that was not
      // found. For example, if btn_back and btn_left exist but invited_now_btn does not, the
      // exception names invited_now_btn.
      int id = R.id.btn_back;
      ImageView btnBack = ViewFinder.findChildById(id, view);
      if (btnBack != null) {
         id = R.id.btn_left;
         ImageView btnLeft = ViewFinder.findChildById(id, view);
         if (btnLeft != null) {
            id = R.id.invited_now_btn;
            AnimationButton invitedNowBtn = ViewFinder.findChildById(id, view);
            if (invitedNowBtn != null) {
               id = R.id.ll_integral;
               LinearLayout llIntegral = ViewFinder.findChildById(id, view);
               if (llIntegral != null) {
                  id = R.id.rl_title;
                  RelativeLayout rlTitle = ViewFinder.findChildById(id, view);
                  if (rlTitle != null) {
                     // scroll_view and title come from the com.dalsavan.common R class rather than
                     // this module's R.
                     id = com.dalsavan.common.R.id.scroll_view;
                     NestedScrollView scrollView = ViewFinder.findChildById(id, view);
                     if (scrollView != null) {
                        id = com.dalsavan.common.R.id.title;
                        TextView title = ViewFinder.findChildById(id, view);
                        if (title != null) {
                           id = R.id.title_common_bar;
                           ConstraintLayout titleCommonBar = ViewFinder.findChildById(id, view);
                           // rl_title and title_common_bar are checked for presence like the rest,
                           // and a missing one throws just as a missing passed view does.
                           if (titleCommonBar != null) {
                              id = R.id.tv_integral;
                              TextView tvIntegral = ViewFinder.findChildById(id, view);
                              if (tvIntegral != null) {
                                 id = R.id.tv_policy;
                                 TextView tvPolicy = ViewFinder.findChildById(id, view);
                                 if (tvPolicy != null) {
                                    id = R.id.tv_your_manager;
                                    TextView tvYourManager = ViewFinder.findChildById(id, view);
                                    if (tvYourManager != null) {
                                       id = R.id.union_img;
                                       ImageView unionImg = ViewFinder.findChildById(id, view);
                                       if (unionImg != null) {
                                          // All four constructors take eleven views, so Java
                                          // chooses among them by the arguments' static types.
                                          // ImageView, ImageView, AnimationButton, LinearLayout,
                                          // NestedScrollView, then TextViews and a final ImageView
                                          // match only the variant 0 constructor. Positions shift
                                          // against names: scrollView goes into the rlTitle
                                          // parameter and ends up in firstContainer, while title
                                          // ends up in titleText.
                                          return new ShareInvitedBinding(
                                                  (ConstraintLayout) view,
                                                  btnBack,
                                                  btnLeft,
                                                  invitedNowBtn,
                                                  llIntegral,
                                                  scrollView,
                                                  title,
                                                  tvIntegral,
                                                  tvPolicy,
                                                  tvYourManager,
                                                  unionImg);

                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when any lookup returns null; getResourceName turns the numeric id into its
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Set once per constructor: 0 by the one inflate calls, 1 by the one taking a
    * CircularProgressIndicator, 2 by the one taking a CountDownView, and 3 by the one taking a
    * LottieAnimationView.
    */
   public final int layoutVariant;

   /**
    * This is the variant 1 constructor; for example the SurfaceView becomes secondTextView and the
    * CircularProgressIndicator becomes firstIcon.
    */
   public ShareInvitedBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull CircularProgressIndicator progressIndicator,
           @NonNull AppCompatImageView imageView,
           @NonNull ImageButton leftButton,
           @NonNull Button firstActionButton,
           @NonNull Button secondActionButton,
           @NonNull ImageButton rightButton,
           @NonNull LinearLayout firstLayout,
           @NonNull LinearLayout secondLayout,
           @NonNull SurfaceView surfaceView,
           @NonNull TextView textView){
      this.layoutVariant = 1;
      this.root = rootView;
      this.firstIcon = progressIndicator;
      this.secondIcon = imageView;
      this.thirdIcon = leftButton;
      this.firstButton = firstActionButton;
      this.firstContainer = secondActionButton;
      this.firstLabel = rightButton;
      this.contentLayout = firstLayout;
      this.secondView = secondLayout;
      this.secondTextView = surfaceView;
      this.titleText = textView;
   }

   /**
    * This is the variant 0 constructor, the one inflate calls. Parameter names do not match the
    * views passed in, so fields follow position; for example the eleventh argument, unionImg from
    * inflate, ends up in thirdIcon.
    */
   public ShareInvitedBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull ImageView btnBack,
           @NonNull ImageView btnLeft,
           @NonNull AnimationButton invitedNowBtn,
           @NonNull LinearLayout llIntegral,
           @NonNull NestedScrollView rlTitle,
           @NonNull TextView scrollView,
           @NonNull TextView title,
           @NonNull TextView titleCommonBar,
           @NonNull TextView tvIntegral,
           @NonNull ImageView tvPolicy
   ) {
      this.layoutVariant = 0;
      this.root = rootView;
      this.firstIcon = btnBack;
      this.secondIcon = btnLeft;
      this.firstButton = invitedNowBtn;
      this.contentLayout = llIntegral;
      this.firstContainer = rlTitle;
      this.titleText = scrollView;
      this.firstLabel = title;
      this.secondView = titleCommonBar;
      this.secondTextView = tvIntegral;
      this.thirdIcon = tvPolicy;
   }

   /**
    * This is the variant 2 constructor; for example the CountDownView tvPolicy becomes
    * secondTextView and the ShapeTextView rlTitle becomes firstButton.
    */
   public ShareInvitedBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull ImageView backButton,
           @NonNull ShapeConstraintLayout invitedNowButton,
           @NonNull ConstraintLayout llIntegral,
           @NonNull ShapeTextView rlTitle,
           @NonNull RoundedImageView scrollView,
           @NonNull LinearLayoutCompat title,
           @NonNull LinearLayoutCompat titleCommonBar,
           @NonNull TextView tvIntegral,
           @NonNull CountDownView tvPolicy,
           @NonNull TextView tvYourManager){
      this.layoutVariant = 2;
      this.root = rootView;
      this.firstIcon = backButton;
      this.secondIcon = invitedNowButton;
      this.thirdIcon = llIntegral;
      this.firstButton = rlTitle;
      this.contentLayout = scrollView;
      this.firstContainer = title;
      this.secondView = titleCommonBar;
      this.titleText = tvIntegral;
      this.secondTextView = tvPolicy;
      this.firstLabel = tvYourManager;
   }
}
