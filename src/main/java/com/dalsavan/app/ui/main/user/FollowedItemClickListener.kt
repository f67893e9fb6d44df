package com.dalsavan.app.ui.main.user

import com.dalsavan.app.entity.LikedUser
import com.dalsavan.app.presenter.UserRelationPresenter
import com.dalsavan.app.ui.adapter.FollowedAdapter

/**
 * Set as the adapter's item click listener in FollowedFragment.initData.
 */
class FollowedItemClickListener(val fragment: FollowedFragment) : FollowedAdapter.ItemViewClick {

    /**
     * A heart tap on a row: the presenter follows or unfollows that user, and
     * FollowedLikeResultHandler updates the row from the result.
     */
    fun onFollowClick(position: Int, item: LikedUser) {
        (fragment.presenter as UserRelationPresenter?)?.likeOrUnlike(item.id.toLong(), item.state != 1)
    }
}

typealias FollowedItemListener = FollowedItemClickListener
