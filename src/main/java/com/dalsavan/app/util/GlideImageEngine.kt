/*
 * Supplies image loading to the crop library through Glide, either straight into an ImageView or
 * as a size-capped bitmap handed to a callback.
 */
package com.dalsavan.app.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.liulishuo.okdownload.OkDownloadProvider
import com.yalantis.ucrop.UCropImageEngine

class GlideImageEngine : UCropImageEngine {
    override fun loadImage(context: Context?, path: String?, view: ImageView?) {
        if (context != null && view != null && !path.isNullOrEmpty()) {
            Glide.with(context).load(path).into(view)
        }
    }

    override fun loadImage(
        context: Context?,
        uri: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        listener: UCropImageEngine.OnCallbackListener?
    ) {
        // Uses OkDownloadProvider's context instead of the nullable parameter; override caps the
        // decoded bitmap at maxWidth by maxHeight.
        Glide.with(OkDownloadProvider.context).asBitmap().override(maxWidth, maxHeight).load(uri)
            .into(BitmapCallbackTarget(listener))
    }
}
