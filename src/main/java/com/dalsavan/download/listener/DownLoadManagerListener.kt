package com.dalsavan.download.listener

import download.DownloadResult

/**
 * Told when a managed download finishes, with its result.
 */
interface DownLoadManagerListener {
    fun onDownloadFinished(result: DownloadResult)
}
