/*
 * Fills friend rows from FriendsListBean items using FriendDetailHolder and opens a chat on row
 * tap for ordinary friends. Union managers get a WhatsApp contact area instead of the online
 * label, and tapping their row does nothing.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.app.entity.relation.FriendsListBean
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.gone
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.social.R
import bindings.FriendListItemBinding
import app.ui.adapter.FriendDetailHolder

class FriendListAdapter(context: Context) :
    BaseAdapter<FriendsListBean, FriendListItemBinding>(context) {
    /**
     * Supplies the owner whose context starts chats; while it is null a row tap opens nothing.
     */
    var listener: OnItemClickListener? = null

    interface OnItemClickListener

    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as FriendsListBean
        (holder.getBinding() as FriendListItemBinding).run {
            ivAvatar.setImageURI(item.avatar)
            titleTv.text = item.nickname
            onlineStatusImg.setImageResource(CallResourceHelper.getOnLineIcon(item.online))
            onlineTimeTv.text = item.online_desc
            userLevelImg.setImageResource(CallResourceHelper.getLevelIcon(item.levels))
            intimateValuesTv.text = item.intimate_values.toString()

            // Three cases: a manager with a WhatsApp value shows it in the invite view, a manager
            // with a null or empty value hides both views, and a non-manager shows the online
            // label with no invite view.
            if (item.is_union_manager) {
                if (item.union_manager_whats_app.isNullOrEmpty()) {
                    llNormalInfo.gone()
                    llWhatsAppInfo.gone()
                } else {
                    llNormalInfo.gone()
                    llWhatsAppInfo.show()
                    tvWhatsApp.text = item.union_manager_whats_app
                }
            } else {
                llNormalInfo.show()
                llWhatsAppInfo.gone()
            }
            // Only sub_state 1 shows the VIP tag; each flag sets its view in both directions so a
            // row bound earlier for another item does not keep its old visibility.
            if (item.sub_state == 1)
                subImg.show()
            else
                subImg.gone()
            if (item.is_black)
                ivBlackTag.show()
            else
                ivBlackTag.gone()
            if (item.isVip)
                ivVipTag.show()
            else
                ivVipTag.hide()
        }
    }

    /**
     * Inflates item_friend_list_layout without attaching it and hands the root to
     * FriendDetailHolder.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<FriendListItemBinding> {
        return FriendDetailHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_friend_list_layout,
                parent,
                false
            )
        )
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as FriendsListBean
        // Union manager rows return before any chat is started, even when a listener is set.
        if (item.is_union_manager) {
            return
        }
        listener?.let {
            ChatActivity.startChat(context, item.id)
        }
    }
}
