/*
 * Creates a payment order on the server for the chosen product and payment method, then hands the
 * activity a PayCallback that says how to finish paying. One shared instance from getInstance
 * holds the activity reference that the click listeners and order observers report to, so results
 * only arrive while it is set. prepareOrder sends the settle style and product id. Its observer
 * then picks the payType and the callback fields by settle style. A failed request or an empty
 * reply closes the loading dialog the caller opened.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.OrderData
import com.dalsavan.app.entity.store.Payment
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.model.ProductModel
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.app.net.service.ProductService
import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import io.reactivex.Observable
import app.pay.PayCallback
import app.pay.PayPackageUtil
import app.store.UserFileStore
import app.dispatch.StringUtils2

class ProductPayHelper private constructor() {
    /**
     * Every use in this class goes through a safe call, so while this is null, results and dialog
     * dismissals are dropped.
     */
    var activity: PaymentActivity? = null
    /**
     * Built on first use with a null argument, then reused for every order request.
     */
    val productModel: ProductModel by lazy { ProductModel(null) }

    fun prepareOrder(
        source: String?,
        payment: Payment,
        product: Product
    ) {
        val model = productModel
        val id = product.id
        val settleStyle = payment.settle_style
        val observer = object : BasePaymentObserver<OrderData>() {
            override fun onReqSuccess(data: BasePaymentResponse<OrderData>) {
                // An unsuccessful reply or a missing body ends the flow silently, and only the
                // dialog is closed.
                if (!data.success || data.data == null) {
                    activity?.dismissLoadingDialog()
                    return
                }

                val orderData = data.data!!
                val orderString = orderData.order_string

                // The settle style picks the payType: 1 gives 1, 2 gives 2 or 4, 3, 4 and 7 give
                // 4, and 6 gives 3. Any other value just closes the dialog.
                when (payment.settle_style) {
                    1 -> {
                        // Google
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            // Google payment uses the sku from orderData.product.google instead of
                            // the product id, and it has no URL.
                            skuId = orderData.product.google.toString()
                            orderNo = orderData.order_no
                            payType = 1
                        }
                        activity?.startPay(callback)
                    }

                    2 -> {
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            skuId = orderData.product.id.toString()
                            orderNo = orderData.order_no.toString()
                            // Style 2 fills in both the order string and a web URL, so either the
                            // app path or the web path can be used.
                            this.orderString = orderString.toString()
                            webPayUrl = buildWebPayUrl(
                                payment.settle_style.toString(),
                                orderData.product.id.toString(),
                                source.toString()
                            )
                            val paytmVersion =
                                PayPackageUtil.getPaytmVersion(BaseApp.getAppContext())
                            // pay in the app when its version is found, else on the web page
                            payType = if (paytmVersion.isNullOrEmpty()) {
                                4
                            } else {
                                2
                            }
                        }
                        activity?.startPay(callback)
                    }

                    // The web styles carry no order number. The URL names the product, and the
                    // source is passed along as well.
                    3, 4 -> {
                        // web payment page
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            skuId = orderData.product.id.toString()
                            webPayUrl = buildWebPayUrl(
                                payment.settle_style.toString(),
                                orderData.product.id.toString(),
                                source.toString()
                            )
                            payType = 4
                            this.source = source
                        }
                        activity?.startPay(callback)
                    }

                    6 -> {
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            skuId = orderData.product.id.toString()
                            orderNo = orderData.order_no
                            this.orderString = orderString.toString()
                            // Style 6 sends the order number and order string with no URL.
                            payType = 3
                        }
                        activity?.startPay(callback)
                    }

                    7 -> {
                        // web payment page
                        val callback = PayCallback().apply {
                            userId = UserFileStore.instance.getUid().toString()
                            skuId = orderData.product.id.toString()
                            webPayUrl = buildWebPayUrl(
                                payment.settle_style.toString(),
                                orderData.product.id.toString(),
                                source.toString()
                            )
                            payType = 4
                            this.source = source
                        }
                        activity?.startPay(callback)
                    }

                    else -> activity?.dismissLoadingDialog()
                }
            }

            // A request error shows a generic toast, unlike the silent path for an unsuccessful
            // reply above.
            override fun onReqFailure(errorMessage: String?, errorCode: String?) {
                ToastUtil.toast("order exception")
                activity?.dismissLoadingDialog()
            }
        }
        val service: ProductService? = model.service
        // The request body holds the common parameters plus payment (the settle style) and id (the
        // product id).
        val orderInfo: Observable<BasePaymentResponse<OrderData?>>? = service?.getOrderInfo(
            ProductModel.toRequestBody(ProductModel.buildCommonParams().apply {
                put("payment", settleStyle)
                put("id", id)
            })
        )
        // The reply reaches the observer above through BaseModel.subscribe, bound to the model's
        // lifecycle.
        BaseModel.subscribe(orderInfo, model.lifecycle, observer)
    }

    interface LaunchPayPayment

    companion object {
        /**
         * The property getter would otherwise get the same JVM name as the public getInstance
         * method.
         */
        @get:JvmName("instanceValue")
        private val instance: ProductPayHelper by lazy { ProductPayHelper() }

        /**
         * Returns the same lazily created instance every time, so every caller shares activity and
         * productModel.
         */
        fun getInstance(): ProductPayHelper {
            return instance
        }

        /**
         * Build web payment page URL
         * @param paymentType settle style of the payment
         * @param productSku product id
         * @param pageLocation page location identifier
         */
        fun buildWebPayUrl(
            paymentType: String,
            productSku: String,
            pageLocation: String
        ): String {
            // Values are joined as given with no encoding step. For example, a null source from
            // prepareOrder arrives as the text null.
            return "https://h5.shop.example/h5/payment/transaction?" +
                    "app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY" +
                    "&token=" + StringUtils2.getString(UserFileStore.instance, "token") +
                    "&payment=" + paymentType +
                    "&id=" + productSku +
                    "&page_location=" + pageLocation
        }
    }
}
