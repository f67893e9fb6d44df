/*
 * Stand-in for the ShapeView library (com.github.getActivity:ShapeView), which the registry does not serve.
 * It builds a plain GradientDrawable from the shape_* attributes of a layout (or from the setters) and sets it as
 * the view's background: shape, size, solid colour or gradient, stroke and corner radii. State colours and shadows
 * are read by nothing here: the view draws its normal state only.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {

    private final View mView;

    public int shape = GradientDrawable.RECTANGLE;
    public int width = -1;
    public int height = -1;

    public int solidColor;
    /** Colours of a gradient fill; when set they are drawn instead of solidColor. */
    public int[] solidGradientColors;
    /** Gradient direction in degrees, as GradientDrawable's angle: 0 left to right, 90 bottom to top. */
    public int angle;
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float gradientRadius = -1;

    public int strokeColor;
    /** Colours of a gradient stroke: a GradientDrawable strokes in one colour, so the first one is used. */
    public int[] strokeGradientColors;
    public int strokeSize;
    public float dashWidth;
    public float dashGap;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public ShapeDrawableBuilder(View view, TypedArray array) {
        mView = view;
        if (array == null) {
            return;
        }
        shape = array.getInt(R.styleable.ShapeView_shape, shape);
        width = array.getDimensionPixelSize(R.styleable.ShapeView_shape_width, width);
        height = array.getDimensionPixelSize(R.styleable.ShapeView_shape_height, height);

        solidColor = array.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        if (array.hasValue(R.styleable.ShapeView_shape_startColor) && array.hasValue(R.styleable.ShapeView_shape_endColor)) {
            int startColor = array.getColor(R.styleable.ShapeView_shape_startColor, 0);
            int endColor = array.getColor(R.styleable.ShapeView_shape_endColor, 0);
            if (array.hasValue(R.styleable.ShapeView_shape_centerColor)) {
                solidGradientColors = new int[]{startColor, array.getColor(R.styleable.ShapeView_shape_centerColor, 0), endColor};
            } else {
                solidGradientColors = new int[]{startColor, endColor};
            }
        }
        angle = array.getInt(R.styleable.ShapeView_shape_angle, 0);
        gradientType = array.getInt(R.styleable.ShapeView_shape_gradientType, gradientType);
        centerX = array.getFloat(R.styleable.ShapeView_shape_centerX, centerX);
        centerY = array.getFloat(R.styleable.ShapeView_shape_centerY, centerY);
        gradientRadius = array.getDimension(R.styleable.ShapeView_shape_gradientRadius, gradientRadius);

        strokeColor = array.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        if (array.hasValue(R.styleable.ShapeView_shape_strokeStartColor)) {
            strokeGradientColors = new int[]{array.getColor(R.styleable.ShapeView_shape_strokeStartColor, 0),
                    array.getColor(R.styleable.ShapeView_shape_strokeEndColor, 0)};
        }
        strokeSize = array.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        dashWidth = array.getDimension(R.styleable.ShapeView_shape_dashWidth, 0);
        dashGap = array.getDimension(R.styleable.ShapeView_shape_dashGap, 0);

        float radius = array.getDimension(R.styleable.ShapeView_shape_radius, 0);
        topLeftRadius = array.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        topRightRadius = array.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        bottomLeftRadius = array.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        bottomRightRadius = array.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
    }

    /** True when the layout gave a fill or a stroke, so that the view's background is this builder's drawable. */
    public boolean isDrawable() {
        return solidColor != 0 || solidGradientColors != null || strokeSize > 0;
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int[] colors) {
        solidGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        strokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        return this;
    }

    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (width > 0 || height > 0) {
            drawable.setSize(width, height);
        }
        if (solidGradientColors != null && solidGradientColors.length > 1) {
            drawable.setOrientation(orientation(angle));
            drawable.setGradientType(gradientType);
            drawable.setGradientCenter(centerX, centerY);
            if (gradientRadius > 0) {
                drawable.setGradientRadius(gradientRadius);
            }
            drawable.setColors(solidGradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeSize > 0) {
            int color = strokeGradientColors != null && strokeGradientColors.length > 0 ? strokeGradientColors[0] : strokeColor;
            drawable.setStroke(strokeSize, color, dashWidth, dashGap);
        }
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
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
