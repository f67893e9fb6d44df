/*
 * Builds an in-app notification banner for an incoming IM message once the sender's profile has
 * loaded, and shows it over the current top activity. The profile supplies avatar, level and
 * intimacy; the message supplies text and group fields.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AppInternalNotifyType
import com.dalsavan.app.entity.AppMessage
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.app.util.NotificationBanner
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener

class IMMessageNotifier(val imMessage: IMMessage) : UserInfoListener {

    override fun onUserInfoLoaded(user: IMUser?) {
        // A missing profile or missing extra entries fall back to level 1 and intimacy 0.
        val userLv = user?.getExtraMap()?.get("level") as Int? ?: 1
        val intimateValue = user?.getExtraMap()?.get("intimateValue") as Int? ?: 0
        val filterCode = FilterPresets.selectedFilterCode
        // A sender whose id equals the selected filter code is shown as an official message.
        val type = if (filterCode == imMessage.getSender_id()) {
            AppInternalNotifyType.OFFICIAL_MESSAGE
        } else {
            AppInternalNotifyType.MESSAGE
        }
        val imGroupId = imMessage.getGroup_id()
        // In a group message the title is the fake name carried by the message, otherwise the
        // profile name; a null either way becomes an empty title.
        val fakeName = if (imGroupId != null && imGroupId.isNotEmpty()) {
            imMessage.getUser_fake_name()
        } else {
            user?.getName()
        }
        val appMessage = AppMessage(
            notifyType = type,
            jumpType = "",
            id = imMessage.getSender_id().toLong(),
            avatar = user?.getAvatar() ?: "",
            title = fakeName ?: "",
            content = imMessage.getMessage()?.short_content() ?: "",
            intimacy = intimateValue,
            level = userLv,
            groupId = imMessage.getGroup_id() ?: "",
            userFakeId = imMessage.getUser_fake_id() ?: "",
            shadowAnchorId = imMessage.getShadow_anchor_id() ?: ""
        )
        val activity = ActivityLifecycleCallback.getTopActivity()
        NotificationBanner.showBanner(
            activity,
            appMessage
        )
    }
}
