/*
 * Renders quick-reply entries in a list, one inflated item_dialog_quick_reply row per item.
 * createHolder builds a QuickReplyHolder, whose binding getter checks that the row has its
 * required children and wraps them. bindItemData then reads that binding to fill the text, toggle
 * the hot badge and the edit button, and attach click listeners that carry this adapter. The three
 * position callbacks are public, nullable fields that the owner assigns. EditCallbackInvoker and
 * EnterCallbackInvoker read the edit and enter callbacks when they run, so a callback left null
 * makes that action do nothing.
 */
package app.ui.adapter

import bindings.QuickReplyItemBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class QuickReplyAdapter2(context: Context) : BaseAdapter<QuickReplyItemEntity, QuickReplyItemBinding>(context) {

    var onSelectCallback: ((Int) -> Unit)? = null
    var onEditCallback: ((Int) -> Unit)? = null
    var onEnterCallback: ((Int) -> Unit)? = null

    override fun createHolder(parent: ViewGroup): QuickReplyHolder {
       return QuickReplyHolder(CallHelpers.inflateView(context,R.layout.item_dialog_quick_reply,parent,false,"inflate(...)"))
    }

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        item as QuickReplyItemEntity
        // The cast holds because createHolder always returns a QuickReplyHolder, whose binding is
        // a QuickReplyItemBinding; each access of binding rebuilds it, so it is read once here and
        // kept.
        val genericEntityViewHolder = holder.getBinding() as QuickReplyItemBinding

        genericEntityViewHolder.tvQuickReplyDesc.text = item.content
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with and
        // without the badge keep the same layout.
        genericEntityViewHolder.hotImg.visibility = if (item.is_hot) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        genericEntityViewHolder.sclItem.setOnClickListener(ClickDispatchListener(11, this, item))
        if (item.can_edit) {
            genericEntityViewHolder.editBtn.show()
        } else {
            genericEntityViewHolder.editBtn.hide()
        }
        // The edit listener is attached whatever can_edit says, and it captures the position as it
        // is at bind time.
        genericEntityViewHolder.editBtn.setOnClickListener(ItemClickListener(this,position,0))
    }



    /**
     * Inner, so it keeps a reference to the enclosing adapter.
     */
    inner class QuickReplyHolder(val view: View) : BaseAdapter.BaseHolder<QuickReplyItemBinding>(view) {
        override fun getBinding(): QuickReplyItemBinding {
                // Each required child is looked up in turn; the last id tried names the missing view
                var missingId = R.id.edit_btn
                val editBtn = ViewLookup.findChildView(R.id.edit_btn, view) as ImageView?
                if (editBtn != null) {
                    missingId = R.id.enter_btn
                    // enter_btn must exist for the binding to be built, but it is only checked and
                    // is not passed into the binding.
                    if ((ViewLookup.findChildView(R.id.enter_btn, view) as ImageView?) != null) {
                        missingId = R.id.hot_img
                        val hotImg = ViewLookup.findChildView(R.id.hot_img, view) as ImageView?
                        if (hotImg != null) {
                            missingId = R.id.scl_item
                            val sclItem = ViewLookup.findChildView(R.id.scl_item, view) as ConstraintLayout?
                            if (sclItem != null) {
                                missingId = R.id.tvQuickReplyDesc
                                val tvQuickReplyDesc = ViewLookup.findChildView(R.id.tvQuickReplyDesc, view) as TextView?
                                if (tvQuickReplyDesc != null) {
                                    // The root must itself be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    return QuickReplyItemBinding(
                                        view as FrameLayout,
                                        editBtn,
                                        hotImg,
                                        sclItem,
                                        tvQuickReplyDesc
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
    }
}
