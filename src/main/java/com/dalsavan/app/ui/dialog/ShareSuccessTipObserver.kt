/*
 * Writes the server's pop_content into the success dialog's tip. Null data or null content shows
 * the text "null", and a failed request changes nothing.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.share.ShareSuccessTip
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/** 分享结果提示回调：展示分享成功提示文案。 */
class ShareSuccessTipObserver(private val dialog: ShareSuccessTipDialog) : BaseObserver<ShareSuccessTip>() {
    override fun onReqSuccess(response: BaseResponse<ShareSuccessTip>) {
        dialog.binding.contentTv.text = (response.data?.pop_content).toString()
    }

    override fun onReqFailure(code: Int, msg: String?) {

    }
}
