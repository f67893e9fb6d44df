/*
 * A result of 0 schedules a refresh after 2000 ms; any other value, null included, dismisses the
 * loading dialog.
 */
package com.dalsavan.app.ui.mine

class ShareInvitedLoadingCallback(val activity: ShareInvitedActivity) : Function1<Int?, Unit> {

    override fun invoke(int: Int?) {
        activity.run {
            if(int == 0){
                window.decorView.postDelayed(ShareInvitedRefreshTask(this, 0), 2000)
            }else dismissLoadingDialog()
        }
    }
}
