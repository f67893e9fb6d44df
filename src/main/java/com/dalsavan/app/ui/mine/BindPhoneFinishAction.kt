/*
 * Closes the bind-phone screen after posting an event on the shared EventBus.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class BindPhoneFinishAction(val activity: BindUserPhoneActivity) : Function0<Unit> {
    override fun invoke() {
        // Posts before finish, so subscribers receive the event while the activity is still
        // closing.
        EventBus.getInstance().post(Event(5656))
        activity.finish()
    }
}
