package com.dalsavan.app.util

import M0.c_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * Passes the loaded bitmap to the listener. A null listener drops the result.
 */
class BitmapCallbackTarget(private val listener: UCropImageEngine.OnCallbackListener?) : c_2<Bitmap>() {
    override fun e(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onCall(resource)
    }

    /**
     * Reports failure as null, so the listener hears back on success and on failure.
     */
    override fun h(errorDrawable: Drawable?) {
        listener?.onCall(null)
    }

    override fun d(placeholder: Drawable?) {
    }
}
