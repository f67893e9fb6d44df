/*
 * Boolean callback that sets the settings screen's third Switcher to the given value, then stores
 * it in StatusFileStore under its friend-online key.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.view.Switcher
import kotlin.jvm.internal.Lambda
import app.store.StatusFileStore

class FriendOnlineNotifyToggle(private val activity: NotificationSettingActivity) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        (activity.binding.third as Switcher).setChecked(isChecked)
        StatusFileStore.getInstance().put(isChecked, "friend_online_notify")
    }
}
