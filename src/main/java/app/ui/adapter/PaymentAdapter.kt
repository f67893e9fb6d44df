package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.app.entity.store.Payment
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R

/**
 * The payment ways offered for one product. The first row starts selected, as the payment screen
 * selects the first way; a tap selects that row and passes its Payment to the item click listener.
 */
class PaymentAdapter(context: Context) : BaseRVAdapter<Payment>(context) {

    /**
     * The list style the screen asks for; the payment screen uses 0.
     */
    var type = 0

    private var selectedPosition = 0

    override fun getLayoutId(viewType: Int): Int = R.layout.item_payment

    override fun onItemViewClick(position: Int, data: Payment?) {
        selectedPosition = position
        notifyDataSetChanged()
        mListener?.onItemClick(data)
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val payment = mList[position]
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val ivCheck = holder?.getView<ImageView>(R.id.iv_check)
        // Settle style 1 is Google, 2 Paytm/UPI; the other styles are web or wallet orders.
        tvName?.setText(
            when (payment.settle_style) {
                1 -> R.string.str_pay_google
                2 -> R.string.str_pay_paytm
                else -> R.string.str_pay_online
            }
        )
        ivCheck?.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
