package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

/**
 * Result of following or unfollowing a user from the profile page: on success the presenter's
 * liked flag flips and the page shows the new state with its toast; a failure shows the message.
 */
class LikeOrUnLikeUserCallback(private val presenter: UserDataPresenter, private val peerId: Long) :
    BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.liked = !presenter.liked
        presenter.view?.updateRelation(presenter.liked, true)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }
}
