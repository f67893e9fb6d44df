/*
 * Applies a follow or unfollow result to the followed list. It shows a toast, then sets the state
 * of every row whose id matches the result's user id and redraws only those rows: state 1 after a
 * follow, 2 after an unfollow. FollowedItemClickListener requests a follow whenever a row's state
 * is not 1, so a row toggles between these two values.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.entity.LikedUser
import com.dalsavan.common.ToastUtil

class FollowedLikeResultHandler(private val fragment: FollowedFragment) : Function1<Pair<Long, LikeResult>, Unit> {

    override fun invoke(pair: Pair<Long, LikeResult>) {
        if (pair.second.isLike) {
            ToastUtil.showToast("Follow")
        } else {
            ToastUtil.showToast("unFollow")
        }
        // With no adapter, only the toast is shown.
        val adapter = fragment.adapter
        if (adapter != null) {
            // Row ids are strings while the result carries a Long, so ids are compared as text; a
            // result of (42, follow) sets state 1 on rows with id "42".
            val targetId = pair.first.toString()
            if (pair.second.isLike) {
                for ((index, item) in (adapter.items as List<LikedUser>).withIndex()) {
                    if (item.id == targetId) {
                        item.state = 1
                        adapter.notifyItemChanged(index)
                    }
                }
            } else {
                for ((index, item) in (adapter.items as List<LikedUser>).withIndex()) {
                    if (item.id == targetId) {
                        item.state = 2
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
