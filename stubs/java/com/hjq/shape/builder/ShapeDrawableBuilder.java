/* Stand-in for ShapeView (getActivity), not served by the registries: only the members the app calls. */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dalsavan.social.R;

/** Builds a rounded, solid, stroked background for its view. */
public final class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor;
    private int[] mSolidGradientColors;
    private int mAngle;
    private int mStrokeColor;
    private int[] mStrokeGradientColors;
    private int mStrokeSize;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

    /**
     * Reads only the solid colour, stroke colour, stroke width and one radius for all four
     * corners, whereas the library's builder also reads shape type, gradients, dashes, shadow and
     * the pressed, checked and other state colours.
     */
    public ShapeDrawableBuilder(View view, TypedArray typedArray) {
        mView = view;
        if (typedArray != null) {
            mSolidColor = typedArray.getColor(R.styleable.ShapeView_shape_solidColor, 0);
            mStrokeColor = typedArray.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
            mStrokeSize = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
            float radius = typedArray.getDimension(R.styleable.ShapeView_shape_radius, 0);
            mTopLeftRadius = mTopRightRadius = mBottomLeftRadius = mBottomRightRadius = radius;
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        clearSolidGradientColors();
        return this;
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        mSolidGradientColors = colors;
        return this;
    }

    /** Direction of the gradient fill in degrees, as GradientDrawable's angle: 0 left to right, 90 bottom to top. */
    public ShapeDrawableBuilder setAngle(int angle) {
        mAngle = angle;
        return this;
    }

    public ShapeDrawableBuilder clearSolidGradientColors() {
        mSolidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        clearStrokeGradientColors();
        return this;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public ShapeDrawableBuilder clearStrokeGradientColors() {
        mStrokeGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    public int getStrokeSize() {
        return mStrokeSize;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mTopLeftRadius = topLeft;
        mTopRightRadius = topRight;
        mBottomLeftRadius = bottomLeft;
        mBottomRightRadius = bottomRight;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) {
        mTopLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        mTopRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        mBottomLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        mBottomRightRadius = radius;
        return this;
    }

    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (mSolidGradientColors != null && mSolidGradientColors.length > 1) {
            drawable.setOrientation(orientation(mAngle));
            drawable.setColors(mSolidGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        if (mStrokeSize > 0) {
            // A stroke gradient is not painted here; at most its first colour is used, where the
            // library draws the gradient along the stroke.
            int stroke = mStrokeGradientColors != null && mStrokeGradientColors.length > 0 ? mStrokeGradientColors[0] : mStrokeColor;
            drawable.setStroke(mStrokeSize, stroke);
        }
        drawable.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        return drawable;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
