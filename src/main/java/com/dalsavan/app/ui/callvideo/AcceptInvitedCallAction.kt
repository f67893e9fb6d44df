/*
 * Accepts the invited call: hides the call display, accepts through CallManagerService for the
 * activity's channel and caller, then adds a timestamped entry to activity.logActions.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.call.CallManagerService

class AcceptInvitedCallAction(
    private val controls: CallActivity.MakeCallHolder,
    private val activity: CallActivity
) : (() -> Unit) {
    override fun invoke() {
        controls.callDisplay(false)
        CallManagerService.acceptInvitedCall(activity.channel, activity.caller, true)
        activity.logActions.add(
            CallActivity.LogUserAction(
                "同意打开工作模式并接听通话",
                System.currentTimeMillis()
            )
        )
    }


}
