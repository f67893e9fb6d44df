/*
 * Plays a gift's animation effect from a local copy in the app's files/gifts directory,
 * downloading it first when needed. The path is the gifts directory plus the item's file name. A
 * missing or zero-length file is handed to the activity's downloadGiftEffect, and the function
 * returns without playing. The coroutine's isActive flag is checked before the file check and
 * again before playback. Playback is also skipped while a call is in progress, and exceptions are
 * logged rather than thrown.
 */
package com.dalsavan.app.ui.chat

import android.util.Log
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.GiftEffectItem
import com.dalsavan.common.BaseApp
import model.EffectItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.playGiftEffect(item: GiftEffectItem, activity: ChatActivity) {
    try {
        // 构建本地文件路径
        val giftDir = File(BaseApp.appContext.filesDir, "gifts")
        if (!giftDir.exists()) {
            giftDir.mkdirs()
            Log.d("ChatActivity", "  Created gifts directory")
        }

        val effectFilePath = "${giftDir.absolutePath}/${item.getFileName()}"
        Log.d("ChatActivity", "  effectFilePath: $effectFilePath")

        // ✅ 在执行前检查协程是否还活跃
        if (!isActive) {
            Log.w("ChatActivity", "  Coroutine cancelled before file check")
            return
        }

        // 检查本地文件是否已存在
        val file = File(effectFilePath)
        val fileExists = file.exists()
        val fileSize = if (fileExists) file.length() else 0L
        Log.d("ChatActivity", "  File exists: $fileExists, size: $fileSize bytes")

        // 如果本地文件不存在或为空，先下载
        if (fileSize == 0L) {
            Log.d("ChatActivity", "  File empty or not exists, downloading...")
            activity.downloadGiftEffect(effectFilePath, item)
            return
        }

        // ✅ 再次检查协程是否还活跃
        if (!isActive) {
            Log.w("ChatActivity", "  Coroutine cancelled before play")
            return
        }

        // ✅ 检查是否有通话正在进行
        if (CallManagerService.isCalling()) {
            Log.w("ChatActivity", "  Call started, cancelling playback")
            return
        }

        // 文件已存在，直接播放
        try {
            // A null binding or view skips playback, leaving only the error log.
            val effectView = activity.activityBinding?.effectView
            if (effectView == null) {
                Log.e("ChatActivity", "  effectView is null")
                return
            }

            Log.d("ChatActivity", "  Calling effectView.play()")
            effectView.play(
                EffectItem(
                    effectFilePath = effectFilePath,
                    effectUrl = item.effectUrl
                )
            )
        } catch (e: Exception) {
            Log.e("ChatActivity", "  Exception during play", e)
            e.printStackTrace()
        }
    } catch (e: Exception) {
        Log.e("ChatActivity", "  Exception in playPagEffect", e)
        e.printStackTrace()
    }
}
