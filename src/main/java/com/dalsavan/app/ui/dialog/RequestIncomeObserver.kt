/*
 * Fills the share poster with income data, then captures it as an image for saving. On success
 * each field goes into its poster view and the share text is stored on the dialog. A second later,
 * posterLayout is drawn into a bitmap that SaveImageRunnable saves on CoreThreadPool's executor.
 * On failure a toast is shown and both the loading dialog and the share dialog are dismissed.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.dalsavan.app.entity.share.ShareIncomeInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.thread.CoreThreadPool
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R

/**
 * 分享收益数据回调：填充海报内容，延时截取海报图片并保存
 */
class RequestIncomeObserver(private val dialog: SharePosterDialog) : BaseObserver<ShareIncomeInfo>() {
    override fun onReqSuccess(response: BaseResponse<ShareIncomeInfo>) {
        val d = response.data
        // When data is null, nothing is filled or captured; a toast is shown and both dialogs are dismissed.
        if (d == null) {
            ToastUtil.show(R.string.str_share_failure)
            dialog.loadingDialog?.dismissDialog()
            dialog.dismissDialog()
            return
        }
        d?.let { data ->
            (dialog.binding.ivAvatar as CircularImageView).setImageURI(data.avatar)
            (dialog.binding.tvDate as TextView).text = data.date
            (dialog.binding.income as TextView).text = "$" + data.show_income
            (dialog.binding.callIncome as TextView).text = data.call_income
            (dialog.binding.giftIncome as TextView).text = data.gift_income
            (dialog.binding.reward as TextView).text = data.reward
            (dialog.binding.tvInvitedCode as TextView).text = dialog.context?.getString(R.string.str_my_code_data, data.union_code)
            dialog.shareText = data.share_content
            dialog.binding.mRootView.postDelayed(Runnable {
                val poster = dialog.binding.mRootView
                // The bitmap matches the poster's pixel size at 4 bytes per pixel, so a 600x900
                // poster takes 2,160,000 bytes. A zero width or height makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                poster.draw(canvas)
                // Passes 0 to SaveImageRunnable, where the default share path passes 1.
                CoreThreadPool.executor.execute(Thread(SaveImageRunnable(dialog,bitmap,0), "SharePosterCanvas"))
            }, 1000)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.show(R.string.str_share_failure)
        dialog.loadingDialog?.dismissDialog()
        dialog.dismissDialog()
    }
}
