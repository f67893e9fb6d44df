/*
 * Drives a store screen that shows the user's diamond balance, payment ways and a list of coin
 * products. onResume fetches the balance, while loadCoinProducts or getCoinProductForPopup request
 * one product list and then always chain to a new-user request that puts its first product in
 * front and hands the list and a count-down to the view. Both product paths start the payment-ways
 * request at once, without waiting for the products. Results reach the view only if it is an
 * IDiamondsView.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.LifecycleOwner
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.entity.store.ProductResponse
import com.dalsavan.app.model.ProductModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.app.ui.store.IDiamondsView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class DiamondsPresenter : BaseUIPresenter<IDiamondsView>() {
    private val productModel by lazy {
        ProductModel(lifecycle)
    }
    private val balanceModel by lazy {
        UserModel(lifecycle)
    }
    /**
     * Filled in order: the store or popup list is appended first, then the new-user product is
     * inserted at index 0 so it is shown on top.
     */
    private val products = ArrayList<Product>()
    /**
     * Starts at 0 and keeps its last value when the new-user request fails.
     */
    private var countDown: Long = 0
    override fun onResume(owner: LifecycleOwner) {
        balanceModel.getAnchorInfo(object : BaseObserver<AnchorInfo>() {
            override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
                // Missing data or user shows 0, and a failed request leaves the balance unshown.
                val diamonds = response.data?.user?.diamonds ?: 0
                val v = view as? IDiamondsView
                v?.showBalance(diamonds)
            }

            override fun onReqFailure(code: Int, msg: String?) {

            }
        })
    }

    override fun initData() {

    }

    fun loadPaymentWays() {
        val model = productModel
        val service = model.service
        BaseModel.doRequestWithObserver(
            service?.getPaymentWays(ProductModel.toRequestBody(ProductModel.buildCommonParams())),
            model.lifecycle,
            object : BasePaymentObserver<ProductResponse>() {
                override fun onReqSuccess(response: BasePaymentResponse<ProductResponse>) {
                    val v = view as? IDiamondsView
                    // Passes the payment list as it is, possibly null.
                    v?.addDiamonds(response.data?.payment)
                }

                override fun onReqFailure(code: String?, msg: String?) {
                }

            })
    }

    fun loadCoinProducts() {
        val model = productModel
        val service = model.service
        BaseModel.doRequestWithObserver(
            service?.getCoinProductForStore(ProductModel.toRequestBody(ProductModel.buildCommonParams())),
            model.lifecycle,
            object : BasePaymentObserver<ProductResponse>() {
                override fun onReqSuccess(response: BasePaymentResponse<ProductResponse>) {
                    response.data?.list?.also { products.addAll(it) }
                    // Success and failure both go on to the new-user request, so the view gets the
                    // products once, after that second request, even if this one fails.
                    fetchNewUserProducts(this@DiamondsPresenter)
                }

                override fun onReqFailure(code: String?, msg: String?) {
                    fetchNewUserProducts(this@DiamondsPresenter)
                }

            })
        // Sent right after the coin request, so payment ways and products can arrive in either
        // order.
        loadPaymentWays()
    }

    /**
     * In every shown call presenter is this presenter, so it shares the same model, view, products
     * and countDown.
     */
    private fun fetchNewUserProducts(presenter: DiamondsPresenter) {
        val model = presenter.productModel
        val service = model.service
        BaseModel.doRequestWithObserver(
            service?.getNewUserProductListV2(ProductModel.toRequestBody(ProductModel.buildCommonParams())),
            model.lifecycle,
            object : BasePaymentObserver<ProductResponse>() {
                override fun onReqSuccess(response: BasePaymentResponse<ProductResponse>) {
                    // Null data, a null list or an empty list give no product; a list of three
                    // adds only its first.
                    val product = if (response.data == null || response.data?.list == null) {
                        null
                    } else {
                        response.data?.list?.getOrNull(0)
                    }
                    // A response without count_down resets the count-down to 0.
                    countDown = response.data?.count_down ?: 0
                    if (product != null) {
                        products.add(0, product)
                    }
                    val v = presenter.view as? IDiamondsView
                    v?.showBalanceAndProducts(countDown, products)
                }

                // Still shows what the first request added, with the previous countDown.
                override fun onReqFailure(code: String?, msg: String?) {
                    val v = presenter.view as? IDiamondsView
                    v?.showBalanceAndProducts(countDown, products)
                }
            })
    }

    /**
     * The popup's coin products, loaded like loadCoinProducts from the popup list.
     */
    fun getCoinProductForPopup() {
        val model = productModel
        BaseModel.doRequestWithObserver(
            model.service?.getCoinProductForPopup(ProductModel.toRequestBody(ProductModel.buildCommonParams())),
            model.lifecycle,
            CoinProductForPopupObserver()
        )
        loadPaymentWays()
    }

    /**
     * Inner so it can reach products; follows the same success-or-failure chain as the observer in
     * loadCoinProducts.
     */
    private inner class CoinProductForPopupObserver : BasePaymentObserver<ProductResponse>() {

        override fun onReqSuccess(response: BasePaymentResponse<ProductResponse>) {
            response.data?.list?.also { products.addAll(it) }
            fetchNewUserProducts(this@DiamondsPresenter)
        }

        override fun onReqFailure(code: String?, msg: String?) {
            fetchNewUserProducts(this@DiamondsPresenter)
        }
    }

    override fun releaseResources() {

    }
}
