/*
 * Shows a centered coin-purchase dialog that cannot be cancelled by the user, with a vertical list
 * of coin products. getRootView inflates the layout, checks that each required view exists and
 * keeps them in dialogBinding. initView creates the DiamondsPresenter and wires the close button.
 * initData asks the presenter for popup products and payment ways, then attaches a ProductAdapter.
 * Results come back through the IDiamondsView methods, and showBalanceAndProducts hands both the
 * products and the countdown length to the adapter, which styles the first row as the highlighted
 * offer and routes row clicks to ClickHandler.
 */
package com.dalsavan.app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.store.Payment
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.presenter.DiamondsPresenter
import com.dalsavan.app.ui.store.IDiamondsView
import com.dalsavan.app.ui.view.CountDownView
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import app.support.WebBinding
import app.ui.adapter.ClickHandler
import views.ViewFinder

class ChargeCoinDialog : BaseCenterDialog(), IDiamondsView {

    /**
     * Set in getRootView; it is lateinit, so reading it before that call throws.
     */
    private lateinit var dialogBinding: WebBinding
    private lateinit var presenter: DiamondsPresenter
    /**
     * Null until initData runs, and it stays null when there is no context; every use goes through
     * ?., so calls made while it is null do nothing.
     */
    var adapter: ProductAdapter? = null
    /**
     * Filled by addDiamonds; entries are appended, so a repeated callback adds the same entries
     * again.
     */
    val products = ArrayList<Payment?>()

    // --- IDiamondsView ---
    override fun showBalance(balance: Int) {}

    override fun addDiamonds(products: ArrayList<Payment>?) {
        products?.let { this.products.addAll(it) }
    }

