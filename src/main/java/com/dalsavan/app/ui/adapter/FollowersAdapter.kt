/*
 * Fills rows of followers from Followers items and opens a chat when a row is tapped. createHolder
 * inflates item_followers into a FollowersHolder. bindItemData then reads that holder's binding,
 * which looks up the row's child views, and fills in the avatar, name, online and level icons,
 * intimacy, active time and tag visibility. The listener only supplies the fragment whose context
 * starts the chat, so while it is null a row tap does nothing.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalsavan.app.entity.relation.Followers
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.main.user.FollowersItemListener
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import databinding.FollowersItemBinding

class FollowersAdapter(context: Context) : BaseAdapter<Followers, FollowersItemBinding>(context) {

    interface ItemViewClick

    /**
     * Assigned by the owner after construction; onItemClick reads its fragment's context and skips
     * the chat while it is null.
     */
    var listener: FollowersItemListener? = null

    /**
     * A single holder.binding read per bind, so the view lookup chain runs once and throws here if
     * the layout lacks one of the required views.
     */
    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as Followers
        holder as BaseAdapter.BaseHolder<FollowersItemBinding>
        holder.getBinding().run {
            userAvatarImg.setImageURI(item.avatar)
            tvName.text = item.name
            onlineStatusImg.setImageResource(CallResourceHelper.getOnLineIcon(item.online_status))
            userLevelImg.setImageResource(CallResourceHelper.getLevelIcon(item.level))
            // intimacy is assigned as text directly, so it must already be a CharSequence on
            // Followers.
            intimateValuesTv.text = item.intimacy
            // active_time is shown exactly as received, with no formatting in this adapter.
            tvActiveTime.text = item.active_time

            // The black tag is collapsed with GONE when is_black is false, so it reserves no
            // space.
            ivBlackTag.visibility = if (item.is_black) View.VISIBLE else View.GONE
            // The VIP tag is switched through the show and hide extensions, setting it in both
            // directions on every bind so the row never keeps the previous item's tag state.
            if (item.isVip) {
                ivVipTag.show()
            } else {
                ivVipTag.hide()
            }
        }
    }

    /**
     * The inflated root is not attached to parent here; FollowersHolder receives it and its
     * binding getter requires it to be a ConstraintLayout.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<FollowersItemBinding> {
        return FollowersHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_followers,
                parent,
                false
            )
        )
    }

    /**
     * Uses startChat with the follower id; only the item matters, and nothing happens without a
     * listener.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as Followers
        listener?.let {
            ChatActivity.startChat(it.fragment.context, item.id)
        }
    }

    class FollowersHolder(view: View) : BaseAdapter.BaseHolder<FollowersItemBinding>(view) {
        // Looks up every required child view, failing with the id of the first one missing
        override fun getBinding(): FollowersItemBinding {
                // binding is a computed property, so this lookup repeats each time it is read
                // rather than being cached.
                val itemView = itemView
                // Each step first records the id it is about to look up, so a null result falls
                // through to the throw with that exact id; with everything present except
                // tv_active_time, the message names tv_active_time.
                var missingId = R.id.intimate_value_layout
                // The intimacy container must exist for the chain to go on, though only its inner
                // text view is kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.intimate_value_layout) != null) {
                    missingId = R.id.intimate_values_tv
                    val intimateValuesTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.intimate_values_tv)
                    if (intimateValuesTv != null) {
                        missingId = R.id.iv_black_tag
                        val ivBlackTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_black_tag)
                        if (ivBlackTag != null) {
                            missingId = R.id.iv_vip_tag
                            val ivVipTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_vip_tag)
                            if (ivVipTag != null) {
                                missingId = R.id.online_status_img
                                val onlineStatusImg =
                                    ViewBindings.findChildViewById<ImageView>(itemView, R.id.online_status_img)
                                if (onlineStatusImg != null) {
                                    // Followers rows need this active-time text view as well, and
                                    // its absence stops the chain like any other.
                                    missingId = R.id.tv_active_time
                                    val tvActiveTime =
                                        ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_active_time)
                                    if (tvActiveTime != null) {
                                        missingId = R.id.tvName
                                        val tvName = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvName)
                                        if (tvName != null) {
                                            missingId = R.id.user_avatar_img
                                            val userAvatarImg = ViewBindings.findChildViewById<RoundedImageView>(
                                                itemView,
                                                R.id.user_avatar_img
                                            )
                                            if (userAvatarImg != null) {
                                                missingId = R.id.user_level_img
                                                val userLevelImg =
                                                    ViewBindings.findChildViewById<ImageView>(itemView, R.id.user_level_img)
                                                if (userLevelImg != null) {
                                                    // Arguments follow the binding's constructor order,
                                                    // with ivVipTag before onlineStatusImg and
                                                    // tvActiveTime before tvName, so the order here
                                                    // cannot be changed freely.
                                                    return FollowersItemBinding(
                                                        itemView as ConstraintLayout, intimateValuesTv, ivBlackTag,
                                                        ivVipTag, onlineStatusImg, tvActiveTime, tvName, userAvatarImg,
                                                        userLevelImg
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
                // getResourceName converts the recorded id into a readable name for the
                // NullPointerException message.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
}
