package com.dalsavan.app.entity.relation

/**
 * Whether the new-friends tab has unseen changes (users/newFriendsLogDot).
 */
data class FriendsTitleDot(
    val dot: Int
)
