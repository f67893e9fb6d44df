/*
 * Shows quick reply texts, one TextView per row, and forwards row taps to the optional onItemClick
 * lambda with the tapped entity.
 */
package app.ui.adapter

import databinding.QuickReplyItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R

class QuickReplyAdapter(context: Context?) : BaseAdapter<QuickReplyItemEntity, QuickReplyItemBinding>(context!!) {

    /**
     * When this is null, row taps are ignored. The overriding onItemClick below reads it at tap
     * time, so it can be assigned after binding.
     */
    var onItemClick: ((QuickReplyItemEntity) -> Unit)? = null

    inner class QuickReplyHolder(itemView: View) : BaseHolder<QuickReplyItemBinding>(itemView) {
        override fun getBinding(): QuickReplyItemBinding {
            val itemView: View? = this.itemView
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            val view = itemView as TextView
            // The inflated root is itself the TextView, so it fills both the root and tvContent
            // slots.
            return QuickReplyItemBinding(view, view)
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<QuickReplyItemBinding> {
        return QuickReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_reply, parent, false))
    }

    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        data as QuickReplyItemEntity
        (holder.getBinding() as QuickReplyItemBinding).tvContent.text = data.content
    }

    override fun onItemClick(v: View, position: Int, data: Any?) {
        onItemClick?.invoke(data as QuickReplyItemEntity)
    }
}
