/*
 * Contract MarqueeView uses to learn its item count and to build one child view per position.
 */
package com.dalsavan.app.ui.view.marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface BaseMarqueeAdapter {
    fun getView(context: Context, position: Int, viewGroup: ViewGroup): View
    val count: Int
}
