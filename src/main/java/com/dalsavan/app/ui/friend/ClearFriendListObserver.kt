/*
 * Reacts to a clear request: on success it reloads the new-friends list through presenter.refresh,
 * and on failure it does nothing.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ClearFriendListObserver(private val presenter: FriendNewActivity.NewFriendPresenter) :
    BaseObserver<Any?>() {
    override fun onReqSuccess(response: BaseResponse<Any?>) {
        presenter.refresh()
    }

    override fun onReqFailure(code: Int, message: String?) {
    }
}
