/*
 * Shows a non-cancelable first-purchase offer dialog. getRootView inflates the layout, checks each
 * required child and packs them into dialogBinding. initView then creates the presenter and wires
 * the click targets, and initData asks the presenter to load products. The presenter answers
 * through the IDiamondsView callbacks, and showBalanceAndProducts fills in the first product. It
 * shows either a full image from the product's link_url or a price, optional discount and optional
 * countdown, which dismissDialog stops.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ShareInvitedBinding
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.presenter.DiamondsPresenter
import com.dalsavan.app.ui.store.IDiamondsView
import com.dalsavan.app.ui.view.CountDownView
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import views.ViewFinder

class FirstChargeDialog : BaseCenterDialog(),IDiamondsView {
    /**
     * Assigned only in getRootView, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogBinding: ShareInvitedBinding
    /**
     * Assigned in initView; initData uses it, so initView must run first.
     */
    lateinit var presenter: DiamondsPresenter
    /**
     * Set from the "product" bundle entry, then replaced by the first product the presenter
     * reports.
     */
    var product: Product? = null
    /**
     * Only appended to; repeated addDiamonds calls keep adding, since nothing here clears the
     * list.
     */
    val items = ArrayList<Product>()
    override fun addDiamonds(products: ArrayList<Product>?) {
        // A null list is ignored rather than clearing the existing items.
        products?.let { items.addAll(it) }
    }

    override fun dismissDialog() {
        // The countdown is stopped and hidden after the base dismissal, so no tick listener keeps
        // running against the closed dialog.
        super.dismissDialog()
        (dialogBinding.tvCountDown as CountDownView).stopCountDown()
        (dialogBinding.tvCountDown as CountDownView).setGone()
    }
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Not attached to container here; the base dialog decides where the returned root goes.
        val rootView = inflater.inflate(R.layout.dialog_first_charge, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.close_btn
        val closeBtn = ViewFinder.findChildViewById(R.id.close_btn, rootView) as ImageView?
        if (closeBtn != null) {
            id = R.id.cslProduct
            val cslProduct = ViewFinder.findChildViewById(R.id.cslProduct, rootView) as ShapeConstraintLayout?
            if (cslProduct != null) {
                id = R.id.cslRealContent
                val cslRealContent = ViewFinder.findChildViewById(R.id.cslRealContent, rootView) as ConstraintLayout?
                if (cslRealContent != null) {
                    id = R.id.discount_price_tv
                    val discountPriceTv = ViewFinder.findChildViewById(R.id.discount_price_tv, rootView) as ShapeTextView?
                    if (discountPriceTv != null) {
                        id = R.id.give_product_tv
                        // give_product_tv, ivCoin and top_img are only checked for presence; they
                        // are not kept in the binding.
                        if ((ViewFinder.findChildViewById(R.id.give_product_tv, rootView) as TextView?) != null) {
                            id = R.id.ivCoin
                            if ((ViewFinder.findChildViewById(R.id.ivCoin, rootView) as ImageView?) != null) {
                                id = R.id.ivWholeBg
                                val ivWholeBg = ViewFinder.findChildViewById(R.id.ivWholeBg, rootView) as RoundedImageView?
                                if (ivWholeBg != null) {
                                    id = R.id.llCountDown
                                    val llCountDown = ViewFinder.findChildViewById(R.id.llCountDown, rootView) as LinearLayoutCompat?
                                    if (llCountDown != null) {
                                        id = R.id.llDiscount
                                        val llDiscount = ViewFinder.findChildViewById(R.id.llDiscount, rootView) as LinearLayoutCompat?
                                        if (llDiscount != null) {
                                            id = R.id.product_tv
                                            val productTv = ViewFinder.findChildViewById(R.id.product_tv, rootView) as TextView?
                                            if (productTv != null) {
                                                id = R.id.top_img
                                                if ((ViewFinder.findChildViewById(R.id.top_img, rootView) as ImageView?) != null) {
                                                    id = R.id.tvCountDown
                                                    val tvCountDown = ViewFinder.findChildViewById(R.id.tvCountDown, rootView) as CountDownView?
                                                    if (tvCountDown != null) {
                                                        id = R.id.tvDiscount
                                                        val tvDiscount = ViewFinder.findChildViewById(R.id.tvDiscount, rootView) as TextView?
                                                        if (tvDiscount != null) {
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            val root = rootView as ConstraintLayout
                                                            dialogBinding = ShareInvitedBinding(
                                                                root, closeBtn, cslProduct, cslRealContent,
                                                                discountPriceTv, ivWholeBg, llCountDown, llDiscount,
                                                                productTv, tvCountDown, tvDiscount
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names the first missing view, e.g. a
        // missing llDiscount leaves id at R.id.llDiscount.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun setDialogWidthRate() = -1.0f

    override fun initData() {
        // Results come back through this dialog's IDiamondsView methods, because initView set
        // presenter.view to this.
        presenter.loadCoinProducts()
    }

    override fun initView(view: View) {
        // Back presses and outside taps cannot close it; closing goes through the close button's
        // listener.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // ViewModelProvider(this) scopes the presenter to this dialog as owner.
        presenter = ViewModelProvider(this)[DiamondsPresenter::class.java]
        presenter.view = this
        (dialogBinding.cslProduct as ShapeConstraintLayout).setOnClickListener(PaymentDialogClickListener(this, 0))
        (dialogBinding.ivWholeBg as RoundedImageView).setOnClickListener(PaymentDialogClickListener(this, 1))
        (dialogBinding.closeBtn as ImageView).setOnClickListener(PaymentDialogClickListener(this, 2))
    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.getString("source")
        // A null bundle leaves product null.
        product = bundle?.getParcelable("product")
    }

    override fun showBalance(balance: Int) {
    }

    override fun showBalanceAndProducts(countDown: Long, products: ArrayList<Product>?) {
        // A null list gives a null product; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        product = products?.get(0)
        // A non-empty link_url switches to image mode, hiding the text content. A null product
        // falls to the else branch with null fields.
        if (!product?.link_url.isNullOrEmpty() == true) {
            (dialogBinding.cslRealContent as ConstraintLayout).setInvisible()
            (dialogBinding.ivWholeBg as RoundedImageView).setVisible()
            (dialogBinding.ivWholeBg as RoundedImageView).setImageURI(product?.link_url)
        } else {
            // The unit and price are joined with no separator, e.g. "$" and "4.99" give "$4.99".
            val currency = String.format("%s%s", product?.display_unit, product?.display_price)
            (dialogBinding.discountPriceTv as ShapeTextView).text = currency
            dialogBinding.productTv.text = product?.name
            // The discount row appears only for a non-empty discount string.
            if (!product?.discount.isNullOrEmpty()) {
                (dialogBinding.llDiscount as LinearLayoutCompat).setVisible()
                (dialogBinding.tvDiscount as TextView).text = product?.discount
            } else {
                (dialogBinding.llDiscount as LinearLayoutCompat).setGone()
            }
            val llCountDown = dialogBinding.llCountDown as LinearLayoutCompat
            // Zero or a negative value hides the countdown row entirely and starts no timer.
            if (countDown <= 0) {
                llCountDown.setGone()
            } else {
                llCountDown.setVisible()
                (dialogBinding.tvCountDown as CountDownView).setTextColor(Color.parseColor("#333333"))
                (dialogBinding.tvCountDown as CountDownView).setOnTickListener(CountDownFinishListener(this))
                (dialogBinding.tvCountDown as CountDownView).setTextBg(R.drawable.bg_charge_count_down)
                (dialogBinding.tvCountDown as CountDownView).startCountDown(countDown * 1000, 1000)
            }
        }
    }
}
