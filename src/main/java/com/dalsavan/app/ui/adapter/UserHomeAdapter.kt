/*
 * Shows a list of UserInfo rows through BaseAdapter. createHolder inflates item_user_home and
 * wraps it in UserHolder, whose binding getter looks up each child view by id. bindItemData fills
 * every field of a row and attaches a ClickDispatchListener to the hi/chat button. onPartialBind
 * refreshes only the name, country, level icon, online status, intimacy and button image, and
 * leaves the click listener, type icon and time as they were. A row click opens the chat page
 * through the activity held by clickListener and reports the click to LikeActivity; while
 * clickListener is null, clicks do nothing.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.app.ui.friend.LikeActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import databinding.ItemUserHomeBinding
import views.ViewFinder

class UserHomeAdapter(context: Context) :
    BaseAdapter<UserInfo, ItemUserHomeBinding>(context) {

    // 用着点赞回调
    var clickListener: ItemViewBtnClick? = null

    // 按钮点击
    interface ItemViewBtnClick {
        val activity: LikeActivity
        fun openUserChat(userInfo: UserInfo)
    }

    /**
     * Inflates with attachToRoot set to false, so the parent ViewGroup only supplies layout params
     * and the row is not added to it here.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<ItemUserHomeBinding> {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_user_home, parent, false)
        return UserHolder(itemView)
    }

    // 从itemView中逐个查找控件组装binding，缺少控件时抛出异常
    class UserHolder(itemView: View) : BaseAdapter.BaseHolder<ItemUserHomeBinding>(itemView) {
        /**
         * This getter has no backing field, so every read repeats the whole lookup chain and
         * returns a new ItemUserHomeBinding; callers read it once per bind into a local.
         */
        override fun getBinding(): ItemUserHomeBinding {
                // id always holds the view being looked up at that moment, so when a lookup
                // returns null, the exception below names exactly that missing view.
                var id = R.id.country_img
                // A view that exists but has a different type makes this cast throw
                // ClassCastException, not the NullPointerException below.
                val countryImg = ViewFinder.findChildView(R.id.country_img, itemView) as RoundedImageView?
                if (countryImg != null) {
                    id = R.id.hi_chat_btn
                    val hiChatBtn = ViewFinder.findChildView(R.id.hi_chat_btn, itemView) as ImageView?
                    if (hiChatBtn != null) {
                        id = R.id.interact_time_tv
                        val interactTimeTv = ViewFinder.findChildView(R.id.interact_time_tv, itemView) as TextView?
                        if (interactTimeTv != null) {
                            id = R.id.intimate_value_layout
                            val intimateValueLayout =
                                ViewFinder.findChildView(R.id.intimate_value_layout, itemView) as LinearLayoutCompat?
                            if (intimateValueLayout != null) {
                                id = R.id.intimate_values_tv
                                val intimateValuesTv =
                                    ViewFinder.findChildView(R.id.intimate_values_tv, itemView) as TextView?
                                if (intimateValuesTv != null) {
                                    id = R.id.label_new_img
                                    val labelNewImg = ViewFinder.findChildView(R.id.label_new_img, itemView) as ImageView?
                                    if (labelNewImg != null) {
                                        id = R.id.online_status_img
                                        val onlineStatusImg =
                                            ViewFinder.findChildView(R.id.online_status_img, itemView) as ImageView?
                                        if (onlineStatusImg != null) {
                                            id = R.id.type_img
                                            val typeImg = ViewFinder.findChildView(R.id.type_img, itemView) as ImageView?
                                            if (typeImg != null) {
                                                id = R.id.user_avatar_img
                                                val userAvatarImg =
                                                    ViewFinder.findChildView(R.id.user_avatar_img, itemView) as RoundedImageView?
                                                if (userAvatarImg != null) {
                                                    id = R.id.user_level_img
                                                    val userLevelImg =
                                                        ViewFinder.findChildView(R.id.user_level_img, itemView) as ImageView?
                                                    if (userLevelImg != null) {
                                                        id = R.id.user_name_tv
                                                        val userNameTv =
                                                            ViewFinder.findChildView(R.id.user_name_tv, itemView) as TextView?
                                                        if (userNameTv != null) {
                                                            // This point is reached only when all eleven views
                                                            // were found. itemView is cast to ConstraintLayout,
                                                            // so a layout whose root has another type throws
                                                            // here.
                                                            return ItemUserHomeBinding(
                                                                itemView as ConstraintLayout,
                                                                countryImg,
                                                                hiChatBtn,
                                                                interactTimeTv,
                                                                intimateValueLayout,
                                                                intimateValuesTv,
                                                                labelNewImg,
                                                                onlineStatusImg,
                                                                typeImg,
                                                                userAvatarImg,
                                                                userLevelImg,
                                                                userNameTv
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
                // For example, if interact_time_tv is absent, id was last set to
                // R.id.interact_time_tv, so the message names that resource in its
                // package:type/entry form.
                val resourceName = itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }

    /**
     * Starts the chat with the tapped user and then tells LikeActivity which user and data_type
     * were clicked. Both calls need the activity held by clickListener, which is why the method
     * returns early when it is null.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        val info = item as UserInfo
        if (clickListener == null) return
        val userId = info.id
        // 打开聊天页
        val activity = clickListener!!.activity
        // info.id must be non-null, otherwise the !! throws before the click is reported to
        // LikeActivity.
        ChatActivity.startChat(activity, userId!!)
        LikeActivity.reportClick(activity, info.data_type, info.id.toString())
    }

    // 加载数据绑定View-根据position获取item绑定到holder 这里已经开始与实际view元素交互了
    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        // 这里item就是此列表适配器的item元素
        val info: UserInfo = item as UserInfo
        // Read once into a local, because each read of holder.binding rebuilds the binding through
        // all the view lookups.
        val binding = holder.getBinding() as ItemUserHomeBinding
        // 头像
        binding!!.userAvatarImg.setImageURI(info.avatar)
        AppImageView.setPlaceholderDrawable(binding.userAvatarImg, CallResourceHelper.getAvatarPlaceholder())
        // remark_name wins when it is non-empty; a null or empty remark_name falls back to
        // nickname. For example, remark_name "" and nickname "B" shows "B".
        val name = if (TextUtils.isEmpty(info.remark_name)) info.nickname else info.remark_name
        binding.userNameTv.text = name
        // 国家
        binding.countryImg.setImageURI(info.country_img)
        // 等级
        binding.userLevelImg.setImageResource(
            CallResourceHelper.getLevelIcon(item.levels)
        )
        // 在线状态
        binding.onlineStatusImg.setImageResource(CallResourceHelper.getOnlineStatusIcon(info.online))
        // 等级图标显隐
        if (info.levels > 0) {
            // The level icon resource is set above in every case. Only its visibility depends on
            // levels.
            binding.userLevelImg.visibility = View.VISIBLE
        } else {
            // levels of 0 or below uses GONE, so the icon takes no space in the row.
            binding.userLevelImg.visibility = View.GONE
        }
        // 亲密值
        if (info.intimate_values > 0) {
            // Intimacy above 0 shows the value layout and hides the new label; 0 or less does the
            // reverse. INVISIBLE keeps both views reserving their space, so the row does not shift
            // between the two states.
            binding.labelNewImg.visibility = View.INVISIBLE
            binding.intimateValueLayout.visibility = View.VISIBLE
        } else {
            binding.labelNewImg.visibility = View.VISIBLE
            binding.intimateValueLayout.visibility = View.INVISIBLE
        }
        // The text is written even when the layout is hidden. For example, a value of 0 is set but
        // not shown.
        binding.intimateValuesTv.text = info.intimate_values.toString()
        // 打招呼或聊天按钮
        val hiOrChatImg = if (info.sayHi) R.drawable.ic_chat_list
        else R.drawable.ic_hi_list
        // sayHi true shows the chat icon; false shows the hi icon.
        binding.hiChatBtn.setImageResource(hiOrChatImg)
        // A new listener is attached on every bind, carrying this row's info and position, so a
        // recycled row dispatches for the item it currently shows.
        binding.hiChatBtn.setOnClickListener(
            ClickDispatchListener(
                info,
                this,
                position,
                17
            )
        )
        // 数据类型
        var data_type = info.data_type
        // data_type values 1, 2 and 3 each pick their own icon. Any other value, including 0 or a
        // negative, shows the recommend icon.
        val type_img = when (data_type) {
            1 -> R.drawable.ic_type_likeme // 喜欢我的人
            2 -> R.drawable.ic_type_like // 我喜欢的人
            3 -> R.drawable.ic_type_viewme // 查看自己的人
            else -> R.drawable.ic_type_recommend // 推荐
        }
        binding.typeImg.setImageResource(type_img!!)
        // 互动时间
        binding.interactTimeTv.text = TimeUtils.formatTime(info.interactive_time * 1000, "MM-dd HH:mm")
    }

    // 局部刷新
    override fun onPartialBind(position: Int, holder: BaseAdapter.BaseHolder<*>, payloads: List<Any>) {
        // The item is taken from items by position, so position must be valid for the current
        // list. payloads is never inspected, so every partial update refreshes the same set of
        // fields.
        val info = items[position] as UserInfo
        val binding = holder.getBinding() as ItemUserHomeBinding
        // 名字
        val name = if (TextUtils.isEmpty(info.remark_name)) info.nickname else info.remark_name
        binding!!.userNameTv.text = name
        // 国家
        binding.countryImg.setImageURI(info.country_img)
        // 等级
        binding.userLevelImg.setImageResource(CallResourceHelper.getLevelIcon(info.levels))
        binding.userLevelImg.visibility = if (info.levels > 0) View.VISIBLE else View.GONE
        // 在线状态
        binding.onlineStatusImg.setImageResource(CallResourceHelper.getOnlineStatusIcon(info.online))
        // 亲密
        if (info.intimate_values > 0) {
            // Same visibility rule as in bindItemData; the two copies have to be changed together.
            binding.labelNewImg.visibility = View.INVISIBLE
            binding.intimateValueLayout.visibility = View.VISIBLE
        } else {
            binding.labelNewImg.visibility = View.VISIBLE
            binding.intimateValueLayout.visibility = View.INVISIBLE
        }
        binding.intimateValuesTv.text = info.intimate_values.toString()
        // 打招呼或聊天
        val hiOrChatImg =
            if (info.sayHi) R.drawable.ic_chat_list else R.drawable.ic_hi_list
        // Only the icon changes here. The click listener attached in bindItemData stays on the
        // button.
        binding.hiChatBtn.setImageResource(hiOrChatImg)
    }
}
