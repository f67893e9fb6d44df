/*
 * Adapts a Glide bitmap load to a crop-library callback: a loaded bitmap goes to the listener, a
 * failed load passes null, and clearing does nothing since the target keeps no bitmap of its own.
 */
package com.dalsavan.app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

class BitmapCallbackTarget(private val listener: UCropImageEngine.OnCallbackListener?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onCall(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listener?.onCall(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
