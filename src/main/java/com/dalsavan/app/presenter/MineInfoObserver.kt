package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * Shows weekly_total_income through showUnreadCount, with 0 when the data or field is missing.
 */
class MineInfoObserver(
    private val presenter: ChatPresenter
) : BaseObserver<AnchorInfo>() {
    override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
        presenter.view?.run {
            setOnlineStatus(response.data?.weekly_total_income ?: 0)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
