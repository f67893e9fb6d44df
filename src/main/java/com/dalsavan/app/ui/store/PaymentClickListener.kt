/*
 * Handles clicks on the payment screen. Mode 0 starts a purchase, and any other mode leaves the
 * screen through PaymentActivity.callSuperOnBackPressed. A purchase reads the selected payment and
 * product, shows a loading dialog, and then either asks the shared ProductPayHelper to create a
 * server order or starts a web payment at once.
 */
package com.dalsavan.app.ui.store

import android.view.View
import app.pay.PayCallback
import app.store.UserFileStore

class PaymentClickListener(private val activity: PaymentActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val payment = activity.selectedPayment
                val product = activity.product
                // Nothing happens, not even the loading dialog, until both a payment method and a
                // product are selected.
                if (payment == null || product == null) return
                activity.showLoadingDialog()
                val helper = ProductPayHelper.getInstance()
                val source = activity.source

                // Settle style 2 always goes through server order creation, whatever the payment
                // type.
                if (payment.settle_style == 2) {
                    helper.prepareOrder(source, payment, product)
                    return
                }

                when (payment.type) {
                    1 -> {
                        helper.prepareOrder(source, payment, product)
                    }
                    // Type 2 skips order creation and sends payType 4 with a URL built from the
                    // settle style, the product id and the source.
                    2 -> {
                        // web payment page
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            skuId = product.id.toString()
                            webPayUrl = ProductPayHelper.buildWebPayUrl(
                                payment.settle_style.toString(),
                                product.id.toString(),
                                source.toString()
                            )
                            payType = 4
                            this.source = source
                        }
                        helper.activity?.startPay(callback)
                    }
                    else -> {
                        // For any other type, the dialog shown above is closed through the
                        // helper's activity, so the screen is not left loading.
                        helper.activity?.dismissLoadingDialog()
                    }
                }
            }
            else -> {
                PaymentActivity.callSuperOnBackPressed(activity)
            }
        }
    }
}
