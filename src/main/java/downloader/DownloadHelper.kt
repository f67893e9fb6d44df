package downloader

import download.OkDownload

/**
 * Gives the download engine: reading instance builds it, from the context of the engine's
 * provider, the first time.
 */
object DownloadHelper {
    val instance: OkDownload
        get() = OkDownload.getInstance()
}
