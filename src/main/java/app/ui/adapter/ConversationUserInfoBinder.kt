/*
 * Fills one conversation row once user info arrives through the UserInfoListener callback. It
 * reads profile values from the user's extra map, then fills the avatar and name differently for
 * group and one-to-one chats, and finally sets the level, online, block, VIP and new-user badges
 * plus either an intimacy value or the city. The binder keeps the row's holder and conversation,
 * so it is tied to one row, and that holder's binding must be an ItemConversationBinding or the
 * casts throw.
 */
package app.ui.adapter

import databinding.ItemConversationBinding
import android.text.TextUtils
import android.view.View
import com.dalsavan.app.ui.adapter.MessageAdapter
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener
import com.dalsavan.social.R

class ConversationUserInfoBinder(
    val adapter: MessageAdapter,
    position: Int,
    val conversation: Conversation,
    val holder: BaseAdapter.BaseHolder<*>
) : UserInfoListener {

    /**
     * 用户信息回调
     *
     * @param userInfo 用户信息
     */
    override fun onUserInfoLoaded(userInfo: IMUser?) {
        // Each extra is read with a nullable cast and a default, so a null userInfo or a missing
        // key gives level 1, online status 1, intimacy 0, empty strings and false flags; a value
        // stored with another type throws ClassCastException at the cast.
        val level = userInfo?.extraMap?.get("level") as Int? ?: 1
        val onlineStatus = userInfo?.extraMap?.get("onlineStatus") as Int? ?: 1
        var intimateValue = userInfo?.extraMap?.get("intimateValue") as Int? ?: 0
        val totalIntimateValue = userInfo?.extraMap?.get("totalIntimateValue") as Int?
        val remarkName = userInfo?.extraMap?.get("remarkName") as String? ?: ""
        val isNewUser = userInfo?.extraMap?.get("isNewUser") as Boolean? ?: false
        val isBlack = userInfo?.extraMap?.get("isBlack") as Boolean? ?: false
        val isVip = userInfo?.extraMap?.get("isVipTag") as Boolean? ?: false
        val city = userInfo?.extraMap?.get("city") as String? ?: ""
        val displayFreeGift = userInfo?.extraMap?.get("displayFreeGift") as Boolean?
        val displayTagDesc = userInfo?.extraMap?.get("displayTagDesc") as String?
        val displayTagImg = userInfo?.extraMap?.get("displayTagImg") as String?

        if (conversation.isGroup()) {
            (holder.getBinding() as ItemConversationBinding).apply {
                // 群信息资料 目前只用一种头像
                defaultAvatar.setActualImageResource(R.drawable.ic_group_avatar)
                userNameTv.text = conversation.group_name
                // Groups force intimacy to 0, so the block below always takes the city branch for
                // a group row.
                intimateValue = 0
            }
        } else {
            (holder.getBinding() as ItemConversationBinding).apply {
                // 单聊对方的信息资料
                defaultAvatar.setImageURI(userInfo?.avatar)
                // A non-empty remark name wins over the user's own name; with neither, the text
                // becomes null.
                userNameTv.text =
                    if (TextUtils.isEmpty(remarkName)) userInfo?.name else remarkName
            }
        }
        (holder.getBinding() as ItemConversationBinding).apply {
            onlineStatusIv.visibility = View.VISIBLE
            levelIv.visibility = View.VISIBLE
            levelIv.setImageResource(CallResourceHelper.getLevelIcon(level))
            onlineStatusIv.setImageResource(CallResourceHelper.getOnlineIcon(onlineStatus))
            // Hidden only when level is 0 or below; the default of 1 keeps the icon visible when
            // no level is sent.
            levelIv.visibility = if (level > 0) View.VISIBLE else View.GONE
            unblockTv.visibility = if (isBlack) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views do not
            // shift between rows.
            videoVipIcon.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
            newUserLabel.visibility = if (isNewUser) View.VISIBLE else View.INVISIBLE

            // For intimacy 5 the row shows formatValue(5) followed by ℃ and hides the city; at 0
            // the city, or a placeholder when it is empty, takes that slot.
            if (intimateValue > 0) {
                // 亲密值开启
                intimateValueTv.text = CountdownUtils.formatValue(intimateValue) + "℃"
                intimateValueTv.visibility = View.VISIBLE
                cityTv.visibility = View.INVISIBLE
            } else {
                // 亲密值关闭
                cityTv.text = city.ifEmpty { "***" }
                intimateValueTv.visibility = View.INVISIBLE
                cityTv.visibility = View.VISIBLE
            }
        }
    }
}
