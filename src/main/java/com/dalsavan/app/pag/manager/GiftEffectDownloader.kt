/*
 * Downloads one gift effect file into a target directory and merges concurrent requests for the
 * same URL through the shared GiftEffectCache.pendingDownloads map. The first caller for a URL
 * registers a CompletableDeferred and downloads into a sibling "_temp" file. It then moves that
 * file into place with GiftEffectCache.renameTempFile and completes the deferred with SUCCESS or
 * FAILED. Later callers for the same URL only await that deferred. The map entry is dropped when
 * the attempt ends, so a later call can try again.
 */
package com.dalsavan.app.pag.manager

import android.util.Log
import b7.TipsClickHandler
import com.dalsavan.app.entity.GiftEffectItem
import app.dispatch.StringUtils2
import downloader.DownloadRequest
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class GiftEffectDownloader(val targetDir: File, val item: GiftEffectItem) {

    suspend fun realDownload() {
        val finalPath = StringUtils2.join(targetDir.absolutePath, "/", item.fileName)
        val downloadUrl = item.effectUrl

        Log.d("PagPreloader", "realDownload: 开始下载流程, 文件路径=$finalPath, URL=$downloadUrl")

        if (downloadUrl.isNullOrEmpty()) {
            Log.e("PagPreloader", "realDownload: URL 为空，无法下载")
            return
        }

        val targetFile = File(finalPath)
        // Canonical paths resolve ".." segments, and the appended separator stops a sibling
        // directory from matching the prefix. For example, with targetDir /data/fx, the fileName
        // "../x.pag" resolves to /data/x.pag and /data/fx2/a does not start with "/data/fx/", so
        // both return without downloading.
        if (!targetFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
            Log.e("PagPreloader", "realDownload: 文件路径不在目标目录内, 文件路径=$finalPath")
            return
        }
        // A zero-length file counts as missing and is downloaded again, while any non-empty file
        // is accepted without checking its content.
        if (targetFile.exists() && targetFile.length() > 0) {
            Log.d("PagPreloader", "realDownload: 文件已存在且有效, 大小=${targetFile.length()} bytes")
            return
        }

        val pendingDownloads = GiftEffectCache.pendingDownloads
        val deferred: CompletableDeferred<GiftEffectCache.PreloadResult> = TipsClickHandler.newDeferred()
        // Registered under the URL in one step with the check, before any file work, so a second
        // caller for the same URL waits on this deferred instead of starting its own transfer.
        val existingDeferred = pendingDownloads.putIfAbsent(downloadUrl, deferred)
        if (existingDeferred != null) {
            Log.d("PagPreloader", "realDownload: 文件正在下载中，等待下载完成")
            // The waiter ignores the result and returns either way, so it ends the same way
            // whether the other download succeeded or failed.
            val result = existingDeferred.await()
            Log.d("PagPreloader", "realDownload: 等待下载完成，结果=$result")
            return
        }

        try {
            val tempFilePath = "${finalPath}_temp"
            val tempFile = File(tempFilePath)

            // Leftover data from an earlier attempt is removed so the new transfer does not start
            // on top of it.
            if (tempFile.exists()) {
                Log.d("PagPreloader", "realDownload: 删除已存在的临时文件")
                tempFile.delete()
            }

            Log.d("PagPreloader", "realDownload: 开始下载文件")
            val downloadRequest = DownloadRequest(downloadUrl, tempFilePath)
            DownloadManager.instance.download(downloadRequest)

            // Status ordinal 2 means the download succeeded, 3 means it failed
            when (downloadRequest.status.ordinal) {
                2 -> {
                    Log.d("PagPreloader", "realDownload: 下载成功，开始重命名")
                    val downloadedFile = File(tempFilePath)
                    // A success status alone is not enough: a missing or empty temp file is
                    // deleted and reported as FAILED.
                    if (downloadedFile.exists() && downloadedFile.length() != 0L) {
                        // The file reaches finalPath only after this validation, so a partial
                        // download stays under the _temp name.
                        val renameSuccess = GiftEffectCache.renameTempFile(tempFilePath, finalPath)
                        if (renameSuccess) {
                            val finalFile = File(finalPath)
                            Log.d(
                                "PagPreloader",
                                "realDownload: 文件重命名成功, 最终路径=$finalPath, 大小=${finalFile.length()} bytes"
                            )
                            deferred.complete(GiftEffectCache.PreloadResult.SUCCESS)
                        } else {
                            Log.e("PagPreloader", "realDownload: 文件重命名失败，清理临时文件")
                            File(tempFilePath).delete()
                            deferred.complete(GiftEffectCache.PreloadResult.FAILED)
                        }
                    } else {
                        Log.e(
                            "PagPreloader",
                            "realDownload: 下载的临时文件无效, 存在=${downloadedFile.exists()}, 大小=${downloadedFile.length()}"
                        )
                        downloadedFile.delete()
                        deferred.complete(GiftEffectCache.PreloadResult.FAILED)
                    }
                }

                3 -> {
                    Log.e("PagPreloader", "realDownload: 下载失败")
                    val tempFileCleanup = File(tempFilePath)
                    if (tempFileCleanup.exists()) {
                        tempFileCleanup.delete()
                        Log.d("PagPreloader", "realDownload: 已清理临时文件")
                    }
                    deferred.complete(GiftEffectCache.PreloadResult.FAILED)
                }

                else -> {
                    Log.w("PagPreloader", "realDownload: 未预期的下载状态=${downloadRequest.status}")
                    val tempFileCleanup = File(tempFilePath)
                    if (tempFileCleanup.exists()) {
                        tempFileCleanup.delete()
                    }
                    deferred.complete(GiftEffectCache.PreloadResult.FAILED)
                }
            }
        } catch (e: Exception) {
            Log.e("PagPreloader", "realDownload: 下载过程发生异常", e)
            // Each branch of the when and this catch completes the deferred, which releases every
            // caller waiting on it.
            deferred.complete(GiftEffectCache.PreloadResult.FAILED)
        } finally {
            // Removal runs after completion, so waiters already hold their result, and the next
            // call for this URL starts a fresh attempt.
            pendingDownloads.remove(downloadUrl)
        }
    }

}
