/*
 * Turns a click on the bound view into a call to the activity's peer through CallManagerService.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.call.CallManagerService

/**
 * 点击后向该主播发起通话
 */
class AnchorCallClickListener(private val activity: UserDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // peerId is read at click time, so the current value is used.
        CallManagerService.makeCall(view.context, activity.peerId.toString(), "Person Page of Anchor")
    }
}
