/*
 * Deletes a picture on the feedback screen. It removes the adapter item at index, frees one slot
 * in maxPictureCount, and drops the item's file_key from the presenter's uploadedFileKeys. It then
 * shows the bottom background below three items and adjusts the list width.
 */
package com.dalsavan.app.ui.mine

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.presenter.FeedbackPresenter
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.common.visible

/**
 * FeedbackActivity 删除图片的回调
 */
class UploadDeleteCallback(private val activity: FeedbackActivity) : (Int, UploadResponse) -> Unit {
    override fun invoke(index: Int, uploadResponse: UploadResponse) {
        // The item is read before remove(index) so its file_key is still known; the uploadResponse
        // argument is not used.
        val response = activity.mediaAdapter.mList[index]
        Log.d("TAG", "onDeleteClickAction: ${response.file_key}")
        activity.mediaAdapter.remove(index)
        // For example, deleting one of three pictures leaves two, so the background view is shown
        // again.
        if (activity.mediaAdapter.itemCount < 3) {
            activity.viewBinding.ivBottomBg.visible()
        }
        activity.maxPictureCount++
        (activity.presenter as FeedbackPresenter?)?.uploadedFileKeys?.remove(response.file_key)
        FeedbackActivity.adjustRecyclerWidth(activity, false, activity.viewBinding.tvMessageTime as RecyclerView)
    }
}
