/*
 * Stand-in for the ShapeView library's ShapeEditText (com.github.getActivity:ShapeView, not served by the registry):
 * an EditText whose background is drawn from its shape_* attributes and whose text colour comes from shape_textColor.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.shape.R;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

public class ShapeEditText extends AppCompatEditText {

    private final ShapeDrawableBuilder mShapeDrawableBuilder;
    private final TextColorBuilder mTextColorBuilder;

    public ShapeEditText(Context context) {
        this(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView, 0, 0);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, array);
        array.recycle();
        if (mShapeDrawableBuilder.isDrawable()) {
            mShapeDrawableBuilder.intoBackground();
        }
        TypedArray textArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        boolean hasTextColor = textArray.hasValue(R.styleable.ShapeTextView_shape_textColor);
        mTextColorBuilder = new TextColorBuilder(this, textArray);
        textArray.recycle();
        if (hasTextColor) {
            mTextColorBuilder.intoTextColor();
        }
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return mTextColorBuilder;
    }
}
