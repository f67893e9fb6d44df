/*
 * Converts dp and sp values to whole pixels using the display density of the given context, with
 * the other members forwarding to these.
 */
package com.dalsavan.common

import android.content.Context

object UIUtils {

    fun spToPx(context: Context, spValue: Float): Int {
        // Adding 0.5 before truncating rounds to nearest. For example, 10 sp at a scale of 2.75 is
        // 27.5, and adding 0.5 truncates to 28.
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dpValue: Int): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context, dpValue: Int): Int = dpToPx(context, dpValue)

    fun dp2pxInt(context: Context, dpValue: Int): Int = dpToPx(context, dpValue)

    fun dp(context: Context, dpValue: Int): Int = dpToPx(context, dpValue)

    fun sp2px(context: Context, spValue: Int): Int = spToPx(context, spValue.toFloat())

    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
