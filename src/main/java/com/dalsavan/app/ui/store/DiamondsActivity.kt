/*
 * Shows a diamond store screen with a two-column grid of diamond packages and the current balance,
 * with a DiamondsPresenter supplying the data. inflateViewBinding inflates the layout, checks that
 * every required child view exists and builds both the screen binding and the title-bar binding.
 * initViews creates the grid, attaches the adapter and asks the presenter to load. The presenter
 * then answers through showBalanceAndProducts and showBalance. The adapter is lateinit and is created only
 * in initViews, so bindListeners and showBalanceAndProducts must not run before it.
 */
package com.dalsavan.app.ui.store

import app.ui.adapter.DiamondsAdapter
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.store.Payment
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.presenter.DiamondsPresenter
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.gyf.immersionbar.ImmersionBar
import com.dalsavan.common.visible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import storebinding.ActivityDiamondsBinding
import app.databinding.title.TaggedHolder
import views.ViewFinder

class DiamondsActivity : BaseActivity<DiamondsPresenter, IDiamondsView>(), IDiamondsView {
    /**
     * Set only by inflateViewBinding. Until then it is null, and every use goes through ?. so
     * those calls do nothing.
     */
    var binding: ActivityDiamondsBinding? = null
    var toolbarBinding: TaggedHolder? = null
    /**
     * Created in initViews. Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var diamondsAdapter: DiamondsAdapter
    val diamondList: ArrayList<Payment?> = ArrayList<Payment?>()

    /**
     * 现有的钻石余额
     *
     * @param count 钻石数量
     */
    override fun showBalance(count: Int) {
        (binding?.thirdView as TextView?)?.setText(count.toString())
    }

    override fun addListener() {
        // This relies on diamondsAdapter already existing.
        diamondsAdapter.setOnItemClickListener { item ->
            // Opens the payment screen for the tapped product only when the activity's diamond
            // list has entries; an empty list makes the tap do nothing.
            val product = item as Product
            val diamonds = diamondList
            if (!diamonds.isEmpty()) {
                PaymentActivity.start(this, product, diamonds as ArrayList<Payment?>)
            }
        }
    }

    /**
     * Presenter callback. It stores the balance on the adapter first and then hands the items to
     * the adapter's addAll.
     */
    override fun showBalanceAndProducts(balance: Long, diamonds: ArrayList<Product>?) {
        diamondsAdapter.balance = balance
        diamondsAdapter.addAll(diamonds as Collection<Any>?)
    }

    override fun createPresenter(): BaseUIPresenter<IDiamondsView>? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    /**
     * The grid uses 2 spans, and GridSpanSizeLookup decides how many spans each item takes. The
     * layout manager and adapter are attached before loading starts, so results from the presenter
     * land in an adapter that is already on screen.
     */
    override fun initView() {
        // 创建 GridLayoutManager
        val gridLayoutManager = GridLayoutManager(this, 2)
        // 设置每个 item 占用的列数
        gridLayoutManager.setSpanSizeLookup(ProductSpanSizeLookup())
        // Set up the RecyclerView with GridLayoutManager
        (binding?.secondView as RecyclerView?)?.setLayoutManager(gridLayoutManager)
        // Initialize the adapter and attach it to the RecyclerView
        diamondsAdapter = DiamondsAdapter(this)
        (binding?.secondView as RecyclerView?)?.setAdapter(diamondsAdapter)
        // The first toolbar view gets ClickListener with index 0, and the setupViews toolbar icon
        // gets index 1. The cast throws if that view is not an ImageView.
        toolbarBinding?.let { (it.originContext as ImageView).setOnClickListener(DiamondsClickListener(this, 0)) }
        // If the presenter is null, no load is requested and the grid stays empty.
        (presenter as DiamondsPresenter?)?.loadCoinProducts()
    }

    /**
     * Each lookup writes its id into id before checking it. If a lookup returns null, the
     * exception below names that view. For example, if broadcastView is found but ll_balance is
     * missing, the message names ll_balance. broadcastView is required but is not kept in the
     * binding.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_diamonds, null, false)
        var id = R.id.broadcastView
        if ((ViewFinder.findChildViewById(R.id.broadcastView, view) as BroadcastView?) != null) {
            id = R.id.ll_balance
            val balanceLayout = ViewFinder.findChildViewById(R.id.ll_balance, view) as ShapeLinearLayout?
            if (balanceLayout != null) {
                id = R.id.recyclerView
                val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.tv_balance
                    val balanceView = ViewFinder.findChildViewById(R.id.tv_balance, view) as TextView?
                    if (balanceView != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException. The binding maps balanceLayout to firstView,
                        // recyclerView to secondView and tv_balance to thirdView, which is how the
                        // other methods read them.
                        val root = view as RelativeLayout
                        val viewBinding = ActivityDiamondsBinding(root, balanceLayout, recyclerView, balanceView, 5)
                        binding = viewBinding
                        // The title bar is bound from the same root and kept for initViews and
                        // setupViews.
                        toolbarBinding = TaggedHolder.bindTitleBar(root)
                        return viewBinding
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Sets the shop title, shows the second toolbar icon with the charge-record drawable and wires
     * it to ClickListener index 1. It then pushes the balance panel down.
     */
    override fun initData() {
        (toolbarBinding?.rootRegistry as TextView?)?.setText(getString(R.string.str_shop))
        toolbarBinding?.let { (it.urlMatcher as ImageView).visible() }
        toolbarBinding?.let { (it.urlMatcher as ImageView).setImageResource(R.drawable.ic_charge_record) }
        toolbarBinding?.let { (it.urlMatcher as ImageView).setOnClickListener(DiamondsClickListener(this, 1)) }

        val layoutParams =
            (binding?.firstView as ShapeLinearLayout?)?.getLayoutParams() as RelativeLayout.LayoutParams?
        if (layoutParams != null) {
            // The top margin is 14 dp, converted by UIUtils.dp2px, plus barConfig.a. The params
            // are written back to the panel below.
            layoutParams.topMargin = UIUtils.dpToPx(this, 14) + ImmersionBar.getStatusBarHeight(this)
        }
        (binding?.firstView as ShapeLinearLayout?)?.setLayoutParams(layoutParams)
    }

    /**
     * A null or empty list is ignored. Otherwise the items are appended to diamondList.
     */
    override fun addDiamonds(list: ArrayList<Payment>?) {
        if (list != null && list.size > 0) {
            diamondList.addAll(list)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
