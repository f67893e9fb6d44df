/*
 * Closes the call through activity.callFinish with an invite-failure message ending in reason, and
 * false.
 */
package com.dalsavan.app.ui.callvideo

class InviteFailureAction(
    private val activity: CallActivity,
    private val reason: String
) : (() -> Unit) {
    override fun invoke() {
        activity.callFinish(
            "邀请接口失败," + reason,
            false
        )
    }


}
