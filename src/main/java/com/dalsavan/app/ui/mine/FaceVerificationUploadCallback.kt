/*
 * Handles the face verification upload result: success dismisses the loading dialog and closes the
 * activity, while failure dismisses it and shows the message, leaving the screen open.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import java.util.ArrayList

class FaceVerificationUploadCallback(val activity: FaceVerificationActivity) : FileUploadUtils.FileUploadResult {

    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        activity.run {
            dismissLoadingDialog()
            finish()
        }
    }

    override fun onFailure(msg: String, list: ArrayList<UploadFile>) {
        activity.dismissLoadingDialog()
        ToastUtil.show(msg)
    }
}
