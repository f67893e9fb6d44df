package downloader

/** One file to fetch from url into filePath; status tells the caller how it went. */
class DownloadRequest(val url: String, val filePath: String) {
    @Volatile
    var status: DownloadStatus = DownloadStatus.WAITING
}
