package com.dalsavan.app.ui.mine

/** Event ids of the notification settings, posted on the app's EventBus. */
object RxBusAction {
    /** A friend-online switch changed: listeners refresh that friend's active state. */
    const val KEY_RECEIVE_IM_FRIEND_ACTIVE_MESSAGE = 5690
}
