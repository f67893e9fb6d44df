/*
 * Lists languages with a check mark on one selected row and reports taps back to the language
 * screen. Binding compares each row's position with selectedPosition to pick the selected or
 * default check drawable. A tap stores the new position and redraws the list. If a listener is
 * set, it then writes the item's language and country codes to the listener's activity and shows
 * the item's name on the button held in the activity binding's second slot.
 */
package com.dalsavan.app.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.ui.binding.StatusLanguageBinding
import com.dalsavan.app.entity.LanguageBean
import com.dalsavan.app.ui.mine.LanguageActivity
import com.dalsavan.app.ui.mine.LanguageItemClickListener
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R

class LanguageNewAdapter(context: Context) :
    BaseAdapter<LanguageBean, StatusLanguageBinding>(context) {
    var listener: LanguageItemClickListener? = null
    /**
     * Defaults to 0, so the first row shows as checked until a tap or an assignment changes it.
     */
    var selectedPosition: Int = 0

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseHolder<*>,
    ) {
        item as LanguageBean
        (holder.getBinding() as StatusLanguageBinding).languageText.setText(item.name)
        if (selectedPosition == position) {
            (holder.getBinding() as StatusLanguageBinding).statusIcon.setBackgroundResource(R.drawable.ic_check_sel)
        } else {
            (holder.getBinding() as StatusLanguageBinding).statusIcon.setBackgroundResource(R.drawable.ic_check_small_def)
        }
    }

    override fun createHolder(viewGroup: ViewGroup): BaseHolder<*> {
        return LanguageHolder(LayoutInflater.from(this.context)
            .inflate(R.layout.item_language_list, viewGroup, false as Boolean))
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as LanguageBean
        selectedPosition = position
        // A full refresh is needed because both the previously selected row and the new one change
        // drawable.
        notifyDataSetChanged()
        val itemClickListener: LanguageItemClickListener? = this.listener
        if (itemClickListener != null) {
            val language: String = item.language
            val activity: LanguageActivity = itemClickListener.activity
            activity.languageCode = language
            activity.countryCode = item.country
            val binding = activity.binding
            var button: Button? = null
            if (binding != null) {
                button = binding.second as Button?
            }
            if (button != null) {
                button.setText(item.name)
            }
        }
    }

    inner class LanguageHolder(view: View) :
        BaseHolder<StatusLanguageBinding>(view) {
        override fun getBinding(): StatusLanguageBinding {
            return StatusLanguageBinding.bind(this.itemView)
        }
    }

    interface OnItemClickListener
}
