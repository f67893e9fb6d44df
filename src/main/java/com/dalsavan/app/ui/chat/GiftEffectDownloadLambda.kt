/*
 * Downloads a gift effect into a temp file beside its target, moves it into place, and then calls
 * playGiftEffect on the main dispatcher. Coroutine cancellation is checked before the download
 * starts and again before the rename.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.GiftEffectItem
import com.dalsavan.app.pag.manager.DownloadManager
import downloader.DownloadRequest
import downloader.DownloadStatus
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Downloads the gift effect file, then plays it on the main dispatcher.
 */
internal suspend fun ChatActivity.downloadGiftEffect(filePath: String, gift: GiftEffectItem) {
    if (!coroutineContext.isActive) return
    // The download goes to filePath plus "_temp", e.g. /x/a becomes /x/a_temp. Any earlier temp
    // file is deleted first so old data is not left behind.
    val tempFile = File("${filePath}_temp")
    if (tempFile.exists()) {
        tempFile.delete()
    }
    val downloadUrl = gift.effectUrl
    if (downloadUrl.isNullOrEmpty()) return

    val downloadRequest = DownloadRequest(downloadUrl, tempFile.path)
    DownloadManager.instance.download(downloadRequest)

    // The status is read once, right after download returns. Any status other than
    // DOWNLOAD_SUCCESS ends the call without renaming or playing.
    val status = downloadRequest.status

    if (coroutineContext.isActive && status == DownloadStatus.DOWNLOAD_SUCCESS) {
        val result = tempFile.renameTo(File(filePath))
        // Playback needs a successful rename and a target file that is not empty.
        if (result && File(filePath).exists() && File(filePath).length() > 0L) {
            withContext(Dispatchers.Main) {
                playGiftEffect(filePath, gift)
            }
        }
    }
}
