/*
 * Forwards a post-reward result to the owning ChatPresenter's view through showPostReward when the
 * response carries data and a view is attached; failures do nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class FindNotCollectionObserver(
    private val presenter: ChatPresenter
) : BaseObserver<PostRewardBean>() {
    override fun onReqSuccess(response: BaseResponse<PostRewardBean>) {
        response.data?.let {
            presenter.view?.showPostReward(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
