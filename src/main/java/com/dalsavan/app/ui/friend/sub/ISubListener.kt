package com.dalsavan.app.ui.friend.sub

/** A likes sub-page that updates when the user follows or unfollows someone. */
interface ISubListener {
    fun onSubscriptionChanged(userId: Long)
}
