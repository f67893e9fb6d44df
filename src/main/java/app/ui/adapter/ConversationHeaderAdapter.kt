/*
 * Shows a single fixed header row for an official conversation above the conversation list. The
 * holder builds its binding by looking up each view by id, the adapter always reports one item,
 * and both full binds and partial binds end in bindHeader, which reads the stored conversation
 * field. Setting conversation, directly or through a Conversation payload, before a bind makes the
 * header show that conversation's last message, time and unread count; without it, those texts are
 * cleared.
 */
package app.ui.adapter

import databinding.ConversationItemBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import views.ViewFinder
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiTextView

class ConversationHeaderAdapter(context: Context) : BaseAdapter<Any, ConversationItemBinding>(context) {

    /**
     * Conversation shown by the header; null clears the text and hides the unread badge. A
     * Conversation payload in onPartialBind replaces it.
     */
    var conversation: Conversation? = null

    // The one row's filler item, which BaseAdapter.bindItem reads before bindItemData.
    init { items.add(Any()) }

    class HeaderViewHolder(itemView: View) : BaseAdapter.BaseHolder<ConversationItemBinding>(itemView) {
        /**
         * Looks up the six views in a fixed order and stops at the first missing one. id is moved
         * forward before each lookup, so the thrown exception names exactly the view that was not
         * found. The root must be a LinearLayout or the cast throws. bindHeader calls this on
         * every bind, so the lookups repeat each time.
         */
        override fun getBinding(): ConversationItemBinding {
            val rootView = itemView
            // id of the view being looked up, reported if it is missing
            var id = R.id.cl_conversation
            val clConversation = ViewFinder.findView(R.id.cl_conversation, rootView) as ConstraintLayout?
            if (clConversation != null) {
                id = R.id.content_tv
                val contentTv = ViewFinder.findView(R.id.content_tv, rootView) as EmojiTextView?
                if (contentTv != null) {
                    id = R.id.time_tv
                    val timeTv = ViewFinder.findView(R.id.time_tv, rootView) as TextView?
                    if (timeTv != null) {
                        id = R.id.unread_tv
                        val unreadTv = ViewFinder.findView(R.id.unread_tv, rootView) as TextView?
                        if (unreadTv != null) {
                            id = R.id.user_avatar_img
                            val userAvatarImg = ViewFinder.findView(R.id.user_avatar_img, rootView) as RoundedImageView?
                            if (userAvatarImg != null) {
                                id = R.id.user_name_tv
                                val userNameTv = ViewFinder.findView(R.id.user_name_tv, rootView) as TextView?
                                if (userNameTv != null) {
                                    return ConversationItemBinding(
                                        rootView as LinearLayout,
                                        clConversation,
                                        contentTv,
                                        timeTv,
                                        unreadTv,
                                        userAvatarImg,
                                        userNameTv
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun getItemCount(): Int {
        // The header is always exactly one row, whatever the adapter's data list holds.
        return 1
    }

    override fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>) {
        // The item is ignored; all content comes from the conversation field.
        bindHeader(holder)
    }

    override fun onPartialBind(position: Int, holder: BaseHolder<*>, payloads: List<Any>) {
        // An empty payload list means a full rebind. Any() is only a filler item, because
        // bindItemData ignores it.
        if (payloads.isEmpty()) {
            bindItemData(Any(), position, holder)
        } else {
            // Only the first payload is checked; a payload that is not a Conversation leaves the
            // row as it was.
            val payload = payloads[0]
            if (payload is Conversation) {
                conversation = payload
                bindHeader(holder)
            }
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<*> {
        return HeaderViewHolder(
            CallHelpers.inflateView(context, R.layout.item_conversation_header, parent, false, "inflate(...)")
        )
    }

    /**
     * binding行为
     *
     * @param holder holder
     */
    fun bindHeader(holder: BaseHolder<*>) {

        val binding = holder.getBinding() as ConversationItemBinding

        // Avatar and name stay the same whichever conversation is set.
        binding.userAvatarImg.setActualImageResource(R.mipmap.ic_launcher)
        binding.userNameTv.setText("Official")

        conversation?.let {
            binding.contentTv.text = conversation!!.last_message
            binding.timeTv.text = TimeUtils.formatTime(conversation!!.time_stamp)
            // 未读消息
            conversation!!.unread_count.let { unreadCount ->
                val text = if (unreadCount > 99) "99+" else unreadCount.toString()
                binding.unreadTv.text = text
                binding.unreadTv.visibility = if (unreadCount > 0) View.VISIBLE else View.INVISIBLE
            }
        } ?: kotlin.run {
            binding.contentTv.text = ""
            binding.timeTv.text = ""
            binding.unreadTv.visibility = View.INVISIBLE
        }
        // The click listener is set again on every bind, with this adapter and the value 4.
        binding.clConversation.setOnClickListener(UpdateClickListener(this, 4))

    }

}
