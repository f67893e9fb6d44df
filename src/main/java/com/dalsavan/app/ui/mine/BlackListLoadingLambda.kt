/*
 * Maps a loading flag onto BlackListActivity's dialog: true shows the loading dialog and false
 * dismisses it.
 */
package com.dalsavan.app.ui.mine

class BlackListLoadingLambda(
    private val activity: BlackListActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (!isLoading) {
            activity.dismissLoadingDialog()
            return
        }

        activity.showLoadingDialog()
    }
}
