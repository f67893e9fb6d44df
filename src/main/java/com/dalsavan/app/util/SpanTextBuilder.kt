package com.dalsavan.app.util

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece. Each piece is written when the next one starts (or on
 * applyLast/create): a text piece as it is, an image piece (type 1) as imageDrawable aligned by
 * imageAlign.
 */
class SpanTextBuilder private constructor(private val textView: TextView) {

    companion object {
        @JvmStatic
        fun with(textView: TextView): SpanTextBuilder = SpanTextBuilder(textView)
    }

    private val builder = SpannableStringBuilder()
    private var pending: CharSequence? = null

    /** 0 = text, 1 = image. */
    var type = 0
    var imageDrawable: Drawable? = null
    var imageAlign = DynamicDrawableSpan.ALIGN_BOTTOM

    fun append(text: CharSequence): SpanTextBuilder {
        applyLast()
        pending = text
        return this
    }

    /**
     * Writes the piece in progress and starts a plain text one.
     */
    fun applyLast() {
        if (type == 1) {
            imageDrawable?.let {
                val start = builder.length
                builder.append("<img>")
                builder.setSpan(ImageSpan(it, imageAlign), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            pending?.let { builder.append(it) }
        }
        pending = null
        type = 0
    }

    fun create(): SpannableStringBuilder {
        applyLast()
        textView.text = builder
        return builder
    }
}
