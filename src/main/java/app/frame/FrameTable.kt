/*
 * Parses the JSON frame array into FrameLayer objects and indexes them by layer id in a
 * SparseArray.
 */
package app.frame

import android.util.SparseArray

import org.json.JSONObject

class FrameTable(json: JSONObject) {
    val frames: SparseArray<FrameLayer>

    init {
        val framesArr = json.getJSONArray("frame")
        val count = framesArr?.length() ?: 0
        frames = SparseArray()
        for (i in 0 until count) {
            val frameObj = framesArr?.getJSONObject(i)
            if (frameObj != null) {
                val frameLayer = FrameLayer(frameObj)
                // put replaces an existing key, so a repeated layer id keeps only the last layer.
                frames.put(frameLayer.id, frameLayer)
            }
        }
    }
}
