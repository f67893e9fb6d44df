/*
 * Runs after each screenshot upload on the feedback screen. The response is added to the media
 * adapter, the list width is readjusted, the remaining picture count drops by one, and the bottom
 * background is hidden once the adapter holds three items.
 */
package com.dalsavan.app.ui.mine

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.presenter.FeedbackPresenter
import com.dalsavan.common.setGone

internal class ScreenShotUploadCallback(private val activity: FeedbackActivity) : Function1<UploadResponse, Unit> {
    override fun invoke(response: UploadResponse) {
        activity.mediaAdapter.add(response)
        FeedbackActivity.adjustRecyclerWidth(activity, true, activity.viewBinding.tvMessageTime as RecyclerView)
        Log.d("TAG", "getResUrlList:" + (activity.presenter as FeedbackPresenter?)?.uploadedFileKeys?.size + " ")
        Log.d("TAG", "itemCount:" + activity.mediaAdapter.itemCount + " ")
        val feedbackPresenter = activity.presenter as FeedbackPresenter?
        if (feedbackPresenter != null) {
            val it = feedbackPresenter.uploadedFileKeys
            // Loading is dismissed only when the presenter's uploaded key count equals the
            // adapter's item count, e.g. 2 keys and 2 items; a null presenter or key list leaves
            // it showing.
            if (it != null && it.size == activity.mediaAdapter.itemCount) {
                activity.dismissLoadingDialog()
            }
        }
        activity.maxPictureCount = activity.maxPictureCount.toInt() - 1
        if (activity.mediaAdapter.itemCount == 3) {
            activity.viewBinding.ivBottomBg.setGone()
        }
    }
}
