/*
 * Lists at most four income records in rows from item_invited_income, striping the row backgrounds
 * and filling the id, withdraw, deduct and paid texts. Each getBinding call binds the item view
 * anew.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.dispatch.StringUtils2
import app.ui.binding.WithdrawItemBinding
import com.dalsavan.app.entity.Record
import com.dalsavan.common.R
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.framework.BaseActivity

class LimitedIncomeAdapter(val activity: BaseActivity) : BaseAdapter<Record, WithdrawItemBinding>(activity){

    override fun bindHolder(o: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        val record = o as Record
        // Rows alternate: even positions such as 0 and 2 are white, and odd positions use
        // color_f5f8ff.
        if (position % 2 == 0 ){
            (holder.getBinding() as WithdrawItemBinding).container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }else {
            (holder.getBinding() as WithdrawItemBinding).container.setBackgroundColor(ContextCompat.getColor(activity, com.dalsavan.social.R.color.color_f5f8ff))
        }

        // All four texts share one color, which is set again on every bind.
        val color = ContextCompat.getColor(activity, com.dalsavan.social.R.color.color_9)
        (holder.getBinding()  as WithdrawItemBinding).idText.setTextColor(color)
        (holder.getBinding()  as WithdrawItemBinding).deductText.setTextColor(color)
        (holder.getBinding()  as WithdrawItemBinding).withdrawText.setTextColor(color)
        (holder.getBinding()  as WithdrawItemBinding).paidText.setTextColor(color)

        (holder.getBinding()  as WithdrawItemBinding).idText.text = "${record.id}"
        (holder.getBinding()  as WithdrawItemBinding).withdrawText.text = record.withdraw
        (holder.getBinding()  as WithdrawItemBinding).deductText.text = record.deduct

        (holder.getBinding()  as WithdrawItemBinding).paidText.text = record.paid
    }

    override fun createHolder(parent: ViewGroup?): BaseAdapter.BaseHolder<*> {
        return LimitedIncomeHolder(StringUtils2.inflate(context, com.dalsavan.social.R.layout.item_invited_income, parent, false, "inflate(...)"))
    }

     class LimitedIncomeHolder(view: View) : BaseAdapter.BaseHolder<WithdrawItemBinding>(view) {
         override fun getBinding(): ViewBinding? {
             return WithdrawItemBinding.bind(itemView)
         }
     }

    /**
     * Caps the row count at four whatever the list size: seven records show four rows, and two
     * records show two.
     */
    override fun getItemCount(): Int {
        val size = items.size
        return if (size > 4) 4 else size
    }
}
