/*
 * Singleton helper that assigns one click listener to several views, skipping nulls; instance
 * returns the object itself through a static getter for Java callers.
 */
package com.dalsavan.common

import android.view.View

object ViewUtils {
    /**
     * 为多个View设置OnClickListener（自动跳过null）
     * @param listener 点击监听器
     * @param views 要设置点击事件的View数组（支持可空）
     */
    @JvmStatic
    val instance: ViewUtils
        get() = this

    fun setClickListeners(vararg views: View?, listener: View.OnClickListener) {
        views.forEach { view ->
            view?.setOnClickListener(listener)
        }
    }
}
