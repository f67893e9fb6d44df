/*
 * Binds the rows of an anchor filter popup and applies the chosen filter. Each String item is a
 * label, and a row's index alone picks its icon, background and divider. Clicking a row maps its
 * position to an AnchorState on the listener's activity. The click then writes the label into the
 * title filter, hides subsetCache and reloads the friend list through friendPresenter.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.AnchorPopItemBinding
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsPopItemClickListener
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import app.ui.adapter.ImageCaptionViewHolder

class AnchorsPopAdapter(context: Context) : BaseAdapter<String, AnchorPopItemBinding>(context) {

    var itemClickListener: AnchorsPopItemClickListener? = null

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<AnchorPopItemBinding> {
        return ImageCaptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_pop, parent, false))
    }

    /**
     * Shape is chosen by position: for three items, index 0 gets the top-rounded background, 1 the
     * gray middle one, and 2 the bottom-rounded one with ic_anchor_active and a hidden divider. A
     * single item is both first and last, so it takes the last-row branch.
     */
    override fun bindItemData(item: Any?, index: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as String
        holder as BaseAdapter.BaseHolder<AnchorPopItemBinding>
        with(holder.getBinding()) {
            this.tvLabel.text = item
            if (index == items.size - 1) {
                setInvisible(this.divider)
                this.ivIcon.setImageResource(R.drawable.ic_anchor_active)
                this.itemFrame.setBackgroundResource(R.drawable.shape_white_bottom_8)
            } else {
                this.divider.visibility = View.VISIBLE
                if (index == 0) {
                    this.itemFrame.setBackgroundResource(R.drawable.shape_white_top_8)
                    this.ivIcon.setImageResource(R.drawable.ic_anchor_total)
                    // Returning here ends bindItemData for the first row, so the gray middle
                    // background below is not applied over the top-rounded one.
                    return
                } else this.ivIcon.setImageResource(R.drawable.ic_anchor_total)
                this.itemFrame.setBackgroundResource(R.drawable.shape_white_gray_8)
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as String
        itemClickListener?.let { listener ->
            val activity = listener.activity
            // Only positions 0 to 2 are mapped; any other position leaves state unchanged but
            // still runs the label update and reload below.
            when (position) {
                0 -> activity.state = AnchorState.TOTAL
                1 -> activity.state = AnchorState.TODAY
                2 -> activity.state = AnchorState.ACTIVE
            }
            val titleBind = activity.titleBinding
            (titleBind.tvFilter as TextView).text = item
            setGone(activity.viewBinding.subsetCache as View)
            // page2 must be read after state is set above, so loadMore uses the new
            // selection.
            activity.friendPresenter.page2 = activity.getStateIndex()
            activity.friendPresenter.loadMore()
        }
    }

    interface OnItemClickListener
}
