/*
 * Reads the frame at time zero from a video, encodes it through AppImageView.encodeBitmapToBase64,
 * and sets the result as this view's image on the main thread.
 */
package com.dalsavan.imageloader

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppImageView.extractFrame(mediaMetadataRetriever: MediaMetadataRetriever, videoUri: String){
    try {
        mediaMetadataRetriever.setDataSource(videoUri)
        val bitmap=mediaMetadataRetriever.getFrameAtTime(0)
        if(bitmap != null){
            val base64= AppImageView.encodeBitmapToBase64(this, bitmap)
            withContext(Dispatchers.Main){
                setImageURI(base64)
            }
        }
    }catch (e:IllegalArgumentException){
        e.printStackTrace()
    }catch (e:RuntimeException){
        e.printStackTrace()
    }finally {
        // Runs on success, null frame and caught failure alike, so the passed retriever is always
        // released.
        mediaMetadataRetriever.release()
    }
}
