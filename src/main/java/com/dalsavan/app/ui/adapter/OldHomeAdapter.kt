/*
 * Shows a list of users, each row with avatar, display name, country, level, online state,
 * intimacy value and a button that reads hi or chat. A full bind sets every view and installs the
 * button's click handler. A partial bind re-reads the row from items and refreshes most views, but
 * leaves the avatar, country text, level visibility and handler as they were. Taps go to the
 * optional ItemViewBtnClick listener, and the button chooses between chat and say-hi from the
 * item's sayHi flag at click time.
 */
package com.dalsavan.app.ui.adapter

import databinding.ItemUserHomeOldBinding
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

/**
 * Adapter pour le layout item_user_home_old.xml.
 */
class OldHomeAdapter(context: Context) :
    BaseAdapter<UserInfo, ItemUserHomeOldBinding>(context) {
    // ─── Callbacks ──────────────────────────────────────────────────────────────
    interface ItemViewBtnClick {
        /**
         * Called for a tap anywhere on the row.
         */
        fun onItemClick(item: UserInfo)
        /**
         * Called from the hi/chat button once the user's sayHi flag is true.
         */
        fun onChatClick(item: UserInfo)
        /**
         * Called from the same button while sayHi is false.
         */
        fun onSayHiClick(item: UserInfo)
    }

    /**
     * With no listener set, row and button taps are ignored.
     */
    var listener: ItemViewBtnClick? = null

    // ─── API ─────────────────────────────────────────────────────────────────────

    /** Met à jour le flag "sayHi" d'un utilisateur et notifie l'item */
    fun markSayHi(userId: Long) {
        // Finds the first user with this id, sets sayHi, notifies only that row with the user as
        // payload, then stops; an id that matches no row changes nothing. Because the button's
        // click handler reads the same object's flag, the next tap calls onChatClick even before
        // the row is redrawn.
        for ((index, info) in items.withIndex()) {
            if ((info as UserInfo).id == userId) {
                info.sayHi = true
                notifyItemChanged(index, info)
                return
            }
        }
    }

    // ─── BaseAdapter ─────────────────────────────────────────────────────────────
    override fun createHolder(parent: ViewGroup) =
        OldHomeHolder(LayoutInflater.from(context).inflate(R.layout.item_user_home_old, parent, false))

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        item as UserInfo
        val b = (holder.getBinding() as ItemUserHomeOldBinding)

        b.userAvatarImg.setImageURI(item.avatar)
        AppImageView.setPlaceholder(b.userAvatarImg, CallResourceHelper.defaultPlaceholder())
        // A non-empty remark_name wins over the nickname: remark "Mom" with nickname "Anna" shows
        // "Mom", while an empty or null remark shows "Anna".
        b.userNameTv.text = if (!TextUtils.isEmpty(item.remark_name)) item.remark_name else item.nickname
        b.countryImg.setImageURI(item.country_img)
        // A missing location falls back to the fixed text "World".
        b.countryTv.text = item.location?.displayCountry() ?: "World"
        b.userLevelImg.setImageResource(CallResourceHelper.levelIcon(item.levels))
        b.onlineStatusImg.setImageResource(CallResourceHelper.onlineIcon(item.online))
        // Levels of zero or less remove the level icon with GONE, so the icon chosen just above is
        // not seen.
        b.userLevelImg.visibility = if (item.levels > 0) View.VISIBLE else View.GONE

        // Exactly one of the "new" label and the intimacy layout is visible: a value of 12 shows
        // the layout with "12", and a value of 0 shows the label. INVISIBLE keeps both slots
        // sized, so the row does not shift.
        if (item.intimate_values > 0) {
            b.labelNewImg.visibility = View.INVISIBLE
            b.intimateValuesLayout.visibility = View.VISIBLE
        } else {
            b.labelNewImg.visibility = View.VISIBLE
            b.intimateValuesLayout.visibility = View.INVISIBLE
        }
        b.intimateValuesTv.text = item.intimate_values.toString()

        b.hiChatBtn.setImageResource(
            if (item.sayHi) R.drawable.ic_chat_list else R.drawable.ic_hi_list
        )
        // The lambda reads item.sayHi when tapped, not when bound, so it stays correct after
        // markSayHi flips the flag on this same object.
        b.hiChatBtn.setOnClickListener {
            if (item.sayHi) listener?.onChatClick(item) else listener?.onSayHiClick(item)
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as UserInfo
        listener?.onItemClick(item)
    }

    /**
     * Ignores payloads and takes the row from items at position, so it shows whatever that object
     * holds now. It refreshes the name, country flag, level and online icons, the intimacy views
     * and the button image, but not the avatar, the country text or the level visibility; the
     * click handler from the full bind stays in place.
     */
    override fun onPartialBind(
        position: Int,
        holder: BaseAdapter.BaseHolder<*>,
        payloads: List<Any>
    ) {
        val item = items[position] as UserInfo
        val b = (holder.getBinding() as ItemUserHomeOldBinding)
        b.userNameTv.text = if (!TextUtils.isEmpty(item.remark_name)) item.remark_name else item.nickname
        b.countryImg.setImageURI(item.country_img)
        b.userLevelImg.setImageResource(CallResourceHelper.levelIcon(item.levels))
        b.onlineStatusImg.setImageResource(CallResourceHelper.onlineIcon(item.online))
        if (item.intimate_values > 0) {
            b.labelNewImg.visibility = View.INVISIBLE
            b.intimateValuesLayout.visibility = View.VISIBLE
        } else {
            b.labelNewImg.visibility = View.VISIBLE
            b.intimateValuesLayout.visibility = View.INVISIBLE
        }
        b.intimateValuesTv.text = item.intimate_values.toString()

        b.hiChatBtn.setImageResource(
            if (item.sayHi) R.drawable.ic_chat_list else R.drawable.ic_hi_list
        )

    }

    // ─── Holder ──────────────────────────────────────────────────────────────────
    class OldHomeHolder(itemView: View) : BaseAdapter.BaseHolder<ItemUserHomeOldBinding>(itemView) {
        /**
         * Creates a new ItemUserHomeOldBinding on each call by looking up the ten child views in a
         * fixed order. id is set before each lookup, so a missing view makes the exception carry
         * that view's resource name. The view at intimate_value_layout becomes the binding's
         * intimateValuesLayout, and the row root must be a ConstraintLayout or the cast fails.
         */
        override fun getBinding(): ItemUserHomeOldBinding {
            var id = R.id.country_img
            val countryImg = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.country_img)
            if (countryImg != null) {
                id = R.id.country_tv
                val countryTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.country_tv)
                if (countryTv != null) {
                    id = R.id.hi_chat_btn
                    val hiChatBtn = ViewBindings.findChildViewById<ImageView>(itemView, R.id.hi_chat_btn)
                    if (hiChatBtn != null) {
                        id = R.id.intimate_value_layout
                        val intimateValuesLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.intimate_value_layout)
                        if (intimateValuesLayout != null) {
                            id = R.id.intimate_values_tv
                            val intimateValuesTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.intimate_values_tv)
                            if (intimateValuesTv != null) {
                                id = R.id.label_new_img
                                val labelNewImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.label_new_img)
                                if (labelNewImg != null) {
                                    id = R.id.online_status_img
                                    val onlineStatusImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.online_status_img)
                                    if (onlineStatusImg != null) {
                                        id = R.id.user_avatar_img
                                        val userAvatarImg = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.user_avatar_img)
                                        if (userAvatarImg != null) {
                                            id = R.id.user_level_img
                                            val userLevelImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.user_level_img)
                                            if (userLevelImg != null) {
                                                id = R.id.user_name_tv
                                                val userNameTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.user_name_tv)
                                                if (userNameTv != null) {
                                                    return ItemUserHomeOldBinding(
                                                        itemView as ConstraintLayout,
                                                        countryImg, countryTv, hiChatBtn, intimateValuesLayout,
                                                        intimateValuesTv, labelNewImg, onlineStatusImg, userAvatarImg,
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
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }
}
