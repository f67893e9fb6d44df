package app.ui.binding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.N0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.G_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.rank.RewardRankProgressView;
import com.dalsavan.app.ui.view.rank.RewardRankView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.D_2;
import com.google.android.material.internal.TouchObserverFrameLayout;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i_2;
import com.google.android.material.internal.w_2;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.k_2;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;

import drawable.ProgressDrawable;
import graphics.DrawableUtils;
import interpolator.EaseInterpolator;
import v4.Interpolators;

import java.util.WeakHashMap;

// Shared binding for several layouts; layoutVariant 2 drives the SearchView show/hide transition.
public final class SearchTransitionBinding implements ViewBinding {
   /**
    * Fields are shared by three layouts, and in variants 0 and 1 they hold views of unrelated
    * types. The animation methods cast them to search types, so they only work on an instance
    * built from a SearchView.
    */
   public final ViewGroup root;
   public final View containerView;
   public final View iconView;
   /**
    * Not final. The SearchView constructor never assigns it, so it stays null there, and
    * createShowAnimator then adds the icon animations.
    */
   public Object animatorSet;

   public final View searchLayout;

   public final View toolbarView;

   public final View editText;

   public final ImageView backButton;

   public final View contentView;

   public final ViewGroup scrimView;

   /**
    * Not final and left null by the SearchView constructor, so hideSearch takes the
    * createFadeAnimator branch unless this is assigned later.
    */
   public View searchBar;

   public final Object motionHelper;

   public final View frameView;

   public final View searchBarView;

   public final TextView titleView;

   /**
    * Layout variant 1. The argument types do not match the search casts used by the animation
    * methods.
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
      // Variant 0 was built with a RelativeLayout root and variant 1 with a ConstraintLayout root.
      // The cast returns the same object.
      switch (layoutVariant){
         case 0:
            return (RelativeLayout) root;
         default:
            return (ConstraintLayout) root;
      }

   }

   /**
    * Slides the navigation button and action menu of searchBarView from their offsets back to 0 on
    * both axes. If neither view exists, the set is empty.
    */
   public AnimatorSet createHideAnimator(boolean animator) {
      AnimatorSet set = new AnimatorSet();
      MaterialToolbar toolbar = (MaterialToolbar) this.searchBarView;
      ImageButton navigationMenuButton = D_2.h(toolbar);
      if (navigationMenuButton != null) {
         // The start value is measured once, when the animator is built, so it uses the layout at
         // that moment.
         ValueAnimator endAnimator = ValueAnimator.ofFloat(this.getEndOffset(navigationMenuButton), 0.0F);
         endAnimator.addUpdateListener(
                 new i_2(new h_2(0), new View[]{navigationMenuButton})
         );

         ValueAnimator centerAnimator = ValueAnimator.ofFloat(this.getCenterYOffset(), 0.0F);
         centerAnimator.addUpdateListener(i_2.a(navigationMenuButton));
         set.playTogether(endAnimator, centerAnimator);
      }

      ActionMenuView actionMenuView = D_2.e(toolbar);
      if (actionMenuView != null) {
         ValueAnimator startAnimator = ValueAnimator.ofFloat(this.getStartOffset(actionMenuView), 0.0F);
         startAnimator.addUpdateListener(
                 new i_2(new h_2(0), new View[]{actionMenuView})
         );

         ValueAnimator centerAnimator = ValueAnimator.ofFloat(this.getCenterYOffset(), 0.0F);
         centerAnimator.addUpdateListener(i_2.a(actionMenuView));
         set.playTogether(startAnimator, centerAnimator);
      }

      // The flag picks 300 ms when true and 250 ms otherwise. The same pair is used by every
      // 300/250 animator below, so they all finish together.
      set.setDuration((long)(animator ? 300 : 250));
      set.setInterpolator(w_2.a(animator, Interpolators.EASE));
      return set;
   }

