/*
 * Routes taps on the face verification screen by clickType: 0 closes the activity, 1 shows the
 * sample dialog once permissions are granted, and any other value uploads the recorded videos. A
 * sample dialog selection leads to the audio permission request. The upload reports back through
 * FaceVerificationUploadCallback, which closes the loading dialog that this listener opens.
 */
package com.dalsavan.app.ui.mine

import android.os.Bundle
import android.view.View
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog
import com.dalsavan.app.util.FileUploadUtils
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.ArrayList

class FaceVerificationClickListener(val activity: FaceVerificationActivity, val clickType: Int)
                                    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {

            when(clickType){
                0 ->{ finish() }
                1 ->{//查看示例
                    // If EasyPermissions.hasPermissions returns false, EasyPermissions.requestPermissions is called with imageSampleRequestCode and the
                    // same permission list, and the dialog is not shown.
                    if(!EasyPermissions.hasPermissions(this, *FaceVerificationActivity.requiredPermissions.toTypedArray())) {
                        EasyPermissions.requestPermissions(this, getString(com.dalsavan.social.R.string.apply_permission_tip),
                                FaceVerificationActivity.imageSampleRequestCode,
                                *FaceVerificationActivity.requiredPermissions.toTypedArray())
                    }else{
                        // Picking any item in the sample dialog dismisses it and requests audio
                        // permission through ImgSampleSelectListener.
                        val imgSampleDialog = ImgSampleDialog()
                        imgSampleDialog.listener = ImgSampleSelectListener(imgSampleDialog, this)
                        imgSampleDialog.showDialog(this, Bundle().apply { putInt("type",2) })
                    }
                }
                else ->{//提交
                    // Submitting needs quinaryView to be clickable and at least one video;
                    // otherwise the tap does nothing and no loading dialog appears.
                    if(viewBinding.quinaryView.isClickable && videoBeans.isNotEmpty()) {
                        showLoadingDialog()
                        // Each video path becomes an UploadFile named after its last path segment,
                        // so /x/y/face.mp4 is sent as face.mp4.
                        val videoList = videoBeans.map {
                            UploadFile(4, 2,
                                    File(it.imgResource).name, File(it.imgResource)) }.toMutableList()
                        // The callback dismisses the loading dialog on either result and closes
                        // the screen only on success.
                        FileUploadUtils.uploadFiles(ArrayList(videoList),
                                FaceVerificationUploadCallback(this))
                    }
                }
            }
        }
    }
}