    /**
     * The countdown is assigned before the products are added, so the end time is already recorded
     * before any of the new rows can bind.
     */
    override fun showBalanceAndProducts(countDown: Long, products: ArrayList<Product>?) {
        adapter?.apply { countDownSeconds = countDown }
        adapter?.addAll(products)
    }
    // --- End IDiamondsView ---

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Required views are looked up in turn, and missingId is moved ahead of each lookup. The
        // first view that is absent ends the chain and is named in the thrown exception; if
        // top_img is missing, for example, the message carries top_img's resource name. Only the
        // close button and the recycler are kept; the other three views are only checked for
        // presence.
        val view = inflater.inflate(R.layout.dialog_charge_coin, container, false)
        // Tracks the view being looked up so a missing one can be reported.
        var missingId = R.id.close_btn
        val closeButton = ViewFinder.findChildViewById(R.id.close_btn, view) as ImageView?
        if (closeButton != null) {
            missingId = R.id.coin_recycler
            val coinRecycler = ViewFinder.findChildViewById(R.id.coin_recycler, view) as RecyclerView?
            if (coinRecycler != null) {
                missingId = R.id.content_layout
                if ((ViewFinder.findChildViewById(R.id.content_layout, view) as ShapeConstraintLayout?) != null) {
                    missingId = R.id.top_img
                    if ((ViewFinder.findChildViewById(R.id.top_img, view) as ImageView?) != null) {
                        missingId = R.id.vip_privilege_tip_tv
                        if ((ViewFinder.findChildViewById(R.id.vip_privilege_tip_tv, view) as TextView?) != null) {
                            // The cast requires the layout's root to be a ConstraintLayout.
                            val layout = view as ConstraintLayout
                            dialogBinding = WebBinding(layout, closeButton, coinRecycler, 14)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun parseBundle(bundle: Bundle?) {
        bundle?.getString("source")
    }

    override fun initView(view: View) {
        // ViewModelProvider(this) scopes the presenter to this dialog, and assigning its view
        // sends the presenter's results to the IDiamondsView methods above.
        presenter = ViewModelProvider(this).get(DiamondsPresenter::class.java)
        presenter.view = this

        // Both flags are turned off, so the close button below is the dismissal this dialog sets
        // up.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        (dialogBinding.second as View).setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
        presenter.getCoinProductForPopup()
        presenter.loadPaymentWays()
        adapter = context?.let { ProductAdapter(it) }
        (dialogBinding.third as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (dialogBinding.third as RecyclerView).adapter = adapter
    }

    override fun setDialogHeightRate(): Float {
        return 480f
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    // --- ProductAdapter ---
    inner class ProductAdapter(context: Context?) : BaseRVAdapter<Product>(context) {
        /**
         * Counted in seconds from the moment of assignment; the setter turns it into an absolute
         * end time on the elapsedRealtime clock. A negative value hides the countdown on the first
         * row.
         */
        var countDownSeconds = 0L
            set(value) {
                field = value
                // For example, assigning 30 when elapsedRealtime is 100000 gives countDownEndAt
                // 130000.
                countDownEndAt = SystemClock.elapsedRealtime() + value * 1000
            }

        /**
         * Stays 0 until countDownSeconds is assigned, and in that case the remaining time worked
         * out during binding is coerced to 0.
         */
        private var countDownEndAt = 0L

        override fun getLayoutId(viewType: Int): Int = R.layout.item_product_coin_dialog

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val containerLayout = holder?.getView<ShapeConstraintLayout>(R.id.product_layout)
            val productTv = holder?.getView<TextView>(R.id.product_tv)
            val priceTv = holder?.getView<ShapeTextView>(R.id.price_tv)
            val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
            val discountTv = holder?.getView<TextView>(R.id.discount_tv)
            val tvCountDown = holder?.getView<CountDownView>(R.id.tvCountDown)
            val flCountDown = holder?.getView<ShapeFrameLayout>(R.id.FlCountDown)

            giveProductTv?.text = product.bonus_describe
            productTv?.text = product?.name
            priceTv?.text = "${product?.display_unit} ${product?.display_price}"
            // INVISIBLE keeps the bonus text's space in the row when there is no bonus
            // description; the position branches below may override this visibility.
            giveProductTv?.visibility =
                if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // Holders are recycled between the first position and the others, so each branch sets
            // the countdown frame's visibility and the backgrounds itself rather than relying on
            // what the holder showed before.
            if (position == 0) {
                // first product: highlighted, with countdown
                giveProductTv?.let { setGone(it) }
                if (countDownSeconds < 0) {
                    flCountDown?.let { setGone(it) }
                } else {
                    flCountDown?.let { setVisible(it) }
                    // Milliseconds left until the end set through countDownSeconds, with a
                    // one-second tick. Each rebind continues from the time still left.
                    val seconds = (countDownEndAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                    tvCountDown?.setTextColor(Color.parseColor("#333333"))
                    // A fresh listener is attached on each bind, so the frame belonging to this
                    // holder is the one hidden when the countdown finishes.
                    tvCountDown?.setOnTickListener(HideOnFinishListener(flCountDown))
                    tvCountDown?.startCountDown(seconds, 1000)
                }

                containerLayout?.shapeDrawableBuilder?.apply {
                    setSolidGradientColors(
                        Color.parseColor("#FF4443"),
                        Color.parseColor("#FF9144")
                    )
                    setAngle(180)
                    setRadius(UIUtils.dpToPx(mContext, 12).toFloat())
                    intoBackground()
                }

                priceTv?.shapeDrawableBuilder?.apply {
                    setSolidColor(Color.parseColor("#FFFFFF"))
                    clearSolidGradientColors()
                    setRadius(UIUtils.dpToPx(mContext, 12).toFloat())
                    intoBackground()
                }

                productTv?.setTextColor(Color.parseColor("#333333"))
                priceTv?.textColorBuilder?.apply {
                    setTextColor(Color.parseColor("#333333"))
                    intoTextColor()
                }
                giveProductTv?.setTextColor(Color.parseColor("#333333"))
            } else {
                // other products
                giveProductTv?.let { setVisible(it) }
                flCountDown?.let { setGone(it) }

                containerLayout?.shapeDrawableBuilder?.apply {
                    setStrokeColor(Color.parseColor("#33FFDE3B"))
                    clearStrokeGradientColors()
                    setStrokeSize(UIUtils.dpToPx(mContext, 1))
                    setSolidGradientColors(
                        Color.parseColor("#33FFECC8"),
                        Color.parseColor("#FFFFFF")
                    )
                    setRadius(UIUtils.dpToPx(mContext, 12).toFloat())
                    intoBackground()
                }

                priceTv?.shapeDrawableBuilder?.apply {
                    setSolidColor(Color.parseColor("#33FFDE3B"))
                    clearSolidGradientColors()
                    setRadius(UIUtils.dpToPx(mContext, 14).toFloat())
                    intoBackground()
                }

                priceTv?.textColorBuilder?.apply {
                    setTextColor(Color.parseColor("#333333"))
                    intoTextColor()
                }
                giveProductTv?.setTextColor(Color.parseColor("#333333"))
            }

            // INVISIBLE rather than GONE keeps the row's space the same whether or not a discount
            // is shown.
            if (!product.discount.isNullOrEmpty()) {
                discountTv?.visibility = View.VISIBLE
                discountTv?.text = product.discount
            } else {
                discountTv?.visibility = View.INVISIBLE
            }

            // The handler receives the dialog and this row's product; because it is replaced on
            // every bind, a recycled row never keeps an earlier product.
            containerLayout?.setOnClickListener(
                ClickHandler(10, this@ChargeCoinDialog, product)
            )
        }
    }
    // --- End ProductAdapter ---
}
