/*
 * Button whose label comes from the textKeyByServer XML attribute. At run time a non-empty key is
 * passed to setTranslatedText, while the layout editor shows the raw key only when no text is set.
 */
package com.library.common.view.smart

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.dalsavan.common.R
import com.dalsavan.common.setTranslatedText

class CBButton : AppCompatButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.CBButton)
        val key = attributeSet.getString(R.styleable.CBButton_textKeyByServer) ?: ""
        if (isInEditMode) {
            if (this.text.isNullOrEmpty() && key.isNotEmpty()) {
                this.text = key
            }
        } else {
            if (key.isNotEmpty()) {
                this.setTranslatedText(key)
            }

        }
        // Styled attributes must be recycled once they have been read.
        attributeSet.recycle()
    }
}
