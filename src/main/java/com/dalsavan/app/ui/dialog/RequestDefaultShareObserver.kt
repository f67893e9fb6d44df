/*
 * Handles the default share content. It stores the share text on the dialog, picks one image URL
 * at random, and loads that image at 340 by 170 into RequestDefaultShareBitmapCallback. A failed
 * request shows a toast and closes both dialogs.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.share.ShareInvitedContent
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.imageloader.ImageLoader
import com.dalsavan.social.R

/** 默认分享素材回调：随机取一张素材图并加载。 */
class RequestDefaultShareObserver(private val dialog: SharePosterDialog) : BaseObserver<ShareInvitedContent>() {
    override fun onReqSuccess(response: BaseResponse<ShareInvitedContent>) {
        val data = response.data
        dialog.shareText = data?.share_content
        // The shuffle works in place, so taking the first element then gives a random pick. A null
        // or empty list leaves the URL as "".
        data?.res_url_list?.shuffle()
        val url = data?.res_url_list?.getOrNull(0) ?: ""
        ImageLoader.getInstance().loadBitmap(url, 340, 170, RequestDefaultShareBitmapCallback(dialog))
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.show(R.string.str_share_failure)
        dialog.loadingDialog?.dismissDialog()
        dialog.dismissDialog()
    }
}
