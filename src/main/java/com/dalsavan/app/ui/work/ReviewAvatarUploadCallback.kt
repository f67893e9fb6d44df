/*
 * Handles the upload result for the avatar file at filePath, and both outcomes close the loading
 * dialog first.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout

class ReviewAvatarUploadCallback(
    private val activity: ProfileReviewActivity,
    private val filePath: String
) : FileUploadUtils.FileUploadResult {

    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        activity.dismissLoadingDialog()
        (activity.binding.scale as ShapeLinearLayout).setGone()
        activity.fetchReviewStatus()
    }

    override fun onFailure(message: String, list: ArrayList<UploadFile>) {
        activity.dismissLoadingDialog()
        (activity.binding.skewMatrix as RoundedImageView).setFilePath(filePath)
        (activity.binding.scale as ShapeLinearLayout).setVisible()
        (activity.binding.position as ImageView).setVisible()
        (activity.binding.skew as TextView).setText(activity.getString(R.string.upload_failed))
        (activity.binding.skew as TextView).setTextColor(Color.parseColor("#FF3871"))
        ToastUtil.showToast(message)
    }
}
