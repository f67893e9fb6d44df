package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.e1_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.app.ui.view.ForceFocusEditText;
import com.dalsavan.app.ui.view.PlaceholderView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.EmojiTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * One class serves three roles chosen by variant. Variants 0 to 20 are view bindings, 22 holds
 * drawable ID tables for the hook methods, and 23 tracks periods. The fields are Object because
 * each role stores different types in them.
 */
public final class LayoutBindings implements ViewBinding, ResourceManagerInternal.ResourceManagerHooks {

    // Which layout, drawable hook table or period tracker this instance serves.
    public final int variant;

    public final Object root;

    public Object currentPeriod;

    public Object periodQueue;

    public Object periodTimelines;

    public Object firstPeriod;

    public Object secondPeriod;

    /**
     * The caller supplies variant, and it must match the root type that getRoot casts to for that
     * case.
     */
    public LayoutBindings(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.periodQueue = view;
        this.periodTimelines = view2;
        this.currentPeriod = view3;
        this.firstPeriod = view4;
        this.secondPeriod = view5;
    }

    /**
     * Builds four state and colour pairs in parallel arrays of equal length. ColorStateList
     * returns the colour of the first state set that matches, so the order of the pairs decides
     * precedence. The last pair uses baseColor unchanged.
     */
    public static ColorStateList createButtonTintList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = e1_2.c(context, R.attr.colorControlHighlight);
        colors[0] = e1_2.b(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = e1_2.b;
        states[1] = e1_2.d;
        int[] thirdState = e1_2.c;
        colors[1] = androidx.core.graphics.d_2.g(highlightColor, baseColor);
        states[2] = thirdState;
        colors[2] = androidx.core.graphics.d_2.g(highlightColor, baseColor);
        states[3] = e1_2.f;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a three-layer drawable from the star and half-star icons, both scaled to the square
     * size given by sizeRes.
     */
    public static LayerDrawable createRatingBarDrawable(androidx.appcompat.widget.I0 drawableManager, Context context, int sizeRes) {
        Drawable backgroundLayer;
        BitmapDrawable tiledStar;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
        Drawable star = drawableManager.d(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = drawableManager.d(context, R.drawable.abc_star_half_black_48dp);
        // The existing bitmap is reused only if the star is already a BitmapDrawable of exactly
        // the target size. For example, a 48 px star with a 36 px target is redrawn into a 36×36
        // bitmap.
        if ((star instanceof BitmapDrawable) && star.getIntrinsicWidth() == dimensionPixelSize && star.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable starBitmapDrawable = (BitmapDrawable) star;
            backgroundLayer = starBitmapDrawable;
            // This is a separate drawable over the same bitmap, so the tile mode set below affects
            // only this layer and not the background.
            tiledStar = new BitmapDrawable(starBitmapDrawable.getBitmap());
        } else {
            // A target size of 0 makes createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            star.draw(canvas);
            backgroundLayer = new BitmapDrawable(bitmap);
            tiledStar = new BitmapDrawable(bitmap);
        }
        // Repeating on X makes the progress layer draw a row of stars across the bar's width.
        tiledStar.setTileModeX(Shader.TileMode.REPEAT);
        // The half star gets the same size rule as the full star. It is rasterised unless it is
        // already a BitmapDrawable of the exact size.
        if (!(halfStar instanceof BitmapDrawable) || halfStar.getIntrinsicWidth() != dimensionPixelSize || halfStar.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(halfBitmap);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(canvas2);
            halfStar = new BitmapDrawable(halfBitmap);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundLayer, halfStar, tiledStar});
        // ProgressBar and RatingBar find their layers by these android.R.id values, so the IDs
        // must stay in this order and match these roles.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Returns the first entry in periods that isMatchingPeriod accepts, or null if none does.
     * fallbackPeriod is tried only when periods is empty.
     */
    public static androidx.media3.exoplayer.source.p_2 findPlayingPeriod(Player player, com.google.common.collect.H_2 periods, androidx.media3.exoplayer.source.p_2 fallbackPeriod, androidx.media3.common.T_2 period) {
        androidx.media3.common.V_2 timeline = player.A();
        int periodIndex = player.N();
        // When timeline.p() is true, periodUid stays null, and isMatchingPeriod then rejects every
        // period.
        Object periodUid = timeline.p() ? null : timeline.l(periodIndex);
        // The value is -1 whenever player.j() or timeline.p() is true. Otherwise it comes from the
        // period filled in by timeline.f, using the converted current position minus that period's
        // field e. The passed period is overwritten by this call.
        int adGroupIndex = (player.j() || timeline.p()) ? -1 : timeline.f(periodIndex, period, false).b(androidx.media3.common.util.w_2.O(player.getCurrentPosition()) - period.e);
        for (int index = 0; index < periods.size(); index++) {
            androidx.media3.exoplayer.source.p_2 candidate = (androidx.media3.exoplayer.source.p_2) periods.get(index);
            // The computed adGroupIndex goes in as the last argument, nextAdGroupIndex. player.v()
            // and player.R() fill the two index parameters before it.
            if (isMatchingPeriod(candidate, periodUid, player.j(), player.v(), player.R(), adGroupIndex)) {
                return candidate;
            }
        }
        if (periods.isEmpty() && fallbackPeriod != null && isMatchingPeriod(fallbackPeriod, periodUid, player.j(), player.v(), player.R(), adGroupIndex)) {
            return fallbackPeriod;
        }
        return null;
    }

    /**
     * A period must first match uid. After that the rule depends on playingAd: with it, both field
     * b and field c must match the two given indices; without it, b must be -1 and e must equal
     * nextAdGroupIndex.
     */
    public static boolean isMatchingPeriod(androidx.media3.exoplayer.source.p_2 period, Object uid, boolean playingAd, int adGroupIndex, int adIndex, int nextAdGroupIndex) {
        boolean matches = false;
        // equals is called on period.a, so that field must not be null. A null uid never matches,
        // because equals(null) is false by contract.
        if (!period.a.equals(uid)) {
            return false;
        }
        int periodAdGroupIndex = period.b;
        if (playingAd && periodAdGroupIndex == adGroupIndex && period.c == adIndex) {
            return true;
        }
        if (!playingAd && periodAdGroupIndex == -1 && period.e == nextAdGroupIndex) {
            matches = true;
        }
        return matches;
    }

    /**
     * Linear scan. An empty array gives false and a null array throws NullPointerException.
     */
    public static boolean containsId(int id, int[] ids) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records which timeline each period belongs to. A null period is skipped. A period is kept
     * only if it resolves in the new timeline or already had a timeline in the previous map.
     */
    public void dispatchPeriod(collections.MapBuilder builder, androidx.media3.exoplayer.source.p_2 period, androidx.media3.common.V_2 timeline) {
        if (period == null) {
            return;
        }
        // A result of -1 from timeline.b means the period's field a is not found in the new
        // timeline.
        if (timeline.b(period.a) != -1) {
            builder.put(period, timeline);
            return;
        }
        // periodTimelines must already hold the map built by the last updatePeriods. Only variant
        // 23 sets this up, starting from the constant f0_2.g.
        androidx.media3.common.V_2 storedTimeline = (androidx.media3.common.V_2) ((com.google.common.collect.f0_2) this.periodTimelines).get(period);
        if (storedTimeline != null) {
            builder.put(period, storedTimeline);
        }
    }

    public static void applyTintFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        int[] states = androidx.appcompat.widget.m0_2.a;
        // mutate() stops the colour filter from reaching other drawables that share this
        // drawable's constant state. When mode is null, y_2.b is used instead.
        drawable.mutate().setColorFilter(androidx.appcompat.widget.y_2.c(color, mode != null ? mode : androidx.appcompat.widget.y_2.b));
    }

    /**
     * Valid only for the layout variants. For variants 22 and 23, root holds an int array or a
     * period, so the default cast throws ClassCastException.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (LinearLayout) this.root;
            case 8:
                return (ConstraintLayout) this.root;
            case 9:
                return (ConstraintLayout) this.root;
            case 10:
                return (ShapeConstraintLayout) this.root;
            case 11:
                return (ConstraintLayout) this.root;
            case 12:
                return (ConstraintLayout) this.root;
            case 13:
                return (RelativeLayout) this.root;
            case 14:
                // Variant 14 stores its NestedScrollView in periodQueue and a LinearLayout in
                // root, so this case returns periodQueue.
                return (NestedScrollView) this.periodQueue;
            case 15:
                return (LinearLayout) this.root;
            case 16:
                return (ConstraintLayout) this.root;
            case 17:
                return (ConstraintLayout) this.root;
            case 18:
                return (ConstraintLayout) this.root;
            case 19:
                return (ConstraintLayout) this.root;
            case 20:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Rebuilds the period-to-timeline map for a new timeline. When periodQueue is empty, the three
     * single periods are used; otherwise every queued entry plus currentPeriod is used.
     */
    public void updatePeriods(androidx.media3.common.V_2 timeline) {
        collections.MapBuilder builder = com.google.common.collect.L_2.a();
        if (((com.google.common.collect.H_2) this.periodQueue).isEmpty()) {
            dispatchPeriod(builder, (androidx.media3.exoplayer.source.p_2) this.firstPeriod, timeline);
            // secondPeriod is skipped when b_2.d returns true for it and firstPeriod.
            // currentPeriod is skipped the same way against either of the two.
            if (!com.facebook.imageutils.b_2.d((androidx.media3.exoplayer.source.p_2) this.secondPeriod, (androidx.media3.exoplayer.source.p_2) this.firstPeriod)) {
                dispatchPeriod(builder, (androidx.media3.exoplayer.source.p_2) this.secondPeriod, timeline);
            }
            if (!com.facebook.imageutils.b_2.d((androidx.media3.exoplayer.source.p_2) this.currentPeriod, (androidx.media3.exoplayer.source.p_2) this.firstPeriod) && !com.facebook.imageutils.b_2.d((androidx.media3.exoplayer.source.p_2) this.currentPeriod, (androidx.media3.exoplayer.source.p_2) this.secondPeriod)) {
                dispatchPeriod(builder, (androidx.media3.exoplayer.source.p_2) this.currentPeriod, timeline);
            }
        } else {
            for (int index = 0; index < ((com.google.common.collect.H_2) this.periodQueue).size(); index++) {
                dispatchPeriod(builder, (androidx.media3.exoplayer.source.p_2) ((com.google.common.collect.H_2) this.periodQueue).get(index), timeline);
            }
            // A current period that is already in the queue is dispatched only once.
            if (!((com.google.common.collect.H_2) this.periodQueue).contains((androidx.media3.exoplayer.source.p_2) this.currentPeriod)) {
                dispatchPeriod(builder, (androidx.media3.exoplayer.source.p_2) this.currentPeriod, timeline);
            }
        }
        // This assignment must come after every dispatch, because dispatchPeriod reads the
        // previous map to recover timelines for periods that no longer resolve. Any period not
        // dispatched in this call is dropped from the map.
        this.periodTimelines = builder.build();
    }

    /**
     * Returns null for any resId not covered here. The ID table lookups cast periodQueue,
     * firstPeriod and secondPeriod to int[], which only the no-argument constructor provides.
     */
    public ColorStateList getTintListForResource(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int thumbAttr = R.attr.colorSwitchThumbNormal;
            ColorStateList thumbColors = e1_2.d(context, thumbAttr);
            // If the theme's thumb colour is not a stateful list, each of the three states gets a
            // single resolved colour. Otherwise the list's own colours are used for the first
            // state and as the default.
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = e1_2.b;
                colors[0] = e1_2.b(context, thumbAttr);
                states[1] = e1_2.e;
                colors[1] = e1_2.c(context, R.attr.colorControlActivated);
                states[2] = e1_2.f;
                colors[2] = e1_2.c(context, thumbAttr);
            } else {
                states[0] = e1_2.b;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = e1_2.e;
                colors[1] = e1_2.c(context, R.attr.colorControlActivated);
                states[2] = e1_2.f;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonTintList(context, e1_2.c(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // A base colour of 0 goes into the last pair and into both blended entries.
            return createButtonTintList(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createButtonTintList(context, e1_2.c(context, R.attr.colorAccent));
        }
        // Both spinner drawables skip this block and fall through to abc_tint_spinner below. Every
        // other ID goes through the tables in order, and the first table containing the ID wins.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            if (containsId(resId, (int[]) this.periodQueue)) {
                return e1_2.d(context, R.attr.colorControlNormal);
            }
            if (containsId(resId, (int[]) this.firstPeriod)) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
            }
            if (containsId(resId, (int[]) this.secondPeriod)) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Returns null for any resId not listed, so the caller's default loading applies only to
     * those.
     */
    public LayerDrawable getDrawableForResource(androidx.appcompat.widget.I0 drawableManager, Context context, int resId) {
        if (resId == R.drawable.abc_cab_background_top_material) {
            return new LayerDrawable(new Drawable[]{drawableManager.d(context, R.drawable.abc_cab_background_internal_bg), drawableManager.d(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
        }
        if (resId == R.drawable.abc_ratingbar_material) {
            // All three rating bars share one builder and differ only in the star size resource.
            return createRatingBarDrawable(drawableManager, context, R.dimen.abc_star_big);
        }
        if (resId == R.drawable.abc_ratingbar_indicator_material) {
            return createRatingBarDrawable(drawableManager, context, R.dimen.abc_star_medium);
        }
        if (resId == R.drawable.abc_ratingbar_small_material) {
            return createRatingBarDrawable(drawableManager, context, R.dimen.abc_star_small);
        }
        return null;
    }

    public LayoutBindings(LinearLayout linearLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3, int variant) {
        this.variant = variant;
        this.root = linearLayout;
        this.periodQueue = view;
        this.periodTimelines = view2;
        this.secondPeriod = textView;
        this.currentPeriod = textView2;
        this.firstPeriod = textView3;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, ImageView imageView, View view, TextView textView2, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
        this.periodTimelines = roundedImageView;
        this.secondPeriod = textView;
        this.periodQueue = imageView;
        this.currentPeriod = view;
        this.firstPeriod = textView2;
    }

    public LayoutBindings(ShapeConstraintLayout shapeConstraintLayout, ImageButton imageButton, TextView textView, TextView textView2, TextView textView3, ImageButton imageButton2) {
        this.variant = 10;
        this.root = shapeConstraintLayout;
        this.periodQueue = imageButton;
        this.secondPeriod = textView;
        this.periodTimelines = textView2;
        this.currentPeriod = textView3;
        this.firstPeriod = imageButton2;
    }

    public LayoutBindings(LinearLayout linearLayout, RadioGroup radioGroup, RecyclerView recyclerView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.variant = 1;
        this.root = linearLayout;
        this.periodQueue = radioGroup;
        this.currentPeriod = recyclerView;
        this.periodTimelines = radioButton;
        this.firstPeriod = radioButton2;
        this.secondPeriod = radioButton3;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, RoundedImageView roundedImageView2, ImageView imageView, TextView textView2) {
        this.variant = 16;
        this.root = constraintLayout;
        this.periodTimelines = roundedImageView;
        this.secondPeriod = textView;
        this.currentPeriod = roundedImageView2;
        this.periodQueue = imageView;
        this.firstPeriod = textView2;
    }

    /**
     * Unlike the other layout variants, root holds the inner LinearLayout and the scroll view goes
     * in periodQueue. getRoot case 14 relies on this.
     */
    public LayoutBindings(NestedScrollView nestedScrollView, EditText editText, EditText editText2, LinearLayout linearLayout, TextView textView, ShapeTextView shapeTextView) {
        this.variant = 14;
        this.periodQueue = nestedScrollView;
        this.periodTimelines = editText;
        this.currentPeriod = editText2;
        this.root = linearLayout;
        this.secondPeriod = textView;
        this.firstPeriod = shapeTextView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, BroadcastView broadcastView, ImageView imageView, ImageView imageView2, SwipeRecyclerView swipeRecyclerView, TextView textView) {
        this.variant = 11;
        this.root = constraintLayout;
        this.currentPeriod = broadcastView;
        this.periodQueue = imageView;
        this.periodTimelines = imageView2;
        this.firstPeriod = swipeRecyclerView;
        this.secondPeriod = textView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, CardView cardView, ImageView imageView, RoundedImageView roundedImageView2, TextView textView) {
        this.variant = 18;
        this.root = constraintLayout;
        this.periodTimelines = roundedImageView;
        this.currentPeriod = cardView;
        this.periodQueue = imageView;
        this.firstPeriod = roundedImageView2;
        this.secondPeriod = textView;
    }

    public LayoutBindings(LinearLayout linearLayout, PlaceholderView placeholderView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RelativeLayout relativeLayout, ShapeTextView shapeTextView) {
        this.variant = 15;
        this.root = linearLayout;
        this.periodQueue = placeholderView;
        this.currentPeriod = recyclerView;
        this.firstPeriod = smartRefreshLayout;
        this.periodTimelines = relativeLayout;
        this.secondPeriod = shapeTextView;
    }

    public LayoutBindings(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ForceFocusEditText forceFocusEditText, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.variant = 4;
        this.root = linearLayout;
        this.periodQueue = imageView;
        this.periodTimelines = imageView2;
        this.firstPeriod = forceFocusEditText;
        this.secondPeriod = linearLayout2;
        this.currentPeriod = recyclerView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, AnimationButton animationButton, ShapeEditText shapeEditText, ImageView imageView, ImageView imageView2, RoundedImageView roundedImageView) {
        this.variant = 5;
        this.root = constraintLayout;
        this.currentPeriod = animationButton;
        this.firstPeriod = shapeEditText;
        this.periodQueue = imageView;
        this.periodTimelines = imageView2;
        this.secondPeriod = roundedImageView;
    }

    public LayoutBindings(LinearLayout linearLayout, TextView textView, ImageView imageView, RoundedImageView roundedImageView, RecyclerView recyclerView, TextView textView2) {
        this.variant = 2;
        this.root = linearLayout;
        this.secondPeriod = textView;
        this.periodQueue = imageView;
        this.periodTimelines = roundedImageView;
        this.currentPeriod = recyclerView;
        this.firstPeriod = textView2;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, EmojiTextView emojiTextView, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 17;
        this.root = constraintLayout;
        this.periodTimelines = roundedImageView;
        this.currentPeriod = emojiTextView;
        this.periodQueue = imageView;
        this.secondPeriod = textView;
        this.firstPeriod = textView2;
    }

    public LayoutBindings(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, ShapeLinearLayout shapeLinearLayout, TextView textView, TextView textView2) {
        this.variant = 13;
        this.root = relativeLayout;
        this.periodQueue = constraintLayout;
        this.currentPeriod = recyclerView;
        this.periodTimelines = shapeLinearLayout;
        this.secondPeriod = textView;
        this.firstPeriod = textView2;
    }

    /**
     * Variant 22 fills every field with drawable ID tables. getTintListForResource maps
     * periodQueue to colorControlNormal, firstPeriod to abc_tint_default and secondPeriod to
     * abc_tint_btn_checkable.
     */
    public LayoutBindings() {
        this.variant = 22;
        this.root = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.periodQueue = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.periodTimelines = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.currentPeriod = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.firstPeriod = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.secondPeriod = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Variant 23 keeps the given period in root. currentPeriod, firstPeriod and secondPeriod start
     * null, which dispatchPeriod skips. periodQueue starts as a0_2.e and periodTimelines as
     * f0_2.g.
     */
    public LayoutBindings(androidx.media3.common.T_2 period) {
        this.variant = 23;
        this.root = period;
        com.google.common.collect.E_2 sharedConstant = com.google.common.collect.H_2.b;
        this.periodQueue = com.google.common.collect.a0_2.e;
        this.periodTimelines = com.google.common.collect.f0_2.g;
    }
}