   /**
    * Every child is started with playTogether. The stagger inside the transition comes only from
    * start delays.
    */
   public AnimatorSet createShowAnimator(final boolean animator) {
      AnimatorSet set = new AnimatorSet();
      // Icon morphing and the menu slide are added only while animatorSet is null.
      if ((AnimatorSet) this.animatorSet == null) {
         AnimatorSet iconAnimationSet = new AnimatorSet();
         playIconAnimations(iconAnimationSet);
         iconAnimationSet.setDuration((long)(animator ? 300 : 250));
         iconAnimationSet.setInterpolator(w_2.a(animator, Interpolators.EASE));
         set.playTogether(iconAnimationSet, createHideAnimator(animator));
      }

      // Only the icon fade uses a linear interpolator when the flag is true. The other main
      // animators stay on EASE.
      Object roundedCornerInterpolator = animator ? Interpolators.LINEAR : Interpolators.EASE;
      ValueAnimator iconFadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      iconFadeAnimator.setDuration((long)(animator ? 300 : 250));
      iconFadeAnimator.setInterpolator(w_2.a(animator, (Interpolator)roundedCornerInterpolator));
      iconFadeAnimator.addUpdateListener(
              new i_2(new h_2(3), new View[]{this.iconView})
      );
      com.google.android.material.motion.f_2 helper = (com.google.android.material.motion.f_2) this.motionHelper;
      // Bounds stored on the helper take priority. Either one may be null, and each falls back
      // separately.
      Rect startBounds = helper.j;
      Rect endBounds = helper.k;
      SearchView root = (SearchView) this.root;
      if (startBounds == null) {
         // This uses the root's current position in its parent. Before the first layout pass, all
         // four values are 0.
         startBounds = new Rect(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
      }

      ClippableRoundedCornerLayout container = (ClippableRoundedCornerLayout) this.containerView;
      if (endBounds == null) {
         endBounds = D_2.b(container, (SearchBar) this.searchBar);
      }

      // A separate Rect is given to the evaluator and the listener, so neither endBounds nor the
      // helper's stored rect is the object they receive.
      final Rect computedEndBounds = new Rect(endBounds);
      float startCornerRadius = ((SearchBar) this.searchBar).getCornerSize();
      // The end corner radius is the larger of the container radius and the helper's value.
      float endCornerRadius = Math.max(container.getCornerRadius(), helper.c());
      // Animates from endBounds to startBounds.
      ValueAnimator boundsCornerRadiusAnimator = ValueAnimator.ofObject(new com.google.android.material.floatingactionbutton.p_2(computedEndBounds), endBounds, startBounds);
      boundsCornerRadiusAnimator.addUpdateListener(
              new com.google.android.material.search.i_2(this, startCornerRadius, endCornerRadius, computedEndBounds)
      );
      boundsCornerRadiusAnimator.setDuration((long)(animator ? 300 : 250));
      EaseInterpolator enterInterpolator = Interpolators.EASE;
      boundsCornerRadiusAnimator.setInterpolator(w_2.a(animator, enterInterpolator));
      ValueAnimator backButtonAlphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      // When the flag is true, 250 ms delay plus 50 ms ends at 300 ms, matching the main
      // animators. When false, it is 42 ms with no delay.
      backButtonAlphaAnimator.setDuration((long)(animator ? 50 : 42));
      backButtonAlphaAnimator.setStartDelay((long)(animator ? 250 : 0));
      LinearInterpolator linearInterpolator = Interpolators.LINEAR;
      backButtonAlphaAnimator.setInterpolator(w_2.a(animator, linearInterpolator));
      backButtonAlphaAnimator.addUpdateListener(
              new i_2(new h_2(3), new View[]{(ImageButton) this.backButton})
      );
      AnimatorSet contentHeaderAndBackgroundAnimatorSet = new AnimatorSet();
      ValueAnimator contentHeaderAlphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      // When the flag is true, the fade runs from 75 ms to 225 ms. When false, it runs from 0 to
      // 83 ms.
      contentHeaderAlphaAnimator.setDuration((long)(animator ? 150 : 83));
      contentHeaderAlphaAnimator.setStartDelay((long)(animator ? 75 : 0));
      contentHeaderAlphaAnimator.setInterpolator(w_2.a(animator, linearInterpolator));
      contentHeaderAlphaAnimator.addUpdateListener(new i_2(new h_2(3), new View[]{this.contentView, (TouchObserverFrameLayout) this.scrimView}));
      // 0.050000012F equals 1.0F - 0.95F in float arithmetic, the same gap the scale animator
      // starts from. For a height of 800, the start value is 800 * 0.05 / 2 = 20, animated to 0.
      ValueAnimator scrimCornerSizeAnimator = ValueAnimator.ofFloat(((View)this.scrimView).getHeight() * 0.050000012F / 2.0F, 0.0F);
      scrimCornerSizeAnimator.setDuration((long)(animator ? 300 : 250));
      scrimCornerSizeAnimator.setInterpolator(w_2.a(animator, enterInterpolator));
      scrimCornerSizeAnimator.addUpdateListener(i_2.a(this.contentView));
      ValueAnimator scrimScaleAnimator = ValueAnimator.ofFloat(0.95F, 1.0F);
      scrimScaleAnimator.setDuration((long)(animator ? 300 : 250));
      scrimScaleAnimator.setInterpolator(w_2.a(animator, enterInterpolator));
      scrimScaleAnimator.addUpdateListener(
              new i_2(new h_2(2), new View[]{this.scrimView})
      );
      contentHeaderAndBackgroundAnimatorSet.playTogether(contentHeaderAlphaAnimator, scrimCornerSizeAnimator, scrimScaleAnimator);
      // Header and toolbar use the start offset (third argument false). The edit text and title
      // below use the end offset.
      AnimatorSet headerButtonAnimatorSet = createToolbarAnimator((FrameLayout) this.searchLayout, animator, false);

      Toolbar toolbar = (Toolbar) this.toolbarView;
      AnimatorSet toolbarButtonAnimatorSet = createToolbarAnimator((View)toolbar, animator, false);

      ValueAnimator toolbarSurfaceColorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      toolbarSurfaceColorAnimator.setDuration((long)(animator ? 300 : 250));
      toolbarSurfaceColorAnimator.setInterpolator(w_2.a(animator, enterInterpolator));
      // The menus are fetched only when w is set, and either lookup may return null.
      if (root.w) {
         ActionMenuView toolbarMenuView = D_2.e(toolbar);
         ActionMenuView searchBarMenuView = D_2.e((MaterialToolbar) this.searchBarView);
         toolbarSurfaceColorAnimator.addUpdateListener(new com.google.android.material.internal.g(toolbarMenuView, searchBarMenuView));
      }

      AnimatorSet searchBarTextAnimatorSet = createToolbarAnimator((EditText) this.editText, animator, true);
      AnimatorSet settingsIconAnimatorSet = createToolbarAnimator((View)this.titleView, animator, true);
      set.playTogether(iconFadeAnimator, boundsCornerRadiusAnimator, backButtonAlphaAnimator, contentHeaderAndBackgroundAnimatorSet, headerButtonAnimatorSet, toolbarButtonAnimatorSet, toolbarSurfaceColorAnimator, searchBarTextAnimatorSet, settingsIconAnimatorSet);
      set.addListener(new N0_2(this, animator));
      return set;
   }

   /**
    * Positive when the search bar's centre is below the frame's centre. Example: frame 0..200
    * gives 100, bar 40..120 gives 80, result -20. Integer division truncates.
    */
   public int getCenterYOffset() {
      View frame = (FrameLayout) this.frameView;
      int frameCenterY = (frame.getTop() + frame.getBottom()) / 2;
      int searchBarCenterY = (((SearchBar) this.searchBar).getTop() + ((SearchBar) this.searchBar).getBottom()) / 2;
      return searchBarCenterY - frameCenterY;
   }

   /**
    * The branch depends on D_2.j(searchBar). Example for the false branch: left 16, margin 8,
    * padding end 4 gives 16 - 8 + 4 = 12.
    */
   public int getEndOffset(View view) {
      int endMargin = androidx.core.view.n.c((ViewGroup.MarginLayoutParams)view.getLayoutParams());
      SearchBar searchBar = (SearchBar) this.searchBar;
      WeakHashMap viewMap = androidx.core.view.X_2.a;
      int searchBarPaddingEnd = G_2.f(searchBar);
      return D_2.j(searchBar) ? searchBar.getWidth() - searchBar.getRight() + endMargin - searchBarPaddingEnd : searchBar.getLeft() - endMargin + searchBarPaddingEnd;
   }

   /**
    * Example for the false branch: bar right 1064, root width 1080, start margin 8 gives 1064 -
    * 1080 + 8 = -8.
    */
   public int getStartOffset(View view) {
      int startMargin = androidx.core.view.n.b((ViewGroup.MarginLayoutParams)view.getLayoutParams());
      return D_2.j((SearchBar) this.searchBar) ? ((SearchBar) this.searchBar).getLeft() - startMargin : ((SearchBar) this.searchBar).getRight() - ((SearchView) this.root).getWidth() + startMargin;
   }

   /**
    * Does nothing if the toolbar has no navigation icon. When v is clear, the drawables jump
    * straight to progress 1 and no animator is added.
    */
   public void playIconAnimations(AnimatorSet animatorSet) {
      ImageView iconView = D_2.h((MaterialToolbar) this.searchBarView);
      if (iconView != null) {
         Drawable icon = DrawableUtils.unwrap(iconView.getDrawable());
         if (((SearchView) this.root).v) {
            if (icon instanceof ProgressDrawable) {
               final ProgressDrawable drawerArrowDrawable = (ProgressDrawable)icon;
               ValueAnimator drawerArrowAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
               drawerArrowAnimator.addUpdateListener(
                       new ValueAnimator.AnimatorUpdateListener() {
                          @Override
                          public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                             float progress = (Float)valueAnimator.getAnimatedValue();
                             // Skips invalidation when the progress is unchanged, which avoids
                             // redundant redraws on repeated frames.
                             if (drawerArrowDrawable.progress != progress) {
                                drawerArrowDrawable.progress = progress;
                                drawerArrowDrawable.invalidateSelf();
                             }
                          }
                       }
               );
               // These animators carry no duration of their own. The caller sets the duration on
               // the enclosing set afterwards, and that duration applies to them.
               animatorSet.playTogether(drawerArrowAnimator);
            }

            if (icon instanceof com.google.android.material.internal.f_2) {
               final com.google.android.material.internal.f_2 mergeIconDrawable = (com.google.android.material.internal.f_2)icon;
               ValueAnimator mergeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
               mergeAnimator.addUpdateListener(
                       new ValueAnimator.AnimatorUpdateListener() {
                          @Override
                          public final void onAnimationUpdate( ValueAnimator valueAnimator) {
                             mergeIconDrawable.a((Float)valueAnimator.getAnimatedValue());
                          }
                       }
               );
               animatorSet.playTogether(mergeAnimator);
            }
         } else {
            // Final state without animation: progress is set to 1 immediately.
            if (icon instanceof ProgressDrawable) {
               ProgressDrawable drawerArrowDrawable = (ProgressDrawable)icon;
               if (drawerArrowDrawable.progress != 1.0F) {
                  drawerArrowDrawable.progress = 1.0F;
                  drawerArrowDrawable.invalidateSelf();
               }
            }

            if (icon instanceof com.google.android.material.internal.f_2) {
               ((com.google.android.material.internal.f_2)icon).a(1.0F);
            }
         }
      }

   }

