/*
 * Fills one chat list row once a user's profile arrives. Values are read from the user's extraMap
 * with fallbacks, so a null user or a missing key still binds a full row. Group conversations show
 * a fixed group avatar and the group name, and their intimacy is forced to zero. One-to-one rows
 * show the user's avatar and the remark name, falling back to the user name. The row then shows
 * level, online status, black, VIP and new-user tags, and either the intimacy value or the city.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.View
import app.ui.binding.ChatItemBinding
import com.dalsavan.app.ui.adapter.MessageAdapter
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.app.util.formatCount
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener
import com.dalsavan.social.R

/**
 * holder.binding must be a ChatItemBinding, because every view update casts it.
 */
class UserInfoBinder(
    val adapter: MessageAdapter,
    position: Int,
    val conversation: Conversation,
    val holder: BaseAdapter.BaseHolder<*>
) : UserInfoListener {
    override fun onUserInfoLoaded(user: IMUser?) {
        // Defaults to 1, so the level icon shows when no level is given; a value of 0 or less
        // hides it.
        val level = user?.extraMap?.get("level") as Int? ?: 1
        val onlineStatus = user?.extraMap?.get("onlineStatus") as Int? ?: 1
        // This is a var because group rows reset it to 0, which sends them to the city branch
        // below.
        var intimacyValue = user?.extraMap?.get("intimateValue") as Int? ?: 0
        val totalIntimacyValue = user?.extraMap?.get("totalIntimateValue") as Int?
        val remarkName = user?.extraMap?.get("remarkName") as String? ?: ""
        val isNewUser = user?.extraMap?.get("isNewUser") as Boolean? ?: false
        val isBlackTag = user?.extraMap?.get("isBlack") as Boolean? ?: false
        val isVipTag = user?.extraMap?.get("isVipTag") as Boolean? ?: false
        val city = user?.extraMap?.get("city") as String? ?: ""
        val displayFreeGift = user?.extraMap?.get("displayFreeGift") as Boolean?
        val displayTagDesc = user?.extraMap?.get("displayTagDesc") as String?
        val displayTagImg = user?.extraMap?.get("displayTagImg") as String?

        if (conversation.isGroup) {
            (holder.binding as ChatItemBinding).avatar.setActualImageResource(
                R.drawable.ic_group_avatar
            )
            (holder.binding as ChatItemBinding).name.text = conversation.group_name
            // Groups show no intimacy value
            intimacyValue = 0
        } else {
            (holder.binding as ChatItemBinding).avatar.setImageURI(user?.avatar)
            (holder.binding as ChatItemBinding).name.text =
                if (TextUtils.isEmpty(remarkName)) user?.name else remarkName
        }
        (holder.binding as ChatItemBinding).onlineStatus.visibility = View.VISIBLE
        (holder.binding as ChatItemBinding).levelIcon.visibility = View.VISIBLE
        (holder.binding as ChatItemBinding).levelIcon.setImageResource(
            ChatUtils.userLevelIcon(
                level
            )
        )
        (holder.binding as ChatItemBinding).onlineStatus.setImageResource(
            ChatUtils.onlineStatusIcon(
                onlineStatus
            )
        )
        (holder.binding as ChatItemBinding).levelIcon.visibility =
            if (level > 0) View.VISIBLE else View.GONE
        (holder.binding as ChatItemBinding).blackTag.visibility =
            if (isBlackTag) View.VISIBLE else View.GONE
        (holder.binding as ChatItemBinding).vipTag.visibility =
            if (isVipTag) View.VISIBLE else View.INVISIBLE

        // INVISIBLE, not GONE, keeps the tag's space so the row layout does not shift; the VIP tag
        // does the same.
        if (isNewUser) {
            (holder.binding as ChatItemBinding).newUserTag.visibility = View.VISIBLE
        } else {
            (holder.binding as ChatItemBinding).newUserTag.visibility = View.INVISIBLE
        }

        // Only a positive value is shown. For example, 1200 is shown as formatCount(1200) followed
        // by "℃", and the city is hidden. A value of 0 shows the city instead, or "***" when the
        // city is empty.
        if (intimacyValue > 0) {
            (holder.binding as ChatItemBinding).intimateValue.text = "${
                formatCount(
                    intimacyValue
                )
            }℃"
            (holder.binding as ChatItemBinding).intimateValue.visibility = View.VISIBLE
            (holder.binding as ChatItemBinding).city.visibility = View.INVISIBLE
        } else {
            (holder.binding as ChatItemBinding).city.text = if (city.isEmpty()) "***" else city
            (holder.binding as ChatItemBinding).intimateValue.visibility = View.INVISIBLE
            (holder.binding as ChatItemBinding).city.visibility = View.VISIBLE
        }
    }
}
