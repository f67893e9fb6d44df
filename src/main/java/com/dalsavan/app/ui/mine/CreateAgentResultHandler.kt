/*
 * Logs an agent-creation outcome to analytics and, on success only, opens a dashboard page and
 * then closes the calling activity.
 */
package com.dalsavan.app.ui.mine

import com.evlato.event.Analytics

class CreateAgentResultHandler(
    private val activity: InvitedMakeMoneyActivity,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The event records "success" or "fail" under the key "result".
        Analytics.trackEventWithParams("create_agent_dashboard", hashMapOf("result" to if (result) "success" else "fail"))
        if (result) {
            // A null or empty link falls back to a fixed base address joined with DASHBOARD_PATH.
            if (activity.link.isNullOrEmpty()) {
                WebStaticActivity.launch(
                    activity,
                    "https://agent.dilselive.com/" + WebStaticActivity.DASHBOARD_PATH,
                    ""
                )
            } else {
                WebStaticActivity.launch(
                    activity,
                    activity.link!!,
                    ""
                )
            }
            activity.finish()
        }
    }
}
