/*
 * Fans out a share result to every registered listener that is still reachable, holding weak
 * references so listeners can be garbage-collected.
 */
package com.dalsavan.app.util

import java.lang.ref.WeakReference

object ShareUtils {
    val listeners = ArrayList<WeakReference<ShareResultListener>>()

    fun notifyShareResult(platform: String, success: Boolean) {
        synchronized(listeners) {
            listeners.forEach { it.get()?.onShareResult(platform, success) }
        }
    }

    interface ShareResultListener {
        fun onShareResult(platform: String, success: Boolean)
    }
}
