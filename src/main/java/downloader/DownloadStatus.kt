package downloader

/** Where a [DownloadRequest] stands; the download manager sets it. */
enum class DownloadStatus {
    WAITING,
    DOWNLOADING,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAIL
}
