/*
 * An ImageSpan that adds padding on both sides of its drawable and centers the drawable vertically
 * within the line. getSize reports the drawable width plus twice the padding and sets the font
 * metrics so that the line's ascent equals the drawable height. draw then shifts the canvas right
 * by the padding and down by the centering offset before drawing.
 */
package com.dalsavan.app.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CustomImageSpan(drawable: Drawable, private val padding: Int) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()

        // Half of the spare line height, measured from top. For example, top 0, bottom 40 and
        // drawable bottom 20 give (40 − 20) / 2 + 0 = 10. Baseline alignment first subtracts the
        // font's descent.
        val transY = (if (verticalAlignment == ALIGN_BASELINE) {
            bottom - top - drawable.bounds.bottom - paint.fontMetricsInt.descent
        } else {
            bottom - top - drawable.bounds.bottom
        }) / 2 + top
        canvas.translate(x + padding, transY.toFloat())
        drawable.draw(canvas)

        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null) {
            // Negative because ascent and top are measured upward from the baseline.
            val drawableHeight = -drawable.bounds.bottom
            fm.ascent = drawableHeight
            fm.descent = 0
            fm.top = drawableHeight
            fm.bottom = 0
        }
        return drawable.bounds.right + 2 * padding
    }
}
