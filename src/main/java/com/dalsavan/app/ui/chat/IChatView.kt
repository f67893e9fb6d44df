/*
 * Declares what a chat screen exposes to its presenter: appending, updating, listing and clearing
 * IM messages, plus showing errors, warnings, notices, rewards, quick replies, income coins,
 * active tips, broadcasts, anchor and user info, gift and private picture settings, the unread
 * count and the online status.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.ActiveTips
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.ChatAnchorInfo
import com.dalsavan.app.entity.GiftSwitch
import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.im.entity.IMMessage

interface IChatView : IBaseView {
    fun showErrorMessage(message: String?)
    fun appendMessage(message: IMMessage?)
    fun showPostReward(postRewardBean: PostRewardBean?)
    fun updateGiftSwitch(giftSwitch: GiftSwitch?)
    fun showNotice(notice: String?)
    fun updatePrivatePictureSettings(privatePictureSettings: PrivatePictureSettings?)
    fun showQuickReply(quickReplyEntity: QuickReplyEntity?)
    fun showIncomeCoin(incomeCoinMessage: IncomeCoinMessage?)
    fun showActiveTips(activeTips: ActiveTips?)
    fun showBroadcast(broadcastEntity: BroadcastEntity?)
    fun showUserInfo(userInfo: UserInfo?)
    /**
     * The list is untyped, so implementations must cast its elements themselves.
     */
    fun showMessages(list: List<*>?)
    fun updateUnreadCount(count: Long)
    fun showIncomingMessage(message: IMMessage?)
    fun setOnlineStatus(status: Int)
    fun showAnchorInfo(chatAnchorInfo: ChatAnchorInfo?)
    fun clearMessages()
    fun showWarning(warning: String?)
    fun updateMessage(message: IMMessage?)
}
