/*
 * Refuses the invited call on the activity's channel, then adds a timestamped entry to
 * activity.logActions recording the cancel from the dialog.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.call.CallManagerService

class RefuseInvitedCallAction(private val activity: CallActivity) : (() -> Unit) {
    override fun invoke() {
        CallManagerService.refuseInvitedCall(activity.channel)

        activity.logActions.add(
            CallActivity.LogUserAction(
                "工作模式弹窗取消通话",
                System.currentTimeMillis()
            )
        )
    }


}
