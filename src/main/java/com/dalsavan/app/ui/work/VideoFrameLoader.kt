/*
 * Reads one frame from the video at path with MediaMetadataRetriever, printing the stack trace and
 * returning null if any exception is thrown.
 */
package com.dalsavan.app.ui.work

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

internal class VideoFrameLoader(
    private val activity: GroupMessageActivity.MediaAdapter,
    private val path: String
) {
    fun loadFrame(): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path, HashMap())
            retriever.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // This runs after the return value is computed, so the retriever is released on both
            // success and failure.
            retriever.release()
        }
    }

}
