/*
 * Shows the list of chat conversations, each row with last message, time, unread badge and an
 * avatar placeholder, and opens a group or one-to-one chat when a row is tapped. Callers keep the
 * list in step through removeByChannel, indexOfChannel and getLastItem, which match rows by
 * channel_id under one shared lock. A full bind fills the local fields and then asks the IM
 * manager for the peer's user info, handing it a ConversationUserInfoBinder. A partial bind takes
 * a fresh Conversation from the payload and refreshes only the text fields and badge.
 * MessageHolder builds the view binding by looking up every required child and throws if one is
 * absent.
 */
package com.dalsavan.app.ui.adapter

import databinding.ItemConversationBinding
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.adapter.ConversationUserInfoBinder
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.main.ChatGroupActivity
import com.dalsavan.app.ui.main.msg.ConversationItemClickListener
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiTextView
import app.chat.history.IMCoreManager
import java.util.HashMap

class MessageAdapter(context: Context) :
    BaseAdapter<Conversation, ItemConversationBinding>(context) {
    interface ItemClickListener {

    }

    /**
     * Supplies the fragment used to start chat screens; while it is null, row taps neither
     * navigate nor log an analytics event.
     */
    var host: ConversationItemClickListener? = null

    // verrou utilisé par indexOfChannel / getLastItem / removeByChannel
    val lock = Any()

    /**
     * Removes every row whose channel_id equals the given conversation's, so duplicate rows for
     * one channel all go. Walking the indices from the end keeps the indices still to be visited
     * valid after each removal. It makes no notify call itself, so the RecyclerView is not told of
     * the change here.
     */
    fun removeByChannel(conversation: Conversation) {
        synchronized(lock) {
            for (i in items.indices.reversed()) {
                val item = items[i]
                if ((item as Conversation).channel_id.equals(conversation.channel_id)) {
                    items.remove(item)
                }
            }
        }
    }

    /**
     * Returns the index of the first row with the same channel_id, or -1 when none matches or the
     * list is empty; with rows for channels A, B, B a query for B gives 1.
     */
    fun indexOfChannel(conversation: Conversation): Int {
        synchronized(lock) {
            val size = items.size
            for (idx in 0 until size) {
                if ((items[idx] as Conversation).channel_id.equals(conversation.channel_id)) return idx
            }
            return -1
        }
    }

    /**
     * Returns the last row, or null on an empty list; the size check and the read happen together
     * under the lock with respect to the other locked methods.
     */
    fun getLastItem(): Conversation? = synchronized(lock) {
        val size = items.size
        if (size > 0) items[size - 1] as Conversation else null
    }

    /**
     * Turns off BaseAdapter's load-more behaviour for this list.
     */
    override fun isLoadMoreEnabled() = false

    /**
     * Uses the conversation's own id, widened to Long, as the row id, so the id follows the
     * conversation rather than its position.
     */
    override fun getItemId(position: Int): Long =
        (items[position] as Conversation).id.toLong()

    override fun createHolder(parent: ViewGroup) =
        MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false))

    /**
     * Full bind: sets only the avatar placeholder, last message, formatted time and unread badge
     * from the item; the name and the other header views are not set in this method.
     */
    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        item as Conversation
        val bind = (holder.getBinding() as ItemConversationBinding)

        AppImageView.setPlaceholder(bind.defaultAvatar, CallResourceHelper.defaultPlaceholder())
        bind.contentTv.text = item.last_message
        bind.timeTv.text = TimeUtils.formatTime(item.time_stamp.toLong())
        val unread = item.unread_count
        // Caps the badge text: a count of 7 shows "7", a count of 150 shows "99+".
        bind.unreadTv.text = if (unread > 99) "99+" else unread.toString()
        // A count of zero or less hides the badge with INVISIBLE, so it still takes its space and
        // the row layout does not shift.
        bind.unreadTv.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE

        // Looks up the peer's user info by peer_id through the IM manager, handing it a
        // ConversationUserInfoBinder made from this adapter, the row position, the item and the
        // holder.
        IMCoreManager.instance.fetchUserInfo(
            item.peer_id,
            ConversationUserInfoBinder(this, position, item, holder)
        )
    }

    /**
     * Requires a non-empty payload list whose first element is a Conversation, and takes the new
     * values from it rather than from items. Only the last message, time and unread badge are
     * refreshed, with the same 99+ cap and hide rule as the full bind, so the avatar placeholder
     * and user info stay as they were.
     */
    override fun onPartialBind(
        position: Int,
        holder: BaseAdapter.BaseHolder<*>,
        payloads: List<Any>
    ) {
        val item = payloads[0] as Conversation
        val bind = (holder.getBinding() as ItemConversationBinding)
        bind.contentTv.text = item.last_message
        bind.timeTv.text = TimeUtils.formatTime(item.time_stamp.toLong())
        val unread = item.unread_count
        bind.unreadTv.text = if (unread > 99) "99+" else unread.toString()
        bind.unreadTv.visibility = if (unread <= 0) View.INVISIBLE else View.VISIBLE
    }

    override fun onItemClick(
        view: View,
        position: Int,
        item: Any?
    ) {
        item as Conversation
        host?.run {
            // Group conversations open ChatGroupActivity with the peer id, group id and group name
            // as the "peerId", "groupId" and "groupName" extras; the startActivity call is skipped
            // when the fragment has no context. Other conversations open ChatActivity for the peer
            // id converted to Long.
            if (item.isGroup) {
                val context = fragment.context
                val intent = Intent(context, ChatGroupActivity::class.java)
                intent.putExtra("peerId", item.peer_id)
                intent.putExtra("groupId", item.group_id)
                intent.putExtra("groupName", item.group_name)
                context?.startActivity(intent)
            } else {
                ChatActivity.startChat(fragment.context, item.peer_id.toLong())
            }
            // The click event is logged for both branches, after the screen is started, with the
            // peer id as customer_id and a fixed source_page.
            val map = HashMap<String, Any>()
            map["customer_id"] = item.peer_id
            map["source_page"] = "im_list_all"
            Analytics.trackEventWithParams("click_msg", map)
        }
    }

    class MessageHolder(itemView: View) : BaseAdapter.BaseHolder<ItemConversationBinding>(itemView) {
        /**
         * Builds a new ItemConversationBinding on each call by finding each child in a fixed
         * order; id is set to each view's ID just before its lookup, so if a lookup returns null
         * the exception names that view. The progress bar and the ivFreeGift, ll_free_gift and
         * tvFreeGift views must exist but are not passed into the binding, and user_avatar_img
         * fills the defaultAvatar slot. Example: if time_tv is missing, the walk stops with id set
         * to time_tv and the message ends with that resource name.
         */
        override fun getBinding(): ItemConversationBinding {
            var id = R.id.content_tv
            val contentTv = ViewBindings.findChildViewById<EmojiTextView>(itemView, R.id.content_tv)
            if (contentTv != null) {
                id = R.id.country_tv
                val countryTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.country_tv)
                if (countryTv != null) {
                    id = R.id.intimacy_progress_bar
                    if (ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.intimacy_progress_bar) != null) {
                        id = R.id.intimate_values_tv
                        val intimateValuesTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.intimate_values_tv)
                        if (intimateValuesTv != null) {
                            id = R.id.iv_black_tag
                            val ivBlackTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_black_tag)
                            if (ivBlackTag != null) {
                                id = R.id.ivFreeGift
                                if (ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.ivFreeGift) != null) {
                                    id = R.id.iv_vip_tag
                                    val ivVipTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_vip_tag)
                                    if (ivVipTag != null) {
                                        id = R.id.label_new_img
                                        val labelNewImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.label_new_img)
                                        if (labelNewImg != null) {
                                            id = R.id.ll_free_gift
                                            if (ViewBindings.findChildViewById<ShapeLinearLayout>(itemView, R.id.ll_free_gift) != null) {
                                                id = R.id.online_status_img
                                                val onlineStatusImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.online_status_img)
                                                if (onlineStatusImg != null) {
                                                    id = R.id.time_tv
                                                    val timeTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.time_tv)
                                                    if (timeTv != null) {
                                                        id = R.id.tvFreeGift
                                                        if (ViewBindings.findChildViewById<TextView>(itemView, R.id.tvFreeGift) != null) {
                                                            id = R.id.unread_tv
                                                            val unreadTv = ViewBindings.findChildViewById<ShapeTextView>(itemView, R.id.unread_tv)
                                                            if (unreadTv != null) {
                                                                id = R.id.user_avatar_img
                                                                val defaultAvatar = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.user_avatar_img)
                                                                if (defaultAvatar != null) {
                                                                    id = R.id.user_level_img
                                                                    val userLevelImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.user_level_img)
                                                                    if (userLevelImg != null) {
                                                                        id = R.id.user_name_tv
                                                                        val userNameTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.user_name_tv)
                                                                        if (userNameTv != null) {
                                                                            return ItemConversationBinding(
                                                                                itemView as ConstraintLayout,
                                                                                contentTv, countryTv, intimateValuesTv, ivBlackTag, ivVipTag,
                                                                                labelNewImg, onlineStatusImg, timeTv, unreadTv, defaultAvatar,
                                                                                userLevelImg, userNameTv
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its full package, type and entry name for
            // the message.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

}
