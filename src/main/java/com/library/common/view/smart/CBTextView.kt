/*
 * Text view whose content comes from the textKeyByServer XML attribute. At run time a non-empty
 * key is passed to setTranslatedText.
 */
package com.library.common.view.smart

import android.content.Context
import android.util.AttributeSet

import com.dalsavan.common.R
import com.dalsavan.common.setTranslatedText
import com.google.android.material.textview.MaterialTextView

class CBTextView : MaterialTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.CBTextView)
        val key = attributeSet.getString(R.styleable.CBTextView_textKeyByServer) ?: ""
        // The layout editor shows the raw key instead, and only when the layout gave no text of
        // its own.
        if (isInEditMode) {
            if (this.text.isNullOrEmpty() && key.isNotEmpty()) {
                this.text = key
            }
        } else {
            if (key.isNotEmpty()) {
                this.setTranslatedText(key)
            }

        }
        attributeSet.recycle()
    }
}
