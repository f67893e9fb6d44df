/*
 * Applies a like-state reply to UserDetialPresenter: data updates the presenter's cached liked
 * flag, and the view's button always receives the resulting value.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class UserDetialIsLikeObserver constructor(
    private val presenter: UserDetialPresenter,
    private val showToast: Boolean
) : BaseObserver<LikeResult>() {

    override fun onReqSuccess(response: BaseResponse<LikeResult>) {

        val result = response.data

        // Without data the cached flag stays as it was.
        if (result == null) {
            presenter.view?.setButtonState(presenter.liked, showToast)
        } else {
            presenter.liked = result.isLike
            presenter.view?.setButtonState(presenter.liked, showToast)
        }

    }

    override fun onReqFailure(code: Int, msg: String?) {
        // Failure shows the cached value and never asks for a toast.
        presenter.view?.setButtonState(presenter.liked, false)
    }

}
