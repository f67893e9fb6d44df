/*
 * Plays a gift effect from a given local path on the calling screen's effect view, then flags the
 * gift message as played and rewarded and syncs it through IMCoreManager. A missing view or a
 * failed play returns before the flags are set.
 */
package com.dalsavan.app.ui.callvideo

import android.util.Log
import com.dalsavan.app.entity.GiftEffectItem
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.im.entity.IMMessage
import model.EffectItem
import app.chat.history.IMCoreManager

class DownloadAndPlayGiftEffect(
    private val activity: CallActivity,
    private val effectFilePath: String,
    private val effectItem: GiftEffectItem,
    private val imMessage: IMMessage,
) {
    suspend fun run() {
        try {
            val effectView =
                activity.callingHolder?.binding?.effectView
            if (effectView == null) {
                Log.e(
                    "CallActivity",
                    "downloadAndPlayGiftEffect: effectView 为 null，无法播放"
                )
                return
            }
            Log.d(
                "CallActivity",
                "downloadAndPlayGiftEffect: 开始播放下载的特效"
            )
            effectView.play(EffectItem(effectFilePath, effectItem.effectUrl))
        } catch (e: Exception) {
            Log.e(
                "CallActivity",
                "downloadAndPlayGiftEffect: 播放特效时发生异常",
                e
            )
            return
        }
        try {
            (imMessage.getMessage() as? ReviceAskGiftMessage)?.run {
                this.pagPlayed = true
                this.rewarded = true
                IMCoreManager.getInstance().syncMessage(imMessage)
            }
        } catch (e: Exception) {
            Log.e(
                "CallActivity",
                "downloadAndPlayGiftEffect: 播放特效时发生异常",
                e
            )
        }
    }
}
