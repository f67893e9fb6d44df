/*
 * Accepts the quick-reply list only on code 0, tags system entries with is_my false and the user's
 * own entries with is_my true, and then shows the list. A null sys list is skipped, while my is
 * iterated directly.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class QuickReplyListObserver(
    private val presenter: ChatPresenter
) : BaseObserver<QuickReplyEntity>() {
    override fun onReqSuccess(response: BaseResponse<QuickReplyEntity>) {
        if(response.code != 0){
            return
        }
        response.data?.let {
            // 标记系统快捷回复
            it.sys?.apply {
                forEach {
                    it.is_my = false
                }
            }
            it.my.forEach {
                it.is_my = true
            }
            presenter.view?.showQuickReply(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
