/*
 * Posts an Event tagged 5656 on the shared EventBus and then finishes BindUserPhoneActivity, so
 * the post always comes before finish.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class BindPhoneFinishLambda(
    private val activity: BindUserPhoneActivity
) : Function0<Unit> {
    override fun invoke() {
        val event =
            Event<Int>(5656)
        EventBus.getInstance()
            .post(event)
        activity.finish()
    }
}
