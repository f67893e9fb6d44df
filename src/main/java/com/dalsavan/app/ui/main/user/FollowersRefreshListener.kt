/*
 * Maps pull-down to a page-1 reload and load-more to the next page, updating
 * FollowersFragment.page before each getFollowers call so FollowersListHandler replaces or appends
 * to match.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.presenter.UserRelationPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FollowersRefreshListener(private val fragment: FollowersFragment) : OnRefreshLoadMoreListener {
    /**
     * page is raised before the request, so from page 3 a load-more asks for page 4.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 加载更多
        fragment.page += 1
        (fragment.presenter as UserRelationPresenter?)?.getFollowers(fragment.page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 刷新
        fragment.page = 1
        (fragment.presenter as UserRelationPresenter?)?.getFollowers(fragment.page)
    }
}
