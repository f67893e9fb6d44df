/*
 * Preloads a user's gifts into DemandGiftCacheManager through a lifecycle-bound GiftModel; any
 * exception is printed and swallowed.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.cache.DemandGiftCacheManager
import com.dalsavan.app.model.GiftModel

/**
 * 预加载礼物列表到缓存
 */
internal suspend fun ChatActivity.preloadGifts(userId: Long) {
    try {
        val model = GiftModel(lifecycle)
        DemandGiftCacheManager.preloadGifts(userId.toString(), model)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
