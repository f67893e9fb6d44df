/*
 * Applies each emitted page of followed users, choosing by FollowedFragment.page. Page 1 ends the
 * refresh and replaces the rows; later pages end load-more and append. The placeholder then shows
 * only if an adapter exists and holds no rows.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.entity.LikedUser
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible

class FollowedListHandler(private val fragment: FollowedFragment) : Function1<List<LikedUser>?, Unit> {

    override fun invoke(listData: List<LikedUser>?) {
        if (fragment.page == 1) {
            fragment.binding.refreshLayout.finishRefresh()
            fragment.adapter?.setData(listData)
        } else {
            fragment.binding.refreshLayout.finishLoadMore()
            fragment.adapter?.addAll(listData)
        }
        val adapter = fragment.adapter
        if (adapter != null && adapter.items.size <= 0) {
            fragment.binding.placeholderView.setVisible()
        } else {
            fragment.binding.placeholderView.setGone()
        }
    }
}