   /**
    * When the third argument is true, the start value comes from getEndOffset. Otherwise it comes
    * from getStartOffset. Both axes animate to 0 over 300 or 250 ms.
    */
   public AnimatorSet createToolbarAnimator(View view, boolean animator, boolean rightToLeft) {
      float endOffset = rightToLeft ? (float)this.getEndOffset(view) : (float)this.getStartOffset(view);
      ValueAnimator positionAnimator = ValueAnimator.ofFloat(endOffset, 0.0F);
      positionAnimator.addUpdateListener(
              new i_2(new h_2(0), new View[]{view})
      );
      ValueAnimator centerYAnimator = ValueAnimator.ofFloat((float)this.getCenterYOffset(), 0.0F);
      centerYAnimator.addUpdateListener(i_2.a(view));
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(positionAnimator, centerYAnimator);
      animatorSet.setDuration((long)(animator ? 300 : 250));
      animatorSet.setInterpolator(w_2.a(animator, Interpolators.EASE));
      return animatorSet;
   }

   /**
    * Translates the container from its full height to 0, plus the icon animations, over 350 or 300
    * ms.
    */
   public AnimatorSet createFadeAnimator(boolean animator) {
      AnimatorSet animatorSet = new AnimatorSet();
      View container = (ClippableRoundedCornerLayout) this.containerView;
      ValueAnimator translatePositionAnimator = ValueAnimator.ofFloat((float)container.getHeight(), 0.0F);
      translatePositionAnimator.addUpdateListener(i_2.a(container));
      animatorSet.playTogether(translatePositionAnimator);
      playIconAnimations(animatorSet);
      // Interpolator and duration are set after playIconAnimations, so the icon animators receive
      // them too.
      animatorSet.setInterpolator(w_2.a(animator, Interpolators.EASE));
      animatorSet.setDuration((long)(animator ? 350 : 300));
      return animatorSet;
   }

