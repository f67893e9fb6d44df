package com.dalsavan.app.presenter

import com.dalsavan.app.util.FileUploadUtils

/**
 * Result handler for callers that ignore both the success and the failure outcome.
 */
internal class NoOpFileUploadResult : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<*>?) {}

    override fun onFailure(message: String?, list: ArrayList<*>?) {}
}
