/*
 * Fills rows of liked users from LikedUser items and routes taps on them. The base adapter gets a
 * FollowedHolder from createHolder, built on the item_followed layout, then calls bindItemData.
 * bindItemData reads holder.binding, whose getter finds the row's child views, and writes the
 * avatar, name, level and online icons, intimacy and tag visibility into them. A tap on the heart
 * icon goes to the shared listener with the row's position, and a tap elsewhere on the row opens a
 * chat by user id. While no listener is set, both tap paths do nothing.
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
import com.dalsavan.app.entity.LikedUser
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.main.user.FollowedItemListener
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import databinding.FollowedItemBinding

class FollowedAdapter(context: Context) : BaseAdapter<LikedUser, FollowedItemBinding>(context) {

    interface ItemViewClick

    /**
     * Set by the owner after the adapter is built. It supplies the fragment whose context launches
     * chats and it receives heart taps; while it is null neither action runs.
     */
    var listener: FollowedItemListener? = null

    /**
     * Reads holder.binding once through run, so the child-view lookup in FollowedHolder runs once
     * per bind, and a missing view throws here rather than when the holder is created.
     */
    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as LikedUser
        holder as BaseAdapter.BaseHolder<FollowedItemBinding>
        holder.getBinding().run {
            userAvatarImg.setImageURI(item.avatar)
            tvName.text = item.name
            userLevelImg.setImageResource(CallResourceHelper.getLevelIcon(item.level))
            onlineStatusImg.setImageResource(CallResourceHelper.getOnLineIcon(item.online_status))
            intimateValuesTv.text = item.intimacy.toString()
            ivHeart.run {
                // Only state 1 shows the selected heart; any other value, such as 0 or 2, falls
                // back to the default drawable.
                when (item.state) {
                    1 -> setImageResource(R.drawable.ic_profile_sel)
                    else -> setImageResource(R.drawable.ic_profile_def)
                }
                // The listener is replaced on every bind and captures the position and item passed
                // to that bind, so the callback reports the row as it was last bound.
                setOnClickListener { listener?.onFollowClick(position, item) }
            }
            // GONE takes the black tag out of layout so its neighbours close the gap, while the
            // VIP tag below uses INVISIBLE and keeps its space.
            ivBlackTag.visibility = if (item.is_black) View.VISIBLE else View.GONE
            ivVipTag.visibility = if (item.isVip) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params; the holder
     * wraps the inflated root, which the binding getter later casts to ConstraintLayout.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<FollowedItemBinding> {
        return FollowedHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_followed,
                parent,
                false
            )
        )
    }

    /**
     * Row taps open a chat through startChatById with the listener's fragment context; the view
     * and position arguments are not used.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as LikedUser
        listener?.let {
            ChatActivity.startChatById(it.fragment.context, item.id)
        }
    }

    class FollowedHolder(view: View) : BaseAdapter.BaseHolder<FollowedItemBinding>(view) {
        // Looks up every required child view, failing with the id of the first one missing
        override fun getBinding(): FollowedItemBinding {
                // The getter has no backing field, so the whole lookup chain runs again on every
                // access of binding.
                val itemView = itemView
                // missingId is moved to each id just before that id is looked up, so when a lookup
                // returns null the chain falls through holding the first absent id; if
                // intimate_values_tv is absent, for example, missingId is still
                // R.id.intimate_values_tv when the throw is reached.
                var missingId = R.id.intimate_value_layout
                // The intimacy container is only checked for presence and is not passed into the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.intimate_value_layout) != null) {
                    missingId = R.id.intimate_values_tv
                    val intimateValuesTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.intimate_values_tv)
                    if (intimateValuesTv != null) {
                        missingId = R.id.iv_black_tag
                        val ivBlackTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_black_tag)
                        if (ivBlackTag != null) {
                            missingId = R.id.ivHeart
                            val ivHeart = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivHeart)
                            if (ivHeart != null) {
                                missingId = R.id.iv_vip_tag
                                val ivVipTag = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_vip_tag)
                                if (ivVipTag != null) {
                                    missingId = R.id.online_status_img
                                    val onlineStatusImg =
                                        ViewBindings.findChildViewById<ImageView>(itemView, R.id.online_status_img)
                                    if (onlineStatusImg != null) {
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
                                                    // Reached only when every lookup succeeded; if the
                                                    // layout root is not a ConstraintLayout the cast
                                                    // throws ClassCastException instead.
                                                    return FollowedItemBinding(
                                                        itemView as ConstraintLayout, intimateValuesTv, ivBlackTag,
                                                        ivHeart, ivVipTag, onlineStatusImg, tvName, userAvatarImg,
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
                // Turns the numeric id into its resource name so the exception message names the
                // absent view.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
}
