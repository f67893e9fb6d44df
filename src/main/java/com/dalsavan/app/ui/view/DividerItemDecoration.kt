/*
 * Draws a drawable divider below each attached child except the last one. Each divider spans the
 * RecyclerView's width, less its horizontal padding and an optional extra dimension inset on both
 * sides.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    context: Context,
    private val dividerResId: Int,
    @DimenRes private val paddingHorizontalRes: Int? = null,
) : RecyclerView.ItemDecoration() {

    /**
     * When this is null, onDraw draws nothing.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerResId)
    private val paddingHorizontalPx: Int =
        paddingHorizontalRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider?.let { div ->
            val left = parent.paddingLeft + paddingHorizontalPx
            val right = parent.width - parent.paddingRight - paddingHorizontalPx
            // Stopping at childCount − 1 skips the last attached child; with zero or one child the
            // loop does not run.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, bottom 200, margin 8 and height 2 give
                // bounds from 208 to 210.
                val top = child.bottom + params.bottomMargin
                val bottom = top + div.intrinsicHeight
                div.setBounds(left, top, right, bottom)
                div.draw(c)
            }
        }
    }
}
