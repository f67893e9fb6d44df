/*
 * Works as a function taking a View and asks the activity's presenter to clear the friend list.
 */
package com.dalsavan.app.ui.friend

import android.view.View

class ClearFriendListListener(
    private val activity: FriendNewActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val presenter = activity.presenter as FriendNewActivity.NewFriendPresenter?
        presenter ?: return
        presenter.clearFriendList()
    }

}
