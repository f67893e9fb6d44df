/*
 * Shows SubLabel items as selectable chips and tracks which ones are picked. A tap goes to
 * onItemClick, which flips the item's isChecked flag, keeps selectedLabels in step with it under a
 * cap of six, and asks for that row to be rebound. bindItemData then sets the row's selected state
 * and text colour from isChecked. Both methods assume that items holds SubLabel objects and that
 * holders carry an ItemLabelBinding.
 */
package com.dalsavan.app.ui.regist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.ItemLabelBinding
import com.dalsavan.app.entity.SubLabel
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder

class LabelAdapter(context: Context) : BaseAdapter<SubLabel, ItemLabelBinding>(context) {
    /**
     * Picked labels in tap order, kept in step with each item's isChecked. onItemClick never grows
     * this list past six.
     */
    val selectedLabels = ArrayList<SubLabel>()
    /**
     * When false, onItemClick returns at once, so taps change neither flags nor the list. There is
     * no single-select path.
     */
    var multiSelect = true

    interface OnItemClickListener {
    }

    inner class LabelHolder(view: View) : BaseHolder<ItemLabelBinding>(view) {
        /**
         * Looks up tv_label again on every call and builds a fresh ItemLabelBinding, passing the
         * LinearLayout root as both the root and the layout. A row layout without tv_label fails
         * here with the resource name in the message.
         */
        override fun getBinding(): ItemLabelBinding {
            val layout = itemView as LinearLayout
            val tvLabel = ViewFinder.findChildViewById(R.id.tv_label, itemView) as TextView?
            if (tvLabel == null) {
                val resourceName = itemView.resources.getResourceName(R.id.tv_label)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return ItemLabelBinding(layout, layout, tvLabel)
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<ItemLabelBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_label_list, parent, false)
        return LabelHolder(view)
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        if (multiSelect) {
            // A position past the end of items is ignored rather than throwing.
            val label = if (position >= items.size) null else items[position] as SubLabel
            if (label != null) {
                // toggle state
                label.isChecked = !label.isChecked
                // cập nhật danh sách chọn
                if (label.isChecked) {
                    // contains and remove depend on SubLabel's equals, so an equal but distinct
                    // object counts as already picked.
                    if (!selectedLabels.contains(label)) {
                        // Example: with six labels picked, tapping a seventh sets its flag back to
                        // false, shows the cap toast and returns before notifyItemChanged. Nothing
                        // visible changed, so no rebind is needed.
                        if (selectedLabels.size >= 6) {
                            label.isChecked = false
                            ToastUtil.showMessage(context?.getString(R.string.str_cap_reached))
                            return
                        }
                        selectedLabels.add(label)
                    }
                } else {
                    if (selectedLabels.contains(label)) {
                        selectedLabels.remove(label)
                    }
                }
                // Rebinds only the tapped row, so bindItemData repaints it from the new isChecked.
                notifyItemChanged(position)
            }

        }
    }

    override fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>) {
        // These casts throw ClassCastException if an item is not a SubLabel or the holder is not
        // typed for ItemLabelBinding.
        item as SubLabel
        @Suppress("UNCHECKED_CAST")
        holder as BaseHolder<ItemLabelBinding>
        holder.getBinding().tvLabel.text = item.name

        // Both branches set the selection state and the colour, so a recycled holder never keeps
        // the look of its previous item. With no context, only the text is updated.
        context?.let {
            if (item.isChecked) {
                holder.getBinding().layout.setSelected(true)
                holder.getBinding().tvLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_FD5269
                    )
                )
            } else {
                holder.getBinding().layout.setSelected(false)
                holder.getBinding().tvLabel.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_6
                    )
                )
            }
        }
    }

}
