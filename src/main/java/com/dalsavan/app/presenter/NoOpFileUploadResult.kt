/*
 * Implements FileUploadUtils.FileUploadResult with empty callbacks, so upload success and failure
 * results are accepted and ignored.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils

internal class NoOpFileUploadResult : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<UploadSuccess>) {}

    override fun onFailure(message: String, list: ArrayList<UploadFile>) {}
}
