/*
 * Downloads each gift effect file at most once at a time per URL and reports SUCCESS or FAILED. A
 * ConcurrentHashMap of CompletableDeferred values lets later callers for the same URL wait for the
 * first caller's result. That first caller writes to a "_temp" sibling through DownloadManager and
 * renames it to the final path only after a non-empty download, so a file at the final path is
 * treated as complete. PreloadObserver fills urls and launches its preloads on scope.
 */
package com.dalsavan.app.pag.manager

import com.dalsavan.app.model.GiftModel
import android.util.Log
import downloader.DownloadRequest
import downloader.DownloadStatus
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 基于协程的PAG礼物资源管理器
 */
object GiftEffectCache {


    /**
     * Maps gift id to effect URL; PreloadObserver writes it, and nothing in this object reads it.
     */
    val urls = ConcurrentHashMap<String, String>()

    private val downloading = ConcurrentHashMap<String, CompletableDeferred<PreloadResult>>()

    /**
     * The IO dispatcher runs the launched preloads; the scope lives as long as this object.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    /** The gift requests of the preload, tied to no screen's lifecycle. */
    val giftModel = lazy { GiftModel(null) }

    /**
     * 预加载并返回结果
     */
    suspend fun downloadFile(url: String, filePath: String): PreloadResult {
        Log.d("PagPreloader", "downloadFile: 请求下载, URL=$url, 文件路径=$filePath")
        val file = File(filePath)
        // A non-empty file at the final path counts as done, because it can only appear there
        // through the rename below.
        if (file.exists() && file.length() > 0) {
            Log.d("PagPreloader", "downloadFile: 文件已存在且有效, 大小=${file.length()} bytes")
            return PreloadResult.SUCCESS
        }

        // 检查正在下载
        val deferred = CompletableDeferred<PreloadResult>()
        // putIfAbsent is atomic, so only one caller per URL downloads. The key is the URL alone,
        // so a waiting caller with a different filePath gets the first caller's result, and its
        // own path is not written.
        val existingDeferred = downloading.putIfAbsent(url, deferred)
        if (existingDeferred != null) {
            Log.d("PagPreloader", "downloadFile: 文件正在下载中，等待下载完成")
            val awaited = existingDeferred.await()
            Log.d("PagPreloader", "downloadFile: 等待下载完成，结果=$awaited")
            return awaited
        }
        var result = PreloadResult.FAILED
        try {

            // For example, ".../gifts/a.pag" downloads to ".../gifts/a.pag_temp", and any leftover
            // temp file from an earlier attempt is deleted first.
            val tempPath = "${filePath}_temp"
            val tempFile = File(tempPath)
            if (tempFile.exists()) {
                Log.d("PagPreloader", "downloadFile: 删除已存在的临时文件")
                tempFile.delete()
            }
            Log.d("PagPreloader", "downloadFile: 开始下载文件")
            val downloadRequest = DownloadRequest(url,tempPath)
            // This is a blocking call inside a suspend function; it runs on the caller's
            // dispatcher, which here is IO.
            DownloadManager.instance.download(downloadRequest)
            when (downloadRequest.status) { DownloadStatus.DOWNLOAD_SUCCESS -> {
                Log.d("PagPreloader", "downloadFile: 下载成功，开始重命名")
                val pagTempFile = File(tempPath)
                // Rejects a zero-length download so that an empty file never reaches the final
                // path and passes the existence check above.
                if (pagTempFile.exists() && pagTempFile.length() != 0L) {
                    // renameTo reports failure by returning false rather than throwing.
                    val renameSuccess = rename(tempPath, filePath)
                    result = if (renameSuccess) {
                        Log.d("PagPreloader", "downloadFile: 文件下载并重命名成功, 最终路径=$filePath, 大小=${File(filePath).length()} bytes")
                        PreloadResult.SUCCESS
                    } else {
                        Log.e("PagPreloader", "downloadFile: 文件重命名失败，清理临时文件")
                        File(tempPath).delete()
                        PreloadResult.FAILED
                    }
                } else {
                    val pagTemp = File(tempPath)
                    val exists = pagTemp.exists()
                    val length = pagTemp.length()
                    Log.e("PagPreloader", "downloadFile: 下载的临时文件无效, 存在=$exists, 大小=$length")
                    pagTemp.delete()
                    result = PreloadResult.FAILED
                }
            }

                DownloadStatus.DOWNLOAD_FAIL ->  {
                    Log.e("PagPreloader", "downloadFile: 下载失败")
                    val failedTemp = File(tempPath)
                    if (failedTemp.exists()) {
                        failedTemp.delete()
                        Log.d("PagPreloader", "downloadFile: 已清理临时文件")
                    }
                    result = PreloadResult.FAILED
                }

                else -> {
                    Log.w("PagPreloader", "downloadFile: 未预期的下载状态=${downloadRequest.status}")
                    val tempFile = File(tempPath)
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    result = PreloadResult.FAILED

                }
            }
            // The deferred is completed before the finally block removes the map entry, so waiters
            // always receive this result.
            deferred.complete(result)
            return result
        } catch (e: Exception) {
            Log.e("PagPreloader", "downloadFile: 下载过程发生异常", e)
            result = PreloadResult.FAILED
            // Completing the deferred on failure keeps waiters for this URL from suspending
            // forever.
            deferred.complete(result)
            return result
        } finally {
            // Removing the entry lets a later call either hit the existence check or start a new
            // download.
            downloading.remove(url)
        }
    }

    private suspend fun rename(from: String, to: String): Boolean {
        val fromFile = File(from)
        val toFile = File(to)
        val success = fromFile.renameTo(toFile)
        return success
    }

    /**
     * 预加载结果
     */
    enum class PreloadResult {
        SUCCESS,    // 成功
        FAILED      // 失败
    }

}
