/*
 * Edit text that fills its text and hint from server keys given in XML. An empty or missing key
 * leaves that field as it is.
 */
package com.library.common.view.smart

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.dalsavan.common.R
import com.dalsavan.common.setTranslatedText
import com.dalsavan.common.translateAndFormat

class CBEditText : AppCompatEditText {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.CBEditText)
        val key = attributeSet.getString(R.styleable.CBEditText_textKeyByServer) ?: ""
        val hintKey = attributeSet.getString(R.styleable.CBEditText_hintTextKeyByServer) ?: ""

        // In the layout editor, the hint key is applied only when no hint is set, and the text key
        // only when no text is set.
        if (isInEditMode) {
            if (!hintKey.isNullOrEmpty()) {
                if (this.hint.isNullOrEmpty()) {
                    this.hint = hintKey.translateAndFormat(hintKey)
                }
            }
            if (this.text.isNullOrEmpty() && key.isNotEmpty()) {
                this.setTranslatedText(key)
            }
        } else {
            // At run time, both keys overwrite any text or hint that came from the layout.
            if (!hintKey.isNullOrEmpty()) {
                this.hint = hintKey.translateAndFormat(hintKey)
            }
            if (key.isNotEmpty()) {
                this.setTranslatedText(key)
            }
        }
        attributeSet.recycle()
    }
}
