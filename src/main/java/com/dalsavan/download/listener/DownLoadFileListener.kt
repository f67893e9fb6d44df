/*
 * Extends the download library's listener with start and end callbacks that carry the task and, on
 * end, the reason it finished.
 */
package com.dalsavan.download.listener

import download.DownloadTask

import com.liulishuo.okdownload.core.cause.EndCause

import com.liulishuo.okdownload.DownloadListener

interface DownLoadFileListener : DownloadListener {
    fun onDownLoadStart(task: DownloadTask)
    fun onDownLoadEnd(task: DownloadTask, cause: EndCause, realCause: Exception?)
}
