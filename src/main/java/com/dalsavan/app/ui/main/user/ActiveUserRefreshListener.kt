/*
 * Turns pull-to-refresh and load-more gestures into page requests on the fragment's presenter. It
 * sets fragment.pageNo first so the fragment's observer knows whether to replace or append.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.presenter.UserRelationPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ActiveUserRefreshListener(private val fragment: ActiveUserFragment) :
    OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageNo = 1
        (fragment.presenter as UserRelationPresenter?)?.let {
            val pageNo = fragment.pageNo
            it.getActiveUserList(pageNo)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNo goes up before the request, for example from 1 to 2, even when there is no
        // presenter.
        fragment.pageNo++
        (fragment.presenter as UserRelationPresenter?)?.let {
            val pageNo = fragment.pageNo
            it.getActiveUserList(pageNo)
        }
    }
}
