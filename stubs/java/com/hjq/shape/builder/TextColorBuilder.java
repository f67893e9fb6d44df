/* Stand-in for ShapeView (getActivity), not served by the registries: only the members the app calls. */
package com.hjq.shape.builder;

import android.widget.TextView;

/** Holds the text colour of its view. */
public final class TextColorBuilder {
    private final TextView mTextView;
    private int mTextColor;

    public TextColorBuilder(TextView textView) {
        mTextView = textView;
        mTextColor = textView.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void intoTextColor() {
        mTextView.setTextColor(mTextColor);
    }
}
