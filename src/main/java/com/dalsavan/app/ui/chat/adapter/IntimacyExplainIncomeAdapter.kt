/*
 * Binds intimacy income rows (ration, base and reward) into a call-price style item. It shows at
 * most four rows, striped with alternating backgrounds, and item clicks do nothing.
 */
package com.dalsavan.app.ui.chat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.IntimateIome
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.hide
import com.dalsavan.social.R
import databinding.ItemCallPriceBinding
import app.media.adapter.CallPriceHolder

class IntimacyExplainIncomeAdapter(context: Context) :
    BaseAdapter<IntimateIome, ItemCallPriceBinding>(context) {

    // At most four rows are shown
    override fun getItemCount(): Int = if (items.size > 4) 4 else items.size

    /**
     * Rows inflate item_intimacy_income_explain but are wrapped in CallPriceHolder, so
     * bindItemData casts the holder's binding to ItemCallPriceBinding.
     */
    override fun createHolder(parent: ViewGroup): BaseHolder<*> =
        CallPriceHolder(CallHelpers.inflateView(context, R.layout.item_intimacy_income_explain, parent, false, "inflate(...)"))

    /**
     * Because getItemCount caps the list at four, position 3 is always the final row. With fewer
     * than four items, no row hides its dividers.
     */
    override fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>) {
        item as IntimateIome
        (holder.getBinding() as ItemCallPriceBinding).rationTv.text = item.ration
        (holder.getBinding() as ItemCallPriceBinding).baseTv.text = item.base.toString()
        (holder.getBinding() as ItemCallPriceBinding).rewardTv.text = item.reward.toString()

        // Even positions use -1, which is opaque white as an ARGB int, and odd positions use
        // color_f5f8ff. For example, rows 0 and 2 are white while rows 1 and 3 are tinted.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(-1)
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_f5f8ff))
        }

        // The last row has no dividers
        if (position == 3) {
            (holder.getBinding() as ItemCallPriceBinding).viewLeft.hide()
            (holder.getBinding() as ItemCallPriceBinding).viewRight.hide()
        } else {
            (holder.getBinding() as ItemCallPriceBinding).viewLeft.visibility = View.VISIBLE
            (holder.getBinding() as ItemCallPriceBinding).viewRight.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
    }

    interface OnItemClickListener
}
