package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.ui.view.CountDownView
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView

/**
 * The store's diamond packages in a two-column grid; the first one (the new-user offer, two spans
 * wide) shows the offer countdown. A tap on a row goes to the item click listener with its
 * product.
 */
class DiamondsAdapter(context: Context) : BaseRVAdapter<Any>(context) {

    /**
     * Seconds left on the first product's offer, as the presenter gives them with the list; a
     * negative value hides the countdown.
     */
    var balance = 0L

    override fun getLayoutId(viewType: Int): Int = R.layout.item_product_coin_dialog

    override fun onItemViewClick(position: Int, data: Any?) {
        mListener?.onItemClick(data)
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val product = mList[position] as? Product ?: return
        val productTv = holder?.getView<TextView>(R.id.product_tv)
        val priceTv = holder?.getView<ShapeTextView>(R.id.price_tv)
        val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)
        val tvCountDown = holder?.getView<CountDownView>(R.id.tvCountDown)
        val flCountDown = holder?.getView<ShapeFrameLayout>(R.id.FlCountDown)

        productTv?.text = product.name
        priceTv?.text = "${product.display_unit} ${product.display_price}"
        giveProductTv?.text = product.bonus_describe
        giveProductTv?.visibility =
            if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        discountTv?.text = product.discount
        discountTv?.visibility = if (product.discount.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (position == 0 && balance >= 0) {
            flCountDown?.let { setVisible(it) }
            tvCountDown?.startCountDown(balance * 1000, 1000)
        } else {
            flCountDown?.let { setGone(it) }
        }
    }
}
