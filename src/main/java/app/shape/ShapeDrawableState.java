/*
 * Shared drawable state that holds a shape appearance, a cache, color lists, tint mode, elevation,
 * insets, padding, and scale, alpha and translation values. The copy constructor carries every
 * field over and shares object references, except padding, which gets its own Rect. newDrawable
 * wraps this state in a TipsClickHandler whose path is marked dirty.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.cache.ShapeCache;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeAppearance shapeAppearance;

    public ShapeCache shapeCache;

    public Rect padding = null;

    public ColorStateList strokeColors = null;

    public ColorStateList fillColors = null;

    public ColorStateList textColors = null;

    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public float elevation;

    public int insetLeft;

    public int insetTop;

    public int insetRight;

    public int insetBottom;

    public Paint.Style paintStyle;

    public float scaleX;
    public float scaleY;
    public int alpha;
    public float translationX;
    public float translationY;

    /**
     * Defaults: unit scale, alpha 255 (opaque in the 0–255 range), no translation or insets,
     * FILL_AND_STROKE, no cache, zero elevation and SRC_IN tint.
     */
    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        this.shapeCache = null;
    }

    /**
     * Defaults are set first and then overwritten from the source. Shape appearance, cache and
     * color lists are shared by reference, so changes inside those objects show in both states.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeDrawableState.shapeAppearance;
        this.shapeCache = shapeDrawableState.shapeCache;
        this.elevation = shapeDrawableState.elevation;
        this.fillColors = shapeDrawableState.fillColors;
        this.strokeColors = shapeDrawableState.strokeColors;
        this.tintMode = shapeDrawableState.tintMode;
        this.textColors = shapeDrawableState.textColors;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.insetRight = shapeDrawableState.insetRight;
        this.insetLeft = shapeDrawableState.insetLeft;
        this.scaleY = shapeDrawableState.scaleY;
        this.translationX = shapeDrawableState.translationX;
        this.translationY = shapeDrawableState.translationY;
        this.insetTop = shapeDrawableState.insetTop;
        this.insetBottom = shapeDrawableState.insetBottom;
        this.paintStyle = shapeDrawableState.paintStyle;
        // A fresh Rect lets one state's padding change without touching the source's; a null
        // padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // Passes this state object, not a copy, to each new drawable and marks its path dirty.
        TipsClickHandler drawable = new TipsClickHandler(this);
        drawable.pathDirty = true;
        return drawable;
    }
}
