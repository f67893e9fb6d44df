/*
 * Plays a received gift's effect during an active call, taking the URL from the message or,
 * failing that, from a per-gift URL cache. The gift maps to a file under the app's gifts
 * directory: an absent or empty file goes to the calling holder's downloadAndPlayGiftEffect,
 * otherwise the activity's effect view plays it directly. Call state and the given scope are
 * checked before the file is read and again just before play. Only after a direct play is the
 * message flagged played and rewarded and synced through IMCoreManager.
 */
package com.dalsavan.app.ui.callvideo

import android.util.Log
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.im.entity.IMMessage
import model.EffectItem
import app.chat.history.IMCoreManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PlayReceivedGiftEffect(
    private val scope: CoroutineScope,
    private val message: ReviceAskGiftMessage?,
    private val uiState: CallActivity.CallingHolder,
    private val imMessage: IMMessage,
    private val activity: CallActivity
) {
    /**
     * No Exception leaves run(): each failure logs and returns, and the outer catch takes anything
     * thrown between the inner try blocks.
     */
    suspend fun run() {
        try {
            if (message == null) {
                Log.e("CallActivity", "  Message is null")
                return
            }
            
            // 🔥 检查通话状态，如果已结束则不播放
            if (!CallManagerService.isCalling()) {
                Log.w("CallActivity", "  Not in call, skip playing")
                return
            }
            
            // 🔥 优先使用 effectUrl，为空时使用 effectImage
            val effectUrl = (message.effectUrl?.takeIf { it.isNotEmpty() } ?: message.effectImage)
            Log.d("CallActivity", "  effect_url from message: $effectUrl")
            
            if (effectUrl.isNullOrEmpty()) {
                Log.d("CallActivity", "  URL empty, trying cache for gift ${message.giftId}")
                // The cache is keyed by the gift id as a string; a missing key or an empty entry
                // ends run() without playing.
                val cachedUrl = com.dalsavan.app.pag.manager.GiftEffectCache.urls[message.giftId.toString()]
                Log.d("CallActivity", "  cached URL: $cachedUrl")
                if (cachedUrl.isNullOrEmpty()) {
                    Log.w("CallActivity", "  No URL in cache either, skip playing")
                    return
                }
                Log.d("CallActivity", "  Final effect URL: $cachedUrl")
                // From here to its return this branch repeats the main path below step for step,
                // with cachedUrl in place of effectUrl, so a change to one copy needs the same
                // change in the other.
                val giftEffectItem = com.dalsavan.app.entity.GiftEffectItem(message.giftId.toString(), cachedUrl)
                // The mkdirs result is only logged; if creation fails, the file check below finds
                // nothing and takes the hand-off path.
                val dir = File(com.dalsavan.common.BaseApp.getAppContext().filesDir, "gifts")
                if (!dir.exists()) {
                    val created = dir.mkdirs()
                    Log.d("CallActivity", "  Created gifts dir: $created, path: ${dir.absolutePath}")
                }
                val effectFilePath = dir.absolutePath + "/" + giftEffectItem.getFileName()
                Log.d("CallActivity", "  effectFilePath: $effectFilePath")
                
                // 检查协程是否已取消
                if (!scope.isActive) {
                    Log.w("CallActivity", "  Coroutine cancelled before file check")
                    return
                }
                
                val file = File(effectFilePath)
                val fileExists = file.exists()
                val fileSize = if (fileExists) file.length() else 0L
                Log.d("CallActivity", "  File exists: $fileExists, size: $fileSize bytes")
                
                // A zero-byte file is treated as not ready, the same as a missing one.
                if (!fileExists || fileSize == 0L) {
                    Log.d("CallActivity", "  File not ready, downloading...")
                    // Hands over the item, target path and IM message and returns; run() itself
                    // does not flag the message on this path.
                    uiState.downloadAndPlayGiftEffect(giftEffectItem, effectFilePath, imMessage)
                    return
                }
                
                // 再次检查协程是否已取消
                if (!scope.isActive) {
                    Log.w("CallActivity", "  Coroutine cancelled before play")
                    return
                }
                
                // 检查通话状态
                if (!CallManagerService.isCalling()) {
                    Log.w("CallActivity", "  Call ended, cancelling playback")
                    return
                }
                
                // 直接播放
                try {
                    // The view is read through activity.callingHolder at play time, not through
                    // uiState; a null view returns without flagging the message.
                    val effectView = activity.callingHolder?.binding?.effectView
                    if (effectView == null) {
                        Log.e("CallActivity", "  effectView is null (isFinishing=${activity.isFinishing}, isDestroyed=${activity.isDestroyed})")
                        return
                    }
                    Log.d("CallActivity", "  effectView.isPlaying: ${effectView.isPlaying}")
                    Log.d("CallActivity", "  Calling effectView.play()")
                    effectView.play(EffectItem(effectFilePath, giftEffectItem.effectUrl))
                } catch (e: Exception) {
                    // A failed play returns before the flagging step, so the message stays
                    // unflagged.
                    Log.e("CallActivity", "  Exception during play", e)
                    return
                }
                
                // 更新消息状态
                try {
                    // Reached only when play() returned normally; a failure here is just logged
                    // because play() has already been called.
                    message.pagPlayed = true
                    message.rewarded = true
                    IMCoreManager.getInstance().syncMessage(imMessage)
                    Log.d("CallActivity", "  Message status updated, playback initiated")
                } catch (e: Exception) {
                    Log.e("CallActivity", "  Exception during play", e)
                }
                return
            }
            
            Log.d("CallActivity", "  Final effect URL: $effectUrl")
            val giftEffectItem = com.dalsavan.app.entity.GiftEffectItem(
                message.giftId.toString(),
                effectUrl
            )

            val dir = File(com.dalsavan.common.BaseApp.getAppContext().filesDir, "gifts")
            if (!dir.exists()) {
                val created = dir.mkdirs()
                Log.d("CallActivity", "  Created gifts dir: $created, path: ${dir.absolutePath}")
            }
            val effectFilePath = dir.absolutePath + "/" + giftEffectItem.getFileName()
            Log.d("CallActivity", "  effectFilePath: $effectFilePath")
            
            // 检查协程是否已取消
            if (!scope.isActive) {
                Log.w("CallActivity", "  Coroutine cancelled before file check")
                return
            }
            
            val file = File(effectFilePath)
            val fileExists = file.exists()
            val fileSize = if (fileExists) file.length() else 0L
            Log.d("CallActivity", "  File exists: $fileExists, size: $fileSize bytes")

            if (!fileExists || fileSize == 0L) {
                Log.d("CallActivity", "  File not ready, downloading...")
                // Unlike the cache branch there is no return here, but the else makes this
                // hand-off the last step anyway.
                uiState.downloadAndPlayGiftEffect(giftEffectItem, effectFilePath, imMessage)
            } else {
                // 再次检查协程是否已取消
                if (!scope.isActive) {
                    Log.w("CallActivity", "  Coroutine cancelled before play")
                    return
                }
                
                // 检查通话状态
                if (!CallManagerService.isCalling()) {
                    Log.w("CallActivity", "  Call ended, cancelling playback")
                    return
                }
                
                // 直接播放
                try {
                    val effectView = activity.callingHolder?.binding?.effectView
                    if (effectView == null) {
                        Log.e("CallActivity", "  effectView is null (isFinishing=${activity.isFinishing}, isDestroyed=${activity.isDestroyed})")
                        return
                    }
                    Log.d("CallActivity", "  effectView.isPlaying: ${effectView.isPlaying}")
                    Log.d("CallActivity", "  Calling effectView.play()")
                    effectView.play(EffectItem(effectFilePath, giftEffectItem.effectUrl))
                } catch (e: Exception) {
                    Log.e("CallActivity", "  Exception during play", e)
                    return
                }
                
                // 更新消息状态
                try {
                    message.pagPlayed = true
                    message.rewarded = true
                    IMCoreManager.getInstance().syncMessage(imMessage)
                    Log.d("CallActivity", "  Message status updated, playback initiated")
                } catch (e: Exception) {
                    Log.e("CallActivity", "  Exception during play", e)
                }
            }
        } catch (e: Exception) {
            Log.e("CallActivity", "  Exception in playEffect", e)
        }
    }
}
