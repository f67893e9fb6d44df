/*
 * Shows a checkout screen for one product. The product, its payment methods, a VIP flag and a
 * source are read from the launching Intent. initViews fills in the bonus, price and pay texts,
 * removes payment methods whose minimum is above the product price, and lists the rest with the
 * first one preselected. While the activity is alive, it is registered as
 * ProductPayHelper.instance.paymentListener. startPay hands PayParams to PaymentClient, and
 * PaymentClient's results come back through onPayCancel, onPayFailure, queryOrder2 and
 * onActivityResult. paymentAdapter is created only in setupViews, and initViews and bindListeners
 * dereference it with !!, so setupViews has to run before both.
 */
package com.dalsavan.app.ui.store

import app.ui.adapter.PaymentAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cb.pay.PaymentClient
import com.cb.pay.PayResultCallback
import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.entity.store.Payment
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.model.ProductModel
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import io.reactivex.Observable
import paymentbinding.ActivityPaymentBinding
import app.pay.PayCallback
import app.databinding.title.TaggedHolder
import views.ViewFinder

class PaymentActivity : BaseActivity<BaseUIPresenter<IBaseView>, IBaseView>(), ProductPayHelper.LaunchPayPayment,
    PayResultCallback {
    /**
     * Null until inflateViewBinding, and read with !! everywhere after that.
     */
    var binding: ActivityPaymentBinding? = null
    var toolbarBinding: TaggedHolder? = null
    var paymentAdapter: PaymentAdapter? = null
    var product: Product? = null
    /**
     * The list from the Intent, which initViews prunes in place.
     */
    var paymentMethods: ArrayList<Payment>? = null
    var source: String? = null
    /**
     * Defaults to 1 when the extra is absent. queryOrder2 passes it to every order-query callback.
     */
    var productType = 1
    var isVip = false

    /**
     * There is no presenter. Order queries go through ProductPayHelper.instance.productModel.
     */
    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return null
    }

    // 支付方式被选中
    @JvmField
    var selectedPayment: Payment? = null

    override fun addListener() {
        // Item clicks go to PaymentItemClickListener. The pay button and the toolbar back view
        // share PaymentClickListener with indices 0 and 1. This throws if the adapter or the
        // bindings are still null.
        paymentAdapter!!.setOnItemClickListener(PaymentSelectListener(this))
        (binding!!.firstView as AnimationButton).setOnClickListener(PaymentClickListener(this, 0))
        (toolbarBinding!!.originContext as ImageView).setOnClickListener(PaymentClickListener(this, 1))
    }


    override fun onPayStatus(payType: Int) {
        // PaymentClient reports every result's status here (1 paid, 2 failed, 3 cancelled).
        if (payType != 3) return
        // The loading indicator is hidden before the toast, so the user can retry.
        dismissLoadingDialog()
        ToastUtil.show("User Cancel Pay")
    }

    override fun initData() {
        // Registered here and cleared in onDestroy, so ProductPayHelper routes results only to a
        // live activity.
        ProductPayHelper.getInstance().activity = this
        // 获取产品信息
        product = getIntent().getParcelableExtra("product")
        productType = getIntent().getIntExtra("productType", 1)
        // 加载出所有的网关
        // 支付方式信息
        paymentMethods = getIntent().getParcelableArrayListExtra("payment")
        isVip = getIntent().getBooleanExtra("isVip", false)
        //来源
        source = getIntent().getStringExtra("source")

        //设置产品信息
        if (product != null && paymentMethods != null) {
            // For VIP with a positive bonus, the screen shows secondView, then "name+" in
            // fifthView and bonus_describe in sixthView. With no bonus it shows the plain name and
            // hides secondView and sixthView.
            if (isVip) {
                if (product!!.bonus > 0) {
                    (binding!!.secondView as ImageView).setVisibility(View.VISIBLE)
                    (binding!!.fifthView as TextView).setVisibility(View.VISIBLE)
                    (binding!!.fifthView as TextView).setText(product!!.name + "+")
                    (binding!!.sixthView as TextView).setText(product!!.bonus_describe)
                } else {
                    (binding!!.fifthView as TextView).setText(product!!.name)
                    (binding!!.secondView as ImageView).setVisibility(View.GONE)
                    (binding!!.sixthView as TextView).setVisibility(View.GONE)
                }
            } else {
                (binding!!.secondView as ImageView).setVisibility(View.VISIBLE)
                (binding!!.fifthView as TextView).setVisibility(View.GONE)
                (binding!!.sixthView as TextView).setText("" + product!!.name)
                // For non-VIP, sixthView keeps the name unless days > 0, in which case a duration
                // label replaces it. For example, 36500 gives "+ALife VIP", 730 gives "+2 Year
                // VIP", 360 gives "+12 Month VIP" (it is under 365 and divisible by 30), and 400
                // gives "+400 Day VIP" (not a whole year, and not under 365).
                if (product!!.days > 0) {
                    var formattedText: String?
                    val days: Int
                    try {
                        days = product!!.days
                        formattedText = if (days >= 36500) {
                            "+ALife VIP"
                        } else if (days >= 365 && days % 365 == 0) {
                            "+" + days / 365 + " Year VIP"
                        } else if (days >= 30 && days < 365 && days % 30 == 0) {
                            "+" + days / 30 + " Month VIP"
                        } else {
                            "+$days" + " Day VIP"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On any exception the label becomes empty rather than keeping the name.
                        formattedText = ""
                    }
                    (binding!!.sixthView as TextView).setText(formattedText)
                }
            }
            // Unit and price are joined with no space. A unit "$" with price "4.99" gives "Price:
            // $4.99" and "Pay $4.99".
            val priceText = "Price: " + product!!.display_unit + product!!.display_price
            val payText = "Pay " + product!!.display_unit + product!!.display_price
            (binding!!.seventhView as ShapeTextView).setText(priceText)
            (binding!!.firstView as AnimationButton).setText(payText)
            // 从列表里排除最低金额高于产品金额的支付方式
            if (paymentMethods!!.size > 0) {
                // The filter walks from the last index down, so removeAt never shifts an element
                // that has not been checked yet. With price 10 and minimums [5, 20, ""], the
                // method with 20 is removed and the other two stay.
                val codListSize = paymentMethods!!.size
                val productMoneyStr = product!!.goo_price
                var productMoney = 0.0
                try {
                    // If goo_price is empty or unparsable, productMoney stays 0.0, and then every
                    // method with a positive minimum is removed.
                    if (!TextUtils.isEmpty(productMoneyStr)) {
                        productMoney = productMoneyStr.toDouble()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                var minimum: String
                var minimumMoney: Double
                for (index in codListSize - 1 downTo 0) {
                    minimum = paymentMethods!![index].minimum_limit
                    // Reset for each method. An empty or unparsable minimum counts as 0, so that
                    // method is always kept.
                    minimumMoney = 0.0
                    try {
                        if (!TextUtils.isEmpty(minimum)) {
                            minimumMoney = minimum.toDouble()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // 如果产品的金额小于商品包的最小金额，支付方式列表中去掉
                    if (productMoney < minimumMoney) {
                        paymentMethods!!.removeAt(index)
                    }
                }
            }
            // If every method was filtered out, the adapter stays empty and selectedPayment stays
            // null.
            if (!paymentMethods!!.isEmpty()) {
                paymentAdapter!!.addAll(paymentMethods!!)
                // 重置选中参数
                selectedPayment = paymentMethods!![0]
            }
        }
    }

    /**
     * Same pattern as the other screens. id holds the view being checked, so the exception names
     * the first missing one. coin_top and nestedScrollView are required but not stored.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_payment, null, false)
        var id = R.id.btn_pay
        val payButton = ViewFinder.findChildViewById(R.id.btn_pay, view) as AnimationButton?
        if (payButton != null) {
            id = R.id.coin_top
            if ((ViewFinder.findChildViewById(R.id.coin_top, view) as ShapeLinearLayout?) != null) {
                id = R.id.iv_coins
                val coinsView = ViewFinder.findChildViewById(R.id.iv_coins, view) as ImageView?
                if (coinsView != null) {
                    id = R.id.nestedScrollView
                    if ((ViewFinder.findChildViewById(R.id.nestedScrollView, view) as NestedScrollView?) != null) {
                        id = R.id.recyclerView
                        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.space
                            val spaceView = ViewFinder.findChildViewById<View>(R.id.space, view)
                            if (spaceView != null) {
                                id = R.id.tv_1
                                val firstTextView = ViewFinder.findChildViewById(R.id.tv_1, view) as TextView?
                                if (firstTextView != null) {
                                    id = R.id.tv_2
                                    val secondTextView = ViewFinder.findChildViewById(R.id.tv_2, view) as TextView?
                                    if (secondTextView != null) {
                                        id = R.id.tv_diamonds_price
                                        val priceView =
                                            ViewFinder.findChildViewById(R.id.tv_diamonds_price, view) as ShapeTextView?
                                        if (priceView != null) {
                                            val root = view as RelativeLayout
                                            // The field order is firstView = pay button,
                                            // secondView = coins icon, thirdView = list, then
                                            // space, tv_1, tv_2 and the price view as fourthView
                                            // to seventhView. initViews and setupViews depend on
                                            // this order.
                                            val viewBinding = ActivityPaymentBinding(
                                                root, payButton, coinsView, recyclerView, spaceView as View,
                                                firstTextView, secondTextView, priceView, 4
                                            )
                                            binding = viewBinding
                                            toolbarBinding = TaggedHolder.bindTitleBar(root)
                                            return viewBinding
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Creates paymentAdapter with type 0 on a vertical list. initViews and bindListeners need this
     * adapter to exist.
     */
    override fun initView() {
        (toolbarBinding!!.rootRegistry as TextView).setText(R.string.str_pay)
        // Use LinearLayoutManager for vertical list
        val layoutManager = LinearLayoutManager(this)
        (binding!!.thirdView as RecyclerView).setLayoutManager(layoutManager)
        // Initialize the adapter and attach it to the RecyclerView
        paymentAdapter = PaymentAdapter(this)
        paymentAdapter!!.type = 0
        (binding!!.thirdView as RecyclerView).setAdapter(paymentAdapter)
    }

    fun startPay(payParams: PayCallback) {
        // Loading is hidden before PaymentClient starts. This activity is passed as the
        // PayResultCallback that receives the outcome.
        dismissLoadingDialog()
        PaymentClient.getInstance(this).startPayment(this, payParams, this)
    }

    /**
     * Kotlin allows super calls only from inside the class. This wrapper lets the companion's
     * callSuperOnBackPressed skip this activity's own override path.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to PaymentClient twice, as a Paytm result and then as a UPI result,
        // whatever resultCode is.
        PaymentClient.getInstance(this).handlePaytmResult(requestCode, data)
        PaymentClient.getInstance(this).handleUpiResult(requestCode, data)
    }

    public override fun onDestroy() {
        super.onDestroy()
        ProductPayHelper.getInstance().activity = null
    }

    /**
     * Success closes the screen. Failure only shows a toast and keeps the screen open.
     */
    fun onPayResult(success: Boolean) {
        dismissLoadingDialog()
        if (success) {
            ToastUtil.show("Pay Success")
            finish()
        } else {
            ToastUtil.show("User Failure")
        }
    }

    override fun onPayError(payType: Int, msg: String) {
        dismissLoadingDialog()
        ToastUtil.show("User Failure $msg")
    }

    /**
     * Loading is hidden and then shown again while the order status is queried. payType picks the
     * query: 4 uses queryOrder, 2 and 3 use queryOrderPaytmApp, and 1 posts extra as "data" with
     * "order_no" to queryGoogleOrder. Each callback gets productType, the helper and orderNo.
     */
    override fun onPayResult(payType: Int, orderNo: String, extra: String) {
        dismissLoadingDialog()
        showLoadingDialog()
        val instance: ProductPayHelper = ProductPayHelper.getInstance()
        val productType = productType
        val productModel = instance.productModel
        when (payType) {
            4 -> productModel.queryOrder(
                orderNo,
                WebOrderObserver(productType, instance, orderNo)
            )

            2, 3 -> productModel.queryOrderPaytmApp(
                orderNo,
                PaytmUpiOrderObserver(productType, instance, orderNo)
            )

            1 -> {
                //google支付
                val callback = BillingOrderObserver(productType, instance, orderNo)
                val service = productModel.service
                // When service is null, subscribe receives a null observable.
                val observable: Observable<BasePaymentResponse<PayResult>>? = if (service != null) {
                    val params = ProductModel.buildCommonParams()
                    params.put("data", extra)
                    params.put("order_no", orderNo)
                    service.queryGoogleOrder(ProductModel.toRequestBody(params))
                } else {
                    null
                }
                BaseModel.subscribe(observable, productModel.lifecycle, callback)
            }

            else -> {
                // Any other payType reports failure through the current listener. After onDestroy
                // the listener is null, so nothing happens.
                val launchPayPayment = instance.activity
                launchPayPayment?.onPayResult(false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun callSuperOnBackPressed(activity: PaymentActivity) {
            activity.superOnBackPressed()
        }

        @JvmStatic
        fun start(context: Context?, product: Product?, paymentMethods: ArrayList<Payment?>?) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("product", product)
            intent.putExtra("productType", 1)
            intent.putExtra("source", "")
            intent.putParcelableArrayListExtra("payment", paymentMethods)
            context!!.startActivity(intent)
        }
    }
}
