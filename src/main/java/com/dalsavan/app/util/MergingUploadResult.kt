package com.dalsavan.app.util

/**
 * Gathers images from onSuccess and videos from onFailure. The callback fires only when their
 * combined count equals allFiles.size, always images first.
 */
class MergingUploadResult(
    val images: ArrayList<String>,
    val videos: ArrayList<String>,
    val allFiles: ArrayList<String>,
    val callback: FileUploadUtils.FileUploadResult
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(mergeImponentUrlsImages: ArrayList<String>?) {
        images.addAll(mergeImponentUrlsImages!!)
        if (images.size + videos.size == allFiles.size) {
            callback.onSuccess(images)
            callback.onFailure("", videos)
        }
    }

    override fun onFailure(failMessage: String?, mergeImponentUrlsVideos: ArrayList<String>?) {
        videos.addAll(mergeImponentUrlsVideos!!)
        if (images.size + videos.size == allFiles.size) {
            callback.onSuccess(images)
            callback.onFailure(failMessage, videos)
        }
    }
}
