/*
 * Loads a video thumbnail into the image view. Frame decoding runs on Dispatchers.IO, and the
 * bitmap is set after withContext returns on the caller's dispatcher, so a null frame leaves the
 * view unchanged.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.imageloader.RoundedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VideoThumbnailLoader(
    private val activity: GroupMessageActivity.MediaAdapter,
    private val path: String,
    private val imageView: RoundedImageView
) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            VideoFrameLoader(activity, path).loadFrame()
        }?.let { imageView.setImageBitmap(it) }
    }
}
