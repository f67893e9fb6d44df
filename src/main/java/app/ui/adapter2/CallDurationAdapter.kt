/*
 * Shows a list of call-duration records with an optional footer row at the end, and opens a chat
 * when a record row is clicked. The footer is not stored in mList. setShowFooter toggles a flag
 * that getItemCount and getItemViewType both read, so the footer always sits at position
 * mList.size. Record rows are bound by looking up each child view, and binding throws if any of
 * them is absent. The avatar gets its own click dispatcher with tag 20, while a click on the whole
 * row reaches onItemViewClick.
 */
package app.ui.adapter2

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalsavan.app.entity.call.CallDurationItem
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

import views.ViewFinder

class CallDurationAdapter(private val context: Context) : BaseRVAdapter<Any>(context) {
    companion object {
        /**
         * View type for record rows. The footer uses the literal type 1 in getLayoutId,
         * getItemViewType and onBindItemView.
         */
        const val TYPE_CONTENT = 0
    }

    /**
     * True while the extra footer row is counted. Only setShowFooter changes it, which keeps the
     * insert and remove notifications in step with getItemCount.
     */
    private var showFooter = false

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_recycler_footer
            else -> R.layout.item_call_duration_record
        }
    }

    /**
     * The flag is updated before notifying, so positions are computed against the new count. With
     * 5 records, showing the footer inserts at itemCount - 1 = 5, and hiding it removes at
     * itemCount = 5, the footer's old slot. Calling it again with the current value does nothing.
     */
    fun setShowFooter(showFooter: Boolean) {
        if (showFooter) {
            if (!this.showFooter) {
                this.showFooter = showFooter
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (this.showFooter) {
                this.showFooter = showFooter
                notifyItemRemoved(itemCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) {
            mList.size + 1
        } else {
            mList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= mList.size && showFooter) {
            1
        } else TYPE_CONTENT
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType != 1) {
            // Positions that are not the footer are always below mList.size, so the index is in
            // range. The cast fails if mList holds anything other than CallDurationItem.
            val item = mList[position] as CallDurationItem
            val itemView = holder!!.itemView
            // look up the row's views, remembering which one is missing
            var missingId = R.id.iv_call_state
            if ((ViewFinder.findChildViewById(R.id.iv_call_state, itemView) as ImageView?) != null) {
                missingId = R.id.ll_content
                if ((ViewFinder.findChildViewById(R.id.ll_content, itemView) as LinearLayout?) != null) {
                    missingId = R.id.time_tv
                    val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                    if (timeTv != null) {
                        missingId = R.id.tv_call_state
                        val tvCallState = ViewFinder.findChildViewById(R.id.tv_call_state, itemView) as TextView?
                        if (tvCallState != null) {
                            missingId = R.id.user_avatar_img
                            val userAvatarImg = ViewFinder.findChildViewById(R.id.user_avatar_img, itemView) as RoundedImageView?
                            if (userAvatarImg != null) {
                                missingId = R.id.user_name_tv
                                val userNameTv = ViewFinder.findChildViewById(R.id.user_name_tv, itemView) as TextView?
                                if (userNameTv != null) {
                                    // This cast only checks the root type, and a root that is not
                                    // a ConstraintLayout throws ClassCastException.
                                    itemView as ConstraintLayout
                                    item.run {
                                        userAvatarImg.setImageURI(avatar)
                                        userNameTv.text = name
                                        tvCallState.text = callStateContent
                                        timeTv.text = TimeUtils.formatTime(time)
                                    }
                                    userAvatarImg.setOnClickListener(ClickDispatchListener(20, this, item))
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and the message carries the resource name
            // of that view.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val itemView = holder!!.itemView ?: throw NullPointerException("rootView")
            // the footer layout's root is a single TextView
            itemView as TextView
        }
    }

    override fun onItemViewClick(position: Int, data: Any?) {
        // Calls the base handler first, then opens a chat with the record's id. A null item skips
        // the chat.
        val item = data as CallDurationItem?
        super.onItemViewClick(position, item)
        item?.run {
            ChatActivity.startChat(context, id)
        }
    }
}
