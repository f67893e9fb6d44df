/*
 * Boolean callback that sets the settings screen's second Switcher to the given value, then stores
 * it in StatusFileStore under its daily-activity key.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.view.Switcher
import kotlin.jvm.internal.Lambda
import app.store.StatusFileStore

class DailyActivityNotifyToggle(private val activity: NotificationSettingActivity) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        (activity.binding.second as Switcher).setChecked(isChecked)
        StatusFileStore.getInstance().put(isChecked, "daily_activity_notify")
    }
}
