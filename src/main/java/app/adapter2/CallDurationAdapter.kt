/*
 * Shows CallDurationItem rows with an optional footer row that setShowFooter turns on and off.
 * getItemCount, getItemViewType and getLayoutId all read the same showFooter flag. When the flag
 * is set, position mList.size is type 1 and uses item_recycler_footer, and every other row uses
 * the call record layout. Binding fills in the avatar, name, call state and formatted time. The
 * avatar gets a ClickHandler tagged 20 that carries the adapter and the item. onItemViewClick
 * opens a chat with the item's id when it receives a non-null item.
 */
package app.adapter2

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.ClickHandler
import com.dalsavan.app.entity.call.CallDurationItem
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class CallDurationAdapter(val context: Context) : BaseRVAdapter<CallDurationItem>(context) {

    /**
     * Decides whether the footer row is counted; it is private and changed only in setShowFooter,
     * which also notifies the adapter.
     */
    private var showFooter = false

    companion object {
        const val defaultViewType = 0
    }

    /**
     * The flag changes before notifying, so itemCount already has the new size. With 5 items,
     * showing sets the flag so itemCount is 6 and inserts position 5. Hiding clears it so
     * itemCount is 5 and removes position 5. A call that doesn't change the flag notifies nothing.
     */
    fun setShowFooter(show: Boolean) {
        if (show) {
            if (!showFooter) {
                showFooter = true
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (showFooter) {
                showFooter = false
                notifyItemRemoved(itemCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) {
            mList.size + 1
        } else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= mList.size && showFooter) 1 else defaultViewType
    }


    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_recycler_footer
        } else
            R.layout.item_call_duration_record
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // Footer rows bind no data; the cast throws ClassCastException if the footer layout's root
        // is another view type.
        if (getItemViewType(position) == 1){
            // The footer's root view must be a TextView.
            val footerRoot = holder!!.itemView ?: throw NullPointerException("rootView")
            footerRoot as TextView
            return
        }
        val item = mList[position]

        val itemView = holder!!.itemView
        // Every lookup below goes through this, so a layout that lacks one of these IDs fails at
        // bind time with the resource name in the message.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
        val ivCallState: ImageView =
            ViewLookup.findChildViewById(R.id.iv_call_state, itemView) ?: missingView(R.id.iv_call_state)
        val llContent: LinearLayout =
            ViewLookup.findChildViewById(R.id.ll_content, itemView) ?: missingView(R.id.ll_content)
        val timeTv: TextView =
            ViewLookup.findChildViewById(R.id.time_tv, itemView) ?: missingView(R.id.time_tv)
        val tvCallState: TextView =
            ViewLookup.findChildViewById(R.id.tv_call_state, itemView) ?: missingView(R.id.tv_call_state)
        val userAvatarImg: RoundedImageView =
            ViewLookup.findChildViewById(R.id.user_avatar_img, itemView) ?: missingView(R.id.user_avatar_img)
        val userNameTv: TextView =
            ViewLookup.findChildViewById(R.id.user_name_tv, itemView) ?: missingView(R.id.user_name_tv)
        val rootView = itemView as ConstraintLayout
        userAvatarImg.setImageURI(item.avatar)
        userNameTv.text = item.name
        tvCallState.text = item.callStateContent
        timeTv.text = TimeUtils.formatTime(item.time)
        userAvatarImg.setOnClickListener(
            ClickHandler(
                20,
                this@CallDurationAdapter,
                item
            )
        )
    }

    override fun onItemViewClick(position: Int, data: CallDurationItem?) {
        val item = data
        // The base handler runs first; after that, a null item does nothing more.
        super.onItemViewClick(position, item)
        item?.let {
            ChatActivity.startChat(context, it.id)
        }
    }
}
