/*
 * Applies a push-settings response to the two switches, second from schedulePush and third from
 * intimacyFriendsPush; a null response or null field turns that switch off.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.PushSwitchResponse
import com.dalsavan.app.ui.view.Switcher
import kotlin.jvm.internal.Lambda

/**
 * 推送开关回调
 */
class PushSwitchUpdater(private val activity: NotificationSettingActivity) :
    Lambda<Unit>(1), (PushSwitchResponse?) -> Unit {
    override fun invoke(data: PushSwitchResponse?) {
        (activity.binding.second as Switcher).setChecked(data?.schedulePush ?: false)
        (activity.binding.third as Switcher).setChecked(data?.intimacyFriendsPush ?: false)
    }
}
