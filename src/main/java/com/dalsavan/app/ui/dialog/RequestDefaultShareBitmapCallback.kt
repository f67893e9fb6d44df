/*
 * Receives the loaded share image. A null bitmap shows a failure toast and dismisses both the
 * loading dialog and the share dialog. A real bitmap is passed to SaveImageRunnable on
 * CoreThreadPool's executor.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.thread.CoreThreadPool
import com.dalsavan.social.R

/** 分享素材图片加载回调：成功后转后台线程保存分享图。 */
internal class RequestDefaultShareBitmapCallback(private val dialog: SharePosterDialog) : (Bitmap?) -> Unit {
    override fun invoke(bmp: Bitmap?) {
        if (bmp == null) {
            ToastUtil.show(R.string.str_share_failure)
            dialog.loadingDialog?.dismissDialog()
            dialog.dismissDialog()
        } else {
            CoreThreadPool.executor.execute(Thread(SaveImageRunnable(dialog,bmp,1), "SharePosterDownload"))
        }
    }
}
