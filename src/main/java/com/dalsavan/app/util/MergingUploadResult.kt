/*
 * Collects the two halves of a mixed upload into shared lists: onSuccess appends uploaded images,
 * onFailure appends videos. When their combined size reaches allFiles.size, the wrapped callback
 * gets onSuccess(images) then onFailure(videos), with an empty message if an image batch completed
 * it.
 */
package com.dalsavan.app.util

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess

class MergingUploadResult(
    val images: ArrayList<UploadSuccess>,
    val videos: ArrayList<UploadFile>,
    val allFiles: ArrayList<UploadFile>,
    val callback: FileUploadUtils.FileUploadResult?
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(mergeImponentUrlsImages: ArrayList<UploadSuccess>) {
        images.addAll(mergeImponentUrlsImages)
        if (images.size + videos.size == allFiles.size) {
            callback?.onSuccess(images)
            callback?.onFailure("", videos)
        }
    }

    override fun onFailure(failMessage: String, mergeImponentUrlsVideos: ArrayList<UploadFile>) {
        videos.addAll(mergeImponentUrlsVideos)
        if (images.size + videos.size == allFiles.size) {
            callback?.onSuccess(images)
            callback?.onFailure(failMessage, videos)
        }
    }
}
