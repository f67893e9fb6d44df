/*
 * Declares a single callback, onInitFinished, receiving one Boolean argument.
 */
package com.dalsavan.quavevel

fun interface QuaveVelInitFinishedListener {
    fun onInitFinished(id: Boolean)
}
