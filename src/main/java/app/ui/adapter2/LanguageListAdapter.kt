/*
 * List adapter for language choices that highlights every LanguageBean in selected and toggles
 * selection on click, keeping at most the three most recent picks.
 */
package app.ui.adapter2

import app.ui.binding.StatusLanguageBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dalsavan.app.entity.LanguageBean
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R

class LanguageListAdapter(context: Context) :
    BaseAdapter<LanguageBean, StatusLanguageBinding>(context) {
    /**
     * Must be assigned before any row is bound or clicked, since both methods dereference it with
     * !!; matching uses LanguageBean equality through contains.
     */
    var selected: MutableList<LanguageBean?>? = null

    public override fun bindHolder(
        item: LanguageBean,
        position: Int,
        holder: BaseHolder<StatusLanguageBinding>
    ) {
        (holder.view as StatusLanguageBinding?)!!.languageText.setText(item.name)
        if (selected!!.contains(item)) {
            holder.itemView.setBackgroundResource(R.drawable.shape_language_item_bg)
            (holder.view as StatusLanguageBinding?)!!.statusIcon.setBackgroundResource(R.drawable.icon_select)
        } else {
            holder.itemView.setBackgroundResource(com.dalsavan.common.R.color.white)
            (holder.view as StatusLanguageBinding?)!!.statusIcon.setBackgroundResource(R.drawable.icon_default)
        }
    }

    protected override fun onItemClick(view: View?, position: Int, item: LanguageBean) {
        // The item is looked up again in listBeans by position rather than taken from the item
        // argument.
        val model: LanguageBean? = if (position >= listBeans.size) null else listBeans.get(position)
        if (selected!!.contains(model)) {
            selected!!.remove(model)
        } else {
            selected!!.add(model!!)
            // Example: with [A, B, C] selected, clicking D gives [A, B, C, D], and clearing the
            // first entry leaves [B, C, D].
            if (selected!!.size > 3) {
                // subList returns a view, so clearing it drops the oldest picks from the list
                // itself.
                selected!!.subList(0, selected!!.size - 3).clear()
            }
        }
        // The whole list is refreshed because an eviction can change rows other than the clicked
        // one.
        notifyDataSetChanged()
    }

    protected override fun createHolder(parent: ViewGroup): BaseHolder<StatusLanguageBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language_list, parent, false)
        return LanguageHolder(view)
    }

    private inner class LanguageHolder(itemView: View) : BaseHolder<StatusLanguageBinding>(
        itemView
    ) {
        /**
         * Each read binds itemView afresh rather than caching the binding.
         */
        override val view: ViewBinding
            get() = StatusLanguageBinding.bind(itemView)
    }
}
