package com.dalsavan.app.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.liulishuo.okdownload.OkDownloadProvider
import com.yalantis.ucrop.UCropImageEngine

class GlideImageEngine : UCropImageEngine {
    override fun loadImage(context: Context?, path: String?, view: ImageView?) {
        // Does nothing when the context or view is missing or the path is null or empty.
        if (context != null && view != null && !path.isNullOrEmpty()) {
            b_2.c(context).f(context).k(path).x(view)
        }
    }

    override fun loadImage(
        context: Context?,
        uri: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        listener: UCropImageEngine.OnCallbackListener?
    ) {
        // The passed context is not used. The listener gets the bitmap, or null on failure.
        val builder = b_2.d(OkDownloadProvider.a).i().i(maxWidth, maxHeight).z(uri)
        builder.y(BitmapCallbackTarget(listener), builder)
    }
}
