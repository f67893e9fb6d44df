/*
 * Click listener that ignores clicks arriving within debounceTimeout milliseconds of the last
 * accepted click on any view with the same id, using the global clickMap.
 */
package com.dalsavan.common

import android.view.View

/**
 * 防抖点击监听器：在指定时间内只允许一次点击，对所有View点击生效
 * @param debounceTimeout 防抖间隔（毫秒）
 * @param clickAction 点击事件回调（参数为当前View）
 */
class DebouncedClickListener(
    private val debounceTimeout: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentViewId = v.id
        val lastClickTime = clickMap[currentViewId] ?: 0L
        val currentTime = System.currentTimeMillis()

        // Strict comparison: with a 500 ms timeout, a click exactly 500 ms after the last one is
        // dropped.
        if (currentTime - lastClickTime > debounceTimeout) {
            clickMap[currentViewId] = currentTime
            clickAction(v)
        }
    }
}
