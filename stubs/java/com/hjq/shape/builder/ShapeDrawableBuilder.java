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
    private int mStrokeColor;
    private int[] mStrokeGradientColors;
    private int mStrokeSize;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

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
            drawable.setColors(mSolidGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        if (mStrokeSize > 0) {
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
}
