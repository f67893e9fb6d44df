/*
 * Completion callback for a share upload. On failure it dismisses the loading dialog and shows a
 * toast. On success it shows a toast, closes every open TaskDetailActivity, and finishes the
 * upload activity.
 */
package com.dalsavan.app.ui.mine

import android.app.Activity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class ShareUploadResultCallback(private val activity: ShareUploadActivity) :
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (!isSuccess) {
            activity.dismissLoadingDialog()
            ToastUtil.show(activity.getString(R.string.str_upload_fail))
        } else {
            ToastUtil.show(activity.getString(R.string.str_upload_success))
            val iterator = ActivityLifecycleCallback.activities.iterator()
            while (iterator.hasNext()) {
                // This local activity shadows the constructor property inside the loop; the
                // finish() after the loop refers to the ShareUploadActivity.
                val activity = iterator.next() as Activity?
                if (activity == null) {
                    iterator.remove()
                } else if (activity::class.java == TaskDetailActivity::class.java) {
                    iterator.remove()
                    activity.finish()
                }
            }
            activity.finish()
        }
    }
}
