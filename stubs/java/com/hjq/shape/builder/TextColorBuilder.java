/*
 * Stand-in for the ShapeView library's text colour builder (com.github.getActivity:ShapeView, not served by the
 * registry): it applies the shape_textColor of a layout, or the colour set in code, to its TextView.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.widget.TextView;

import com.hjq.shape.R;

public final class TextColorBuilder {

    private final TextView mTextView;

    public int textColor;

    public TextColorBuilder(TextView textView, TypedArray array) {
        mTextView = textView;
        textColor = textView.getCurrentTextColor();
        if (array != null) {
            textColor = array.getColor(R.styleable.ShapeTextView_shape_textColor, textColor);
        }
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public void intoTextColor() {
        mTextView.setTextColor(textColor);
    }
}
