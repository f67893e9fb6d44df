package com.dalsavan.app.ui.work

import android.view.View
import com.dalsavan.app.entity.work.ReviewStatus

/**
 * Taps do nothing while the status for the chosen mode is anything but 0 or 3.
 */
class ReviewVerifyClickListener(
    private val status: ReviewStatus,
    private val activity: ProfileReviewActivity,
    private val mode: Int
) : View.OnClickListener {

    // Modes 0 and 1 handle face verification, all others avatar verification;
    // each acts only while its status is 0 or 3
    override fun onClick(view: View) {
        when (mode) {
            // Both 0 and 1 open video recording.
            0, 1 -> {
                if (status.faceVerify == 3 || status.faceVerify == 0) {
                    activity.openVideoRecord()
                }
            }
            else -> {
                // Every other mode value opens the image picker.
                if (status.avatarVerify == 3 || status.avatarVerify == 0) {
                    activity.openImagePicker()
                }
            }
        }
    }
}
