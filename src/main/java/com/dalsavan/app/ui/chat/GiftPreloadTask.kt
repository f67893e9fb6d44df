/*
 * Preloads gift data for the chat peer into DemandGiftCacheManager, keyed by the peer id as a
 * string, using a GiftModel bound to the activity lifecycle. Any exception is printed and not
 * rethrown.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.cache.DemandGiftCacheManager
import com.dalsavan.app.model.GiftModel

class GiftPreloadTask(private val activity: ChatActivity, private val peerId: Long) {

    fun run() {
        try {
            val giftModel = GiftModel(activity.lifecycle)
            DemandGiftCacheManager.preloadGifts(peerId.toString(), giftModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
