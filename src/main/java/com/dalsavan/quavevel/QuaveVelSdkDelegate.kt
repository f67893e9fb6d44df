/*
 * Contract for an implementer to supply: frame processing returning an Int, status and size
 * reports, player setup from a Context, and muting.
 */
package com.dalsavan.quavevel

import android.content.Context

interface QuaveVelSdkDelegate {
    fun processFrame(frame: ByteArray?, textureId: Int, stride: Int, frameHeight: Int, rotation: Int, textureTarget: Int): Int
    fun onStatusValue(key: String?, value: Float)
    fun onSizeChanged(ratio: Float, size: Int)
    fun initPlayer(context: Context): Int
    fun setMuted(muted: Boolean)
}
