/*
 * Plays a downloaded gift effect on the activity's effect view, built from the local file path and
 * the gift's URL.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.GiftEffectItem
import model.EffectItem
import app.chat.handlers.TabTaskRunnable

/**
 * Plays the gift effect once its download is complete.
 */
internal suspend fun ChatActivity.playGiftEffect(filePath: String, gift: GiftEffectItem) {
    try {
        // Returns quietly when the binding or its effectView is null.
        val pag = activityBinding?.effectView ?: return
        val effectItem = EffectItem(filePath, gift.effectUrl)
        pag.play(effectItem)
    } catch (e: Exception) {
        // Any exception during playback hands TabTaskRunnable(0) to the UI thread.
        runOnUiThread(TabTaskRunnable(0))
    }
}
