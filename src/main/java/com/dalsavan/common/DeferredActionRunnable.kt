/*
 * Runnable that, when run, casts target to GlobalScreenManager and calls processQueue for
 * actionType 0, or, for any other value, casts it to GlobalScreenView and starts its
 * scrollAnimator.
 */
package com.dalsavan.common

class DeferredActionRunnable(private val target: Any, private val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val screenManager = target as GlobalScreenManager
                screenManager.processQueue()
            }
            else -> {
                val screenView = target as GlobalScreenView
                screenView.scrollAnimator?.start()
            }
        }
    }
}
