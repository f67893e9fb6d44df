/*
 * Shows new-friend rows from NewFriendsBean items, with name, source text, time, avatar and online
 * icon. Chats open only from the bless button or the avatar, both using the adapter's own context;
 * a tap on the rest of the row does nothing.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.app.entity.NewFriendsBean
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import databinding.FriendNewItemBinding
import app.ui.adapter.FriendRowHolder

class FriendNewAdapter(context: Context) :
    BaseAdapter<NewFriendsBean, FriendNewItemBinding>(context) {

    interface OnItemClickListener

    override fun bindItemData(item: NewFriendsBean, position: Int, holder: BaseAdapter.BaseHolder<FriendNewItemBinding>) {
        holder.binding.run {
            tvName.text = item.nickname
            tvFrom.text = item.log_type_desc
            // created_time is multiplied by 1000L, so it is taken as seconds and passed on as
            // milliseconds (90 becomes 90000), and the format shows month, day, hour and minute
            // with no year.
            tvTime.text = TimeUtils.getTime(item.created_time * 1000L, "MM-dd HH:mm")
            ivAvatar.setImageURI(item.avatar)
            ivOnline.setImageResource(CallResourceHelper.getOnLineIcon(item.online))
            // Both listeners are replaced on each bind and open a chat with the item id captured
            // at that bind.
            btBless.setOnClickListener {
                ChatActivity.startChat(context, item.id)
            }
            ivAvatar.setOnClickListener {
                ChatActivity.startChat(context, item.id)
            }
        }
    }

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<FriendNewItemBinding> {
        return FriendRowHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_friend_new_layout,
                parent,
                false
            )
        )
    }

    /**
     * Left empty, so whole-row taps have no effect and the button and avatar listeners are the
     * only ways into a chat.
     */
    override fun onItemClick(view: View?, position: Int, item: NewFriendsBean) {
    }
}