   /**
    * Always builds with the flag false, then starts the set immediately. The returned set lets
    * callers attach listeners or cancel.
    */
   public AnimatorSet hideSearch() {
      SearchBar searchBar = (SearchBar) this.searchBar;
      SearchView searchView = (SearchView) this.root;
      AnimatorSet set;
      if (searchBar != null) {
         // Both branches run this check before the animator is built, so offsets are measured
         // afterwards.
         if (searchView.g()) {
            searchView.f();
         }

         set = this.createShowAnimator(false);
         set.addListener(new k_2(this, 1));
      } else {
         if (searchView.g()) {
            searchView.f();
         }

         set = this.createFadeAnimator(false);
         set.addListener(new k_2(this, 3));
      }

      set.start();
      return set;
   }

   /**
    * Layout variant 2. animatorSet and searchBar stay null.
    */
   public SearchTransitionBinding(SearchView searchView) {
      layoutVariant = 2;
      this.root = searchView;
      this.iconView = searchView.a;
      this.containerView = searchView.b;
      this.searchLayout = searchView.e;
      this.frameView = searchView.f;
      this.searchBarView = searchView.g;
      this.toolbarView = searchView.h;
      this.titleView = searchView.i;
      this.editText = searchView.j;
      this.backButton = searchView.k;
      this.contentView = searchView.l;
      this.scrimView = searchView.m;
      // The helper is created over the same container that createShowAnimator clips.
      this.motionHelper = new com.google.android.material.motion.f_2(this.containerView);
   }


   /**
    * Layout variant 0, with a RelativeLayout root.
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
    * Set only by the constructors (0, 1 or 2) and read only by getRoot.
    */
   public final int layoutVariant;

   /**
    * Applies one alpha to the back button, content, scrim and, when w is set, the toolbar menu.
    * The casts need the SearchView variant.
    */
   public static void applyAlpha(final SearchTransitionBinding binding, float f){
      ImageButton imageButton = (ImageButton) binding.backButton;
      imageButton.setAlpha(f);
      binding.contentView.setAlpha(f);
      TouchObserverFrameLayout touchObserverFrameLayout = (TouchObserverFrameLayout) binding.scrimView;
      touchObserverFrameLayout.setAlpha(f);
      SearchView searchView = (SearchView) binding.root;
      if (searchView.w){
         MaterialToolbar materialToolbar = (MaterialToolbar) binding.searchBarView;
         View actionMenuView = D_2.e(materialToolbar);
         if (actionMenuView != null){
            actionMenuView.setAlpha(f);
         }
      }
   }
}
