/*
 * Forwards quick-reply deletes and reorders to one lazily built MessageModel, wrapping each
 * success callback in its own observer object.
 */
package com.dalsavan.app.util

import android.os.Handler
import android.os.Looper
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.model.MessageModel

object MessageHelper {
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Exposed as the Lazy itself, so callers read .value; the model is built on first use and
     * shared by every later call.
     */
    val messageModel = lazy {
        MessageModel(null)
    }

    fun deleteQuickReply(id: Int, onSuccess: () -> Unit) {
        messageModel.value.deleteQuickReply(id, DeleteQuickReplyObserver(onSuccess))
    }

    fun sortQuickReply(entity: SortPostEntity, onSuccess: () -> Unit) {
        messageModel.value.updateQuickReplySort(entity, SortQuickReplyObserver(onSuccess))
    }
}

/**
 * The quick-reply dialog reaches these calls under this name.
 */
typealias QuickReplyManager = MessageHelper
