/*
 * Turns refresh-layout gestures into paging on the fragment's shared page counter. A refresh
 * resets the counter to 1 and a load-more raises it by one. Both then request that page from the
 * presenter.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.presenter.UserRelationPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener(val fragment: FriendListFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        (fragment.presenter as UserRelationPresenter?)?.getFriendsList(fragment.page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        (fragment.presenter as UserRelationPresenter?)?.getFriendsList(fragment.page)
    }
}
