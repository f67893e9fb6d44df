package com.dalsavan.app.util

import android.os.Handler
import android.os.Looper
import com.dalsavan.app.model.MessageModel

object MessageHelper {
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Built on first access and shared by every caller of this object.
     */
    private val messageModel by lazy {
        MessageModel(null)
    }
}
