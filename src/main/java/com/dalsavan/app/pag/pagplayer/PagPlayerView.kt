/*
 * Frame layout that holds a public queue of effect items. Reading pendingSize logs and returns the
 * queue's current length.
 */
package com.dalsavan.app.pag.pagplayer

import model.EffectItem
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

class PagPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs) {

    /** 待播放队列 */
    val pendingList = ArrayList<EffectItem>()

    val pendingSize get() = pendingList.size.apply { Log.d("PagPreloader","getPendingSize: $this") }
}
