/*
 * Applies each emitted page of followers: page 1 ends the refresh and replaces the rows, and later
 * pages end load-more and append. The placeholder then shows only if an adapter exists and is
 * empty.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.entity.relation.Followers
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible

class FollowersListHandler(private val fragment: FollowersFragment) : Function1<List<Followers>?, Unit> {

    override fun invoke(dataList: List<Followers>?) {
        if (fragment.page == 1) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.adapter?.setData(dataList)
        } else {
            fragment.binding.refreshLayout.finishLoadMore()
            fragment.adapter?.addAll(dataList)
        }
        val adapter = fragment.adapter
        // With a null adapter, the placeholder is hidden.
        if (adapter != null && adapter.items.size <= 0) {
            fragment.binding.placeholderView.setVisible()
        } else {
            fragment.binding.placeholderView.setGone()
        }
    }
}
