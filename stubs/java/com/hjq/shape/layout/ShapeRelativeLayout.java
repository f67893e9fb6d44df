/* Stand-in for ShapeView (getActivity), not served by the registries: only the members the app calls. */
package com.hjq.shape.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.dalsavan.social.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRelativeLayout extends RelativeLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Uses the shared ShapeView styleable, unlike the library, whose view classes each have their
     * own declare-styleable.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, typedArray);
        typedArray.recycle();
        if (mShapeDrawableBuilder.getSolidColor() != 0 || mShapeDrawableBuilder.getStrokeSize() > 0) {
            mShapeDrawableBuilder.intoBackground();
        }

    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }
}
