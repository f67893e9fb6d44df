/*
 * Shows the user's current call price and message price, a list of all price levels, and a picker
 * dialog through which a new call price is sent to the presenter. Price data reaches the screen by
 * two routes, the presenter's LiveData observed in initData and the showPriceListPage and
 * showPriceList callbacks, which write the same text views, the dialog's list and selected index,
 * and the adapter's list. The dialog is created in initView, and both routes skip their dialog
 * updates while it is still null. Page views are tracked on resume, and departures with the stay
 * duration on pause.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import titlebar.TitleCommonBarBinding
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.app.entity.CallPrice.AllPriceInfo
import com.dalsavan.app.presenter.CallPricePresenter
import com.dalsavan.app.ui.mine.dialog.CallPriceDialog
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.evlato.event.Analytics
import app.ui.binding.FriendInviteBinding
import views.ViewFinder

class CallPriceActivity : BaseActivity<CallPricePresenter?, ICallPriceView?>(), ICallPriceView {
    /**
     * Content views as the casts below use them: firstView opens the dialog, thirdView closes the
     * page, fourthView to sixthView show the prices and seventhView is the level list.
     */
    private lateinit var viewBinding: FriendInviteBinding
    private lateinit var titleBinding: TitleCommonBarBinding
    private lateinit var adapter: PriceAdapter
    /**
     * Null until initView creates it; the click handler and both price updates check for null
     * before using it.
     */
    private var priceDialog: CallPriceDialog? = null

    override fun initData() {
        presenter?.callPriceLiveData
            ?.observe(this, Observer { callPrice: CallPrice? ->
                if (callPrice != null && callPrice.isStatus()) {
                    val price = callPrice.callPrice
                    val msgPrice = callPrice.msgPrice
                    (viewBinding.fifthView as TextView).text = price.toString()
                    // The call price is shown twice: bare in fifthView and formatted with
                    // call_price_value in sixthView.
                    val callPriceText = getString(R.string.call_price_value, price.toString())
                    (viewBinding.sixthView as TextView).text = callPriceText
                    val msgPriceText = getString(R.string.msg_price_value, msgPrice.toString())
                    (viewBinding.fourthView as TextView).text = msgPriceText
                    if (callPrice.levelList != null && !callPrice.levelList.isEmpty()) {
                        // The selection is the last level whose price equals the current price, or
                        // 0 when none match; e.g. level prices 10, 20, 20 with price 20 give 2,
                        // and price 15 gives 0.
                        var selectedIndex = 0
                        for (i in callPrice.levelList.indices) {
                            if (callPrice.levelList[i].price == price) {
                                selectedIndex = i
                            }
                        }
                        // The adapter's list is refreshed only inside this check, so on this route
                        // it changes only once the dialog exists.
                        if (priceDialog != null) {
                            priceDialog!!.selectedIndex = selectedIndex
                            priceDialog!!.priceList = callPrice.levelList
                            adapter.priceList = callPrice.levelList
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                        }
                    }
                }
            })
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_call_price, null, false)
        // id tracks the view being looked up so the thrown message names the first missing one.
        // Several views are only checked for presence and not passed into the binding:
        // edit_msg_layout, img_my_price, my_call_price_layout and the two price title views.
        var id = R.id.edit_msg_layout
        if ((ViewFinder.findChildView(id, view) as LinearLayout?) != null) {
            id = R.id.edit_price_layout
            val editPriceLayout = ViewFinder.findChildView(id, view) as LinearLayout?
            if (editPriceLayout != null) {
                id = R.id.img_my_level
                val levelImageView = ViewFinder.findChildView(id, view) as ImageView?
                if (levelImageView != null) {
                    id = R.id.img_my_price
                    if ((ViewFinder.findChildView(id, view) as ImageView?) != null) {
                        id = R.id.ll_my_level_container
                        val levelContainer = ViewFinder.findChildView(id, view) as LinearLayout?
                        if (levelContainer != null) {
                            id = R.id.my_call_price_layout
                            if ((ViewFinder.findChildView(id, view) as ConstraintLayout?) != null) {
                                id = R.id.my_call_price_title
                                if ((ViewFinder.findChildView(id, view) as TextView?) != null) {
                                    id = R.id.my_msg_price_title
                                    if ((ViewFinder.findChildView(id, view) as TextView?) != null) {
                                        id = R.id.my_msg_price_tv_2
                                        val msgPriceView = ViewFinder.findChildView(id, view) as TextView?
                                        if (msgPriceView != null) {
                                            id = R.id.my_price_tv_1
                                            val priceView = ViewFinder.findChildView(id, view) as TextView?
                                            if (priceView != null) {
                                                id = R.id.my_price_tv_2
                                                val callPriceView = ViewFinder.findChildView(id, view) as TextView?
                                                if (callPriceView != null) {
                                                    id = R.id.recycler_view
                                                    val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        val root = view as LinearLayout
                                                        viewBinding = FriendInviteBinding(root, editPriceLayout, levelImageView,
                                                            levelContainer, msgPriceView, priceView, callPriceView, recyclerView, 2)
                                                        // Title bar binding over the same root; initView
                                                        // uses its firstView and secondView as images and
                                                        // its thirdView as the title text.
                                                        titleBinding = TitleCommonBarBinding.bind(root)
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
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        (titleBinding.thirdView as TextView).text = getString(R.string.str_video_chat)


        // The adapter is lateinit, so it must be assigned here before initData's observer or the
        // show callbacks set its priceList.
        adapter = PriceAdapter(this)
        (viewBinding.seventhView as RecyclerView).adapter = adapter
        ((titleBinding.firstView as ImageView)).setGone()

        ((titleBinding.secondView as ImageView)).setVisible()
        (titleBinding.secondView as ImageView).setOnClickListener {
            // The title bar's secondView, shown with the close icon, closes the page, while
            // firstView is hidden.
            finish()
        }


        (titleBinding.secondView as ImageView).setImageResource(R.drawable.ic_login_account_close)
        (viewBinding.firstView as LinearLayout).setOnClickListener {
            // Opens the price picker through the support fragment manager.
            if (priceDialog != null)
                priceDialog!!.show(supportFragmentManager)
        }
        priceDialog = CallPriceDialog()
        // The picked price and typeId go to the presenter; the index argument is not used.
        priceDialog!!.onPriceSelectListener = { price, index, typeId -> presenter?.updateCallPrice(price, typeId) }
    }

    override fun addListener() {
        (viewBinding.thirdView as LinearLayout).setOnClickListener {
            // Tapping thirdView also closes the page.
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // LinkedHashMap keeps the parameters in insertion order; one event is sent on every pause,
        // so leaving and returning several times records several departures.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["stay_duration"] = stayDuration
        Analytics.trackEventWithParams("left_call_price_page", params)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, pairing with the departure event sent in onPause.
        Analytics.trackEvent("call_price_page")
    }

    override fun showPriceList(list: MutableList<AllPriceInfo?>?) {
        val priceAdapter = adapter
        // A null or empty list leaves the current rows unchanged.
        if (list != null && !list.isEmpty()) {
            priceAdapter.priceList = list
            // Redraws rows from 0 up to the new item count.
            priceAdapter.notifyItemRangeChanged(0, priceAdapter.getItemCount())
        }
    }

    override fun showPriceListPage(price: Int, msgPrice: Int, priceList: MutableList<AllPriceInfo>?) {
        (viewBinding.fifthView as TextView).text = price.toString()
        val callPriceText = getString(R.string.call_price_value, price.toString())
        (viewBinding.sixthView as TextView).text = callPriceText
        val msgPriceText = getString(R.string.msg_price_value, msgPrice.toString())
        (viewBinding.fourthView as TextView).text = msgPriceText
        if (priceList != null && !priceList.isEmpty()) {
            // Same selection rule as in initData, but this route does not touch the adapter.
            var selectedIndex = 0
            for (i in priceList.indices) {
                if (priceList[i].price == price) {
                    selectedIndex = i
                }
            }
            if (priceDialog != null) {
                priceDialog!!.selectedIndex = selectedIndex
                priceDialog!!.priceList = priceList
            }
        }
    }

    override fun createPresenter(): CallPricePresenter? {
        return initPresenter(CallPricePresenter::class.java)
    }

    private class PriceAdapter(val activity: CallPriceActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null means no rows; the activity assigns it and then calls a notify method.
         */
        var priceList: List<AllPriceInfo?>? = null

        override fun getItemCount(): Int {
            // The null check keeps the list empty before any data arrives.
            return if (priceList == null) 0 else priceList!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder = LayoutInflater.from(activity).inflate(R.layout.item_all_call_price, parent, false)
            return PriceViewHolder(viewHolder)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val priceHolder = holder as PriceViewHolder
            // Entries must be non-null; a null entry throws at the !! on the next line.
            val price = priceList!![position]
            (priceHolder.binding.secondView as TextView).text = price!!.levels
            (priceHolder.binding.fourthView as TextView).text = activity.getString(R.string.call_price_value,price.price.toString())
            // INVISIBLE rather than GONE keeps the divider's layout space, so the last row keeps
            // the same height as the others.
            val lastPos = getItemCount() - 1
            // the last row hides its divider line
            if (position == lastPos) {
                (priceHolder.binding.firstView as View).visibility = View.INVISIBLE
            } else {
                (priceHolder.binding.firstView as View).visibility = View.VISIBLE
            }
        }

        private inner class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Reuses TitleCommonBarBinding for a row: firstView is the divider, secondView the
             * level text and fourthView the price text, as onBindViewHolder uses them.
             */
            val binding: TitleCommonBarBinding

            init {
                // Same lookup chain as initBinding: itemBinding stays null if any view is missing,
                // and id then names that view in the exception.
                var id = R.id.bottom_line_view
                var itemBinding: TitleCommonBarBinding? = null
                val bottomLineView = ViewFinder.findChildView(id, itemView)
                if (bottomLineView != null) {
                    id = R.id.level_tv
                    val levelView = ViewFinder.findChildView(id, itemView) as TextView?
                    if (levelView != null) {
                        id = R.id.middle_view
                        val middleView = ViewFinder.findChildView(id, itemView)
                        if (middleView != null) {
                            id = R.id.price_tv
                            val priceView = ViewFinder.findChildView(id, itemView) as TextView?
                            if (priceView != null) {
                                itemBinding = TitleCommonBarBinding(itemView as ConstraintLayout, bottomLineView,
                                    levelView, middleView, priceView, 17)
                            }
                        }
                    }
                }
                binding = itemBinding
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
