/*
 * Handles taps on the feedback screen by clickType: loading feedback types, picking images or a
 * video, closing, clearing the chosen attachment and opening ImageCheckDialog.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.presenter.FeedbackPresenter
import com.dalsavan.app.ui.mine.dialog.ImageCheckDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.luck.picture.lib.config.SelectMimeType

class FeedbackClickListener(val activity: FeedbackActivity, val clickType: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.run {
            when(clickType){
                // The loading dialog is shown before the feedback types are requested.
                0 ->{
                    showLoadingDialog()
                    getFeedbackTypes()
                }
                1 ->{//图片反馈
                    // Up to maxPictureCount images may be picked, whereas the video branch below
                    // allows a single file.
                    requestMediaPermission(SelectMimeType.ofImage(), maxPictureCount)
                }
                2 ->{//视频反馈
                    requestMediaPermission(SelectMimeType.ofVideo(), 1)
                }
                3 ->{
                    finish()
                }
                // Clearing sets the presenter's fileKeyResult value to an empty string if that
                // LiveData exists, hides tvGiftTitle but keeps its space, removes ivAvatar and
                // shows ivVipTag.
                4 ->{//清空、、删除图片
                    viewBinding.tvGiftTitle.setInvisible()
                    (presenter as? FeedbackPresenter)?.fileKeyResult?.value = ""
                    viewBinding.ivAvatar.setGone()
                    viewBinding.ivVipTag.setVisible()
                }
                else ->{
                    val imageCheckDialog = ImageCheckDialog()
                    imageCheckDialog.showDialog(this, null)
                }
            }
        }
    }
}
