/*
 * Lists call records, showing avatar, name, online and level icons, call state and a formatted
 * time, with an optional highlighted background. CallRecordHolder builds the binding from the
 * inflated item_call_record layout. bindItemData fills that binding and attaches
 * CallRecordClickListener instances: mode 0 on the copy-call-id text and mode 1 on the call state
 * icon. Tapping a whole row opens a chat with the record's id, and item ids come from record ids.
 */
package app.ui.adapter

import databinding.CallRecordItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalsavan.app.entity.call.CallRecord
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class CallRecordAdapter(context: Context?) : BaseAdapter<CallRecord, CallRecordItemBinding>(context!!) {

    class CallRecordHolder(itemView: View) : BaseHolder<CallRecordItemBinding>(itemView) {
        override fun getBinding(): CallRecordItemBinding {
            val itemView = this.itemView
            // Children are checked in a fixed order and id is advanced before each lookup, so the
            // exception below names the first missing child. For example, if everything up to
            // time_tv exists but tv_call_state is absent, the message names tv_call_state.
            var id = R.id.iv_call_state
            val ivCallState = ViewFinder.findChildViewById(R.id.iv_call_state, itemView) as RoundedImageView?
            if (ivCallState != null) {
                id = R.id.ll_content
                // ll_content must exist for the binding to be built, but it is not passed into
                // CallRecordItemBinding.
                if ((ViewFinder.findChildViewById(R.id.ll_content, itemView) as LinearLayout?) != null) {
                    id = R.id.online_status_img
                    val onlineStatusImg = ViewFinder.findChildViewById(R.id.online_status_img, itemView) as ImageView?
                    if (onlineStatusImg != null) {
                        id = R.id.time_tv
                        val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                        if (timeTv != null) {
                            id = R.id.tv_call_state
                            val tvCallState = ViewFinder.findChildViewById(R.id.tv_call_state, itemView) as TextView?
                            if (tvCallState != null) {
                                id = R.id.tv_copy_call_id
                                val tvCopyCallId = ViewFinder.findChildViewById(R.id.tv_copy_call_id, itemView) as TextView?
                                if (tvCopyCallId != null) {
                                    id = R.id.user_avatar_img
                                    val userAvatarImg = ViewFinder.findChildViewById(R.id.user_avatar_img, itemView) as RoundedImageView?
                                    if (userAvatarImg != null) {
                                        id = R.id.user_level_img
                                        val userLevelImg = ViewFinder.findChildViewById(R.id.user_level_img, itemView) as ImageView?
                                        if (userLevelImg != null) {
                                            id = R.id.user_name_tv
                                            val userNameTv = ViewFinder.findChildViewById(R.id.user_name_tv, itemView) as TextView?
                                            if (userNameTv != null) {
                                                // The root must be a ConstraintLayout or this cast
                                                // throws.
                                                return CallRecordItemBinding(
                                                    itemView as ConstraintLayout, ivCallState, onlineStatusImg, timeTv,
                                                    tvCallState, tvCopyCallId, userAvatarImg, userLevelImg, userNameTv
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
            // 缺少必需的子视图时抛出异常
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        item as CallRecord
        (holder.getBinding() as CallRecordItemBinding).let { holder ->
            AppImageView.setPlaceholderDrawable(holder.userAvatarImg, CallResourceHelper.getPlaceholderDrawable())
            holder.userAvatarImg.setImageURI(item.avatar)
            holder.userNameTv.text = item.name
            holder.onlineStatusImg.setImageResource(
                CallResourceHelper.getOnlineStatusIcon(item.online_status)
            )
            holder.userLevelImg.setImageResource(
                CallResourceHelper.getLevelIcon(item.level)
            )
            holder.ivCallState.setImageURI(item.call_state_img)
            holder.tvCallState.text = item.call_state_content
            holder.timeTv.text = TimeUtils.formatTime(item.time)
            // 设置复制通话ID的点击事件
            holder.tvCopyCallId.setOnClickListener(CallRecordClickListener(this, item, 0))
            item.let { item ->
                if (item.display_background) {
                    context?.let {
                        holder.rootLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                it,
                                R.color.color_bg_call_record
                            )
                        )
                    }
                } else {
                    context?.let {
                        holder.rootLayout.setBackgroundColor(
                            Color.TRANSPARENT
                        )
                    }
                }
            }
            // 设置通话状态图标的点击事件（回拨）
            holder.ivCallState.setOnClickListener(CallRecordClickListener(this, item, 1))
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<CallRecordItemBinding> {
        return CallRecordHolder(LayoutInflater.from(context).inflate(R.layout.item_call_record, parent, false))
    }

    override fun onItemClick(v: View, position: Int, item: Any?) {
        // Row taps open a chat using the record's id rather than its position.
        ChatActivity.startChat(context, (item as CallRecord).id)
    }

    override fun getItemId(position: Int): Long {
        // The RecyclerView item id is the record's id, so an id stays with its record when the
        // list order changes.
        return (items[position] as CallRecord).id
    }
}
