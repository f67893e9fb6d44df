/*
 * Shows invitation income records as striped table rows with id, withdraw, deduct and paid
 * columns. bindItemData colors each row by its position, greys all four texts and fills them from
 * the Record. IncomeHolder produces the binding through InvitedIncomeBinding.bind.
 */
package app.ui.adapter

import binding.InvitedIncomeBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.Record
import com.dalsavan.common.R
import com.dalsavan.common.base.BaseAdapter

class InvitedIncomeAdapter(mContext: Context) :
    BaseAdapter<Record, InvitedIncomeBinding>(mContext) {

    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        data as Record
        // Even positions get white and odd ones color_f5f8ff, so positions 0, 1 and 2 show white,
        // tinted and white. Unqualified R here is the common module's R.
        if ((position % 2) == 0) (holder.getBinding() as InvitedIncomeBinding).itemLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.white)
        ) else (holder.getBinding() as InvitedIncomeBinding).itemLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                com.dalsavan.social.R.color.color_f5f8ff
            )
        )
        val color = ContextCompat.getColor(context, com.dalsavan.social.R.color.color_9)
        (holder.getBinding() as InvitedIncomeBinding).tvId.setTextColor(color)
        (holder.getBinding() as InvitedIncomeBinding).tvDeduct.setTextColor(color)
        (holder.getBinding() as InvitedIncomeBinding).tvWithdraw.setTextColor(color)
        (holder.getBinding() as InvitedIncomeBinding).tvPaid.setTextColor(color)

        (holder.getBinding() as InvitedIncomeBinding).tvId.text = "$" + data.id
        (holder.getBinding() as InvitedIncomeBinding).tvWithdraw.text = data.withdraw
        (holder.getBinding() as InvitedIncomeBinding).tvDeduct.text = data.deduct
        (holder.getBinding() as InvitedIncomeBinding).tvPaid.text = data.paid
    }

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return IncomeHolder(
            CallHelpers.inflate(
                context,
                com.dalsavan.social.R.layout.item_invited_income,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

    class IncomeHolder(itemView: View) :
        BaseAdapter.BaseHolder<InvitedIncomeBinding>(itemView) {
        /**
         * Because this is a getter, every holder.binding access in bindItemData runs bind again on
         * the same itemView.
         */
        override fun getBinding(): InvitedIncomeBinding = InvitedIncomeBinding.bind(itemView)

    }
}
