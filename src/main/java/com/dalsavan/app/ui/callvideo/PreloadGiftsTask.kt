/*
 * Preloads the given caller's gifts through DemandGiftCacheManager with a GiftModel bound to the
 * activity lifecycle; any Exception is printed and swallowed, so run() never passes it on.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.cache.DemandGiftCacheManager
import com.dalsavan.app.model.GiftModel

class PreloadGiftsTask(
    private val activity: CallActivity,
    private val callerId: String
) {
    suspend fun run() {
        try {
            // 创建 GiftModel 实例用于预加载
            val giftModel = GiftModel(activity.lifecycle)

            // 使用 DemandGiftCacheManager 预加载礼物
            DemandGiftCacheManager.preloadGifts(callerId, giftModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
