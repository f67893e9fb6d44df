/*
 * Backs two unrelated layouts with one class. Each constructor stores its views into the same
 * loosely typed fields and records in layoutVariant which layout they came from: the
 * RelativeLayout-rooted constructor sets 0 and the ConstraintLayout-rooted one sets 1. getRoot
 * uses that value to cast root back to the matching type. Code reading any field must cast it to
 * the view type that the constructor it used put there.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.rank.RewardRankProgressView;
import com.dalsavan.app.ui.view.rank.RewardRankView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;

// Shared binding for several layouts. (Variant 2, which stood for the material library's SearchView
// show/hide transition, is gone: nothing in the app creates it.)
public final class SearchTransitionBinding implements ViewBinding {
   /**
    * Fields are shared by two layouts, and in variants 0 and 1 they hold views of unrelated types.
    */
   public final ViewGroup root;
   public final View containerView;
   public final View iconView;
   /**
    * This field is a non-final Object holding the EmojiTextView messageText in variant 1 and the
    * ShapeTextView imageView in variant 0, so a reader must check layoutVariant before casting.
    */
   public Object animatorSet;

   public final View searchLayout;

   public final View toolbarView;

   public final View editText;

   public final ImageView backButton;

   public final View contentView;

   /**
    * Declared as ViewGroup, so both the LinearLayout of variant 1 and the RewardRankProgressView
    * of variant 0 must be ViewGroups for the assignments to compile.
    */
   public final ViewGroup scrimView;

   /**
    * Non-final like animatorSet, this holds an AppCompatTextView in variant 1 and a ShapeTextView
    * in variant 0.
    */
   public View searchBar;

   /**
    * Holds an ImageView in variant 1 and a RewardRankView in variant 0.
    */
   public final Object motionHelper;

   public final View frameView;

   public final View searchBarView;

   public final TextView titleView;

   /**
    * This builds the variant 1 layout, rooted at a ConstraintLayout; for example the
    * RoundedImageView avatarView lands in searchLayout and the EmojiTextView nameText lands in
    * searchBarView.
    */
   public SearchTransitionBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull RoundedImageView avatarView,
           @NonNull ConstraintLayout contentLayout,
           @NonNull EmojiTextView nameText,
           @NonNull AppCompatTextView firstText,
           @NonNull AppCompatImageView firstImage,
           @NonNull AppCompatImageView secondImage,
           @NonNull View firstView,
           @NonNull View secondView,
           @NonNull LinearLayout linearLayout,
           @NonNull TextView firstTextView,
           @NonNull TextView secondTextView,
           @NonNull ImageView imageView,
           @NonNull EmojiTextView messageText,
           @NonNull AppCompatTextView secondText) {
      layoutVariant = 1;
      this.root = rootView;
      this.searchLayout = avatarView;
      this.frameView = contentLayout;
      this.searchBarView = nameText;
      this.toolbarView = firstText;
      this.editText = firstImage;
      this.backButton = secondImage;
      this.iconView = firstView;
      this.contentView = secondView;
      this.scrimView = linearLayout;
      this.titleView = firstTextView;
      this.containerView = secondTextView;
      this.motionHelper = imageView;
      this.animatorSet = messageText;
      this.searchBar = secondText;
   }

   @Override
   public View getRoot() {
      // The cast always matches what was stored. Variant 0 only comes from the RelativeLayout
      // constructor and variant 1 only from the ConstraintLayout one, so neither branch throws
      // ClassCastException for instances built here.
      switch (layoutVariant){
         case 0:
            return (RelativeLayout) root;
         default:
            return (ConstraintLayout) root;
      }

   }

   /**
    * This builds the variant 0 layout, rooted at a RelativeLayout; for example the TextView
    * backLayout lands in titleView and the RecyclerView chatBackLayout lands in contentView.
    */
   public SearchTransitionBinding(
           @NonNull RelativeLayout rootView,
           @NonNull TextView backLayout,
           @NonNull View barButton,
           @NonNull CircularImageView bigToggleImageView,
           @NonNull RecyclerView chatBackLayout,
           @NonNull RewardRankProgressView chatTransparentLayout,
           @NonNull RewardRankView container,
           @NonNull TextView header,
           @NonNull TextView headerTransparent,
           @NonNull ShapeTextView imageView,
           @NonNull TextView transparentToggleButton,
           @NonNull TextView messageInput,
           @NonNull TextView toggleButton,
           @NonNull ShapeTextView settingsButton,
           @NonNull TextView settingsIcon){
      layoutVariant = 0;
      this.root = rootView;
      this.titleView = backLayout;
      this.iconView = barButton;
      this.backButton = bigToggleImageView;
      this.contentView = chatBackLayout;
      this.scrimView = chatTransparentLayout;
      this.motionHelper = container;
      this.containerView = header;
      this.searchLayout = headerTransparent;
      this.animatorSet = imageView;
      this.frameView = transparentToggleButton;
      this.searchBarView = messageInput;
      this.toolbarView = toggleButton;
      this.searchBar = settingsButton;
      this.editText = settingsIcon;
   }
   /**
    * Set only by the constructors (0 or 1) and read only by getRoot.
    */
   public final int layoutVariant;
}
