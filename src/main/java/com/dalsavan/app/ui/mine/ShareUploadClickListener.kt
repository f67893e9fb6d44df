/*
 * Handles the clicks of the share-upload screen, choosing the behaviour from the mode given at
 * construction. The image mode checks the activity's permissions first. When they are granted it
 * opens a gallery limited to one image, with no camera; otherwise it requests them with request
 * code 5443. The delete mode reads the resource id from the presenter and sends a delete request
 * through the upload model's file service. The result goes to the presenter's
 * DeleteResourceObserver.
 */
package com.dalsavan.app.ui.mine

import pub.devrel.easypermissions.EasyPermissions
import android.view.View
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.net.service.FileService
import com.dalsavan.app.presenter.ShareUploadPresenter
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.luck.picture.lib.config.SelectMimeType

class ShareUploadClickListener(
    private val activity: ShareUploadActivity,
    private val mode: Int,
) : View.OnClickListener {
    // 0 closes the screen, 1 picks an image, anything else deletes the uploaded resource
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The permission array is spread as varargs, and every listed permission must be
                // granted for the gallery to open.
                if (EasyPermissions.hasPermissions(activity, *activity.permissions)) {
                    PictureSelectHelper.PictureSelectBuilder().also {
                        it.activity = activity
                        it.maxSelectNum = 1
                        it.displayCamera = false
                        it.mimeType = SelectMimeType.ofImage()
                    }.openGallery2()
                } else {
                    // Without the permissions this click only asks for them, with a rationale
                    // string, and does not open the gallery.
                    EasyPermissions.requestPermissions(
                        activity,
                        activity.getString(R.string.apply_permission_tip) ?: "",
                        5443,
                        *activity.permissions,
                    )
                }
            }

            else -> {
                val shareUploadPresenter = activity.presenter as ShareUploadPresenter?
                val resDbId: Int = shareUploadPresenter?.resDbId!!
                val shareUploadPresenter2 = activity.presenter as ShareUploadPresenter?
                if (shareUploadPresenter2 != null) {
                    val fileModel: FileModel = shareUploadPresenter2.uploadModel
                    val fileService: FileService? =
                        fileModel.fileServiceLazy.value as FileService?
                    val deleteResourceCallback = ShareUploadPresenter.DeleteResourceObserver(shareUploadPresenter2)
                    // The request is bound to the upload model's lifecycle, and its result goes to
                    // a delete observer built from the same presenter.
                    BaseModel.doRequestWithObserver(
                        fileService?.deleteResource("1", resDbId), fileModel.lifecycle, deleteResourceCallback)
                }
            }
        }
    }
}
