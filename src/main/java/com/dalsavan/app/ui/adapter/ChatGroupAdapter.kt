/*
 * Shows group conversations as list rows, one GroupConversation per row, laid out from
 * item_conversation_group. The base adapter asks createHolder for rows, and each
 * ConversationHolder builds a UserInfoBinding by looking up the row's child views. A full bind
 * fills in the names, a placeholder avatar, the last message, the time and the unread badge, then
 * requests the anchor's user info through UserAvatarListener. A partial bind refreshes only the
 * message, time and badge from the first payload. A row click opens ChatActivity with the
 * conversation's ids, but only when clickListener is set.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.UserInfoBinding
import app.ui.adapter.UserAvatarListener
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.GroupConversation
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import com.vanniktech.emoji.EmojiTextView
import app.chat.history.IMCoreManager
import app.anchor.ChatGroupItemClickListener
import views.ViewFinder as ViewLookup

class ChatGroupAdapter(context: Context) : BaseAdapter<GroupConversation, UserInfoBinding>(context) {

    /**
     * Only its hostContext is read, to start the chat screen; while it is null, row clicks do
     * nothing.
     */
    var clickListener: ChatGroupItemClickListener? = null

    /**
     * The parent is passed only for layout parameters; with false, the base adapter attaches the
     * view, not the inflater.
     */
    override fun createHolder(parent: ViewGroup): BaseHolder<UserInfoBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_conversation_group, parent, false)
        return ConversationHolder(view)
    }

    class ConversationHolder(view: View) : BaseHolder<UserInfoBinding>(view) {
        override fun getBinding(): UserInfoBinding {
            // 逐个查找必需的子控件，缺失时抛出异常并给出控件名
            var missingId = R.id.content_tv
            val contentTv = ViewLookup.findView<EmojiTextView>(R.id.content_tv, itemView)
            if (contentTv != null) {
                missingId = R.id.online_status_img
                if (ViewLookup.findView<ImageView>(R.id.online_status_img, itemView) != null) {
                    missingId = R.id.shadow_anchor_tv
                    val shadowAnchorTv = ViewLookup.findView<TextView>(R.id.shadow_anchor_tv, itemView)
                    if (shadowAnchorTv != null) {
                        missingId = R.id.shadow_user_tv
                        val shadowUserTv = ViewLookup.findView<TextView>(R.id.shadow_user_tv, itemView)
                        if (shadowUserTv != null) {
                            missingId = R.id.time_tv
                            val timeTv = ViewLookup.findView<TextView>(R.id.time_tv, itemView)
                            if (timeTv != null) {
                                missingId = R.id.tv_arrow
                                if (ViewLookup.findView<TextView>(R.id.tv_arrow, itemView) != null) {
                                    missingId = R.id.unread_tv
                                    val unreadTv = ViewLookup.findView<ShapeTextView>(R.id.unread_tv, itemView)
                                    if (unreadTv != null) {
                                        missingId = R.id.user_avatar_img
                                        val userAvatarImg =
                                            ViewLookup.findView<RoundedImageView>(R.id.user_avatar_img, itemView)
                                        if (userAvatarImg != null) {
                                            // The cast requires the row's root to be a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException here.
                                            return UserInfoBinding(
                                                itemView as ConstraintLayout,
                                                contentTv,
                                                shadowAnchorTv,
                                                shadowUserTv,
                                                timeTv,
                                                unreadTv,
                                                userAvatarImg
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full "package:id/entry" form, so the message names the
            // exact view that is missing.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        item as GroupConversation
        holder as BaseHolder<UserInfoBinding>
        val data = item
        // getBinding repeats every lookup on each call, so the binding is fetched once and reused
        // for the whole bind.
        val binding = holder.getBinding()
        // Setting the placeholder on every bind replaces whatever image a recycled row was showing
        // before the user-info request is made.
        binding.shadowAnchorTv.text = data.shadowAnchorName
        binding.shadowUserTv.text = data.userFakeName
        // 加载头像
        AppImageView.setPlaceholderDrawable(binding.userAvatarImg, CallResourceHelper.defaultPlaceholder())
        // 设置最后消息内容
        binding.contentTv.text = data.lastMessage
        // 格式化并显示时间
        val formattedTime = TimeUtils.formatTime(data.timeStamp)
        binding.timeTv.text = formattedTime
        //设置未读消息数量
        val unreadCount = data.unreadCount
        // The count is capped for display: 150 shows "99+", 99 shows "99", and 0 shows "0" but is
        // hidden by the next line.
        val displayCount = if (unreadCount > 99) "99+" else unreadCount.toString()
        binding.unreadTv.text = displayCount
        // INVISIBLE rather than GONE keeps the badge's space, so the other views in the row do not
        // shift when the count drops to zero.
        binding.unreadTv.visibility = if (unreadCount > 0) View.VISIBLE else View.INVISIBLE
        // 获取用户信息
        IMCoreManager.instance.fetchUserInfo(data.shadowAnchorId, UserAvatarListener(binding))

    }

    override fun onPartialBind(
        position: Int,
        holder: BaseHolder<*>,
        payloads: List<Any>
    ) {
        holder as BaseHolder<UserInfoBinding>
        // The first payload must be the updated GroupConversation; an empty payload list throws
        // here. Names and avatar are left as the last full bind set them.
        val data = payloads[0] as GroupConversation
        // 更新消息内容
        holder.getBinding().contentTv.text = data.lastMessage
        // 格式化并显示时间
        val formattedTime = TimeUtils.formatTime(data.timeStamp)
        holder.getBinding().timeTv.text = formattedTime
        //设置未读消息
        val unreadCount = data.unreadCount
        // This uses the same 99 cap and visibility rule as bindItemData, so the two must be
        // changed together.
        holder.getBinding().unreadTv.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        holder.getBinding().unreadTv.visibility = if (unreadCount > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The clicked view and position are not used; the item alone supplies realUserId, groupId,
     * userFakeId and shadowAnchorId, in that order, plus the literal "chatGroup".
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as GroupConversation
        val convs = item
        clickListener?.let { listener ->
            ChatActivity.startChatWithFakeInfo(
                listener.activity,
                convs.realUserId,
                convs.groupId, convs.userFakeId, convs.shadowAnchorId,
                "chatGroup"
            )
        }
    }

    interface ItemClickListener
}
