/*
 * Handles a finished upload for ShareUploadActivity. It closes the loading dialog, hides the add
 * placeholder, shows the uploaded picture and its delete icon, re-enables the upload button and
 * loads the picture from small_res_url.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UploadRespCallBackData
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import kotlin.jvm.internal.Lambda

internal class UploadResultHandler(
    private val activity: ShareUploadActivity,
) : Lambda<Unit>(1),
    Function1<UploadRespCallBackData, Unit> {
    override fun invoke(result: UploadRespCallBackData) {
        activity.dismissLoadingDialog()
        activity.binding.ivAddPic.setInvisible()
        activity.binding.ivRealPic.setVisible()
        activity.binding.ivPicDelete.setVisible()
        activity.enableUploadButton()
        activity.binding.ivRealPic.setImageURI(result.small_res_url)
    }
}
