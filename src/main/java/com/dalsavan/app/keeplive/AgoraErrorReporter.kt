/*
 * Reports a failed RTM query as an analytics event with the current uid and a check_state of
 * "error_" plus the code, e.g. "error_3".
 */
package com.dalsavan.app.keeplive

import com.evlato.event.Analytics
import app.store.UserFileStore

internal object AgoraErrorReporter : (Int) -> Unit {

    override fun invoke(errorCode: Int) {
        Analytics.trackEventWithParams(
            "im_check_agora_status",
            mapOf(
                "uid" to UserFileStore.getInstance().getUid().toString(),
                "check_state" to "error_${errorCode}",
            ),
        )
    }
}
