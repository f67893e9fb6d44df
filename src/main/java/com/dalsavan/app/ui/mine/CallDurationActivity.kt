/*
 * Shows a paged list of call duration records for the call type passed in the intent, requesting
 * pages through the presenter and receiving them in showCallDuration. The page counter is shared
 * state: load-more increments it, the placeholder button resets it to 1, and showCallDuration
 * reads it to decide whether to replace or append rows. Two bindings over the same root split the
 * content views from the title bar views.
 */
package com.dalsavan.app.ui.mine

import app.adapter2.CallDurationAdapter
import android.text.Html
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import titlebar.TitleCommonBarBinding
import com.dalsavan.app.entity.call.CallDurationData
import com.dalsavan.app.presenter.CallDurationPresenter
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import views.ViewFinder

class CallDurationActivity : BaseActivity<CallDurationPresenter, ICallDurationView>(),
    ICallDurationView {
    /**
     * Holds the content views as the casts below use them: firstView is the placeholder,
     * secondView the list, thirdView the refresh layout and fourthView the top description.
     */
    lateinit var binding: TitleCommonBarBinding
    private lateinit var titleCommonBarBinding: TitleCommonBarBinding
    var callType = 0
    /**
     * 1-based number of the most recently requested page, also read by showCallDuration to choose
     * between replacing and appending.
     */
    var page = 1
    private val adapter= lazy { CallDurationAdapter(this@CallDurationActivity) }
    override fun initData() {
        // Passes callType, which initView reads from the intent, so this first request carries the
        // intended type only if initView has already run.
        mPresenter?.loadCallDurationRecord(page, callType)
        (binding.thirdView as SmartRefreshLayout).setOnLoadMoreListener {
            // Incremented before the request so the presenter receives the next page number, e.g.
            // 1 becomes 2.
            page++
            mPresenter?.loadCallDurationRecord(page, callType)
        }
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_call_duration, null, false)
        // id always holds the view currently being looked up, so the exception names the first
        // missing one; e.g. if recycler_view is absent, the message reports recycler_view.
        var id = R.id.placeholder_view
        val placeholderView = ViewFinder.findChildView(id, view) as PlaceholderView?
        if (placeholderView != null) {
            id = R.id.recycler_view
            val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.refresh_layout
                val refreshLayout = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.tv_top_desc
                    val topDescView = ViewFinder.findChildView(id, view) as TextView?
                    if (topDescView != null) {
                        val root = view as LinearLayout
                        binding = TitleCommonBarBinding(root, placeholderView, recyclerView, refreshLayout, topDescView, 4)
                        // A second binding over the same root gives access to the title bar, whose
                        // firstView acts as the back button and whose thirdView shows the title.
                        titleCommonBarBinding = TitleCommonBarBinding.bind(root)
                        return binding
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // A missing "type" extra falls back to 0.
        callType = intent.getIntExtra("type", 0)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding.secondView as RecyclerView).layoutManager = linearLayoutManager
        (binding.secondView as RecyclerView).adapter = adapter.value
    }

    override fun addListener() {
        (binding.firstView as PlaceholderView).setBtnListener { _, _ ->
            page = 1
            mPresenter?.loadCallDurationRecord(page, callType)
        }
        (titleCommonBarBinding.firstView as ImageView).setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): CallDurationPresenter? {
        return initPresenter(CallDurationPresenter::class.java)
    }

    override fun showCallDuration(data: CallDurationData) {
        (titleCommonBarBinding.thirdView as TextView).text =data?.title
        val desc: String = data?.desc ?: ""
        (binding.fourthView as TextView).text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
        // A full page of 20 rows means more may follow, so the footer stays hidden; any other
        // size, including 0, ends paging and shows the footer. E.g. 13 rows on page 3 marks no
        // more data.
        if (data?.list?.size == 20) {
            adapter.value.setShowFooter(false)
        } else {
            (binding.thirdView as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
            adapter.value.setShowFooter(true)
        }
        // Page 1 replaces the rows and ends the pull refresh; later pages append and end the
        // load-more.
        if (page == 1) {
            (binding.thirdView as SmartRefreshLayout).finishRefresh()
            adapter.value.clear()
            adapter.value.addAll(data?.list)
        } else {
            (binding.thirdView as SmartRefreshLayout).finishLoadMore()
            adapter.value.addAll(data?.list)
        }
        // Emptiness is judged on the whole adapter list, so an empty later page keeps the rows
        // already shown.
        if (adapter.value.mList.size <= 0) {
            (binding.firstView as PlaceholderView).setVisible()
        } else {
            (binding.firstView as PlaceholderView).setGone()
        }
    }

    /**
     * Shows the placeholder in its network state; its button, set in addListener, reloads page 1.
     */
    override fun showEmpty() {
        (binding.firstView as PlaceholderView).setVisible()
        (binding.firstView as PlaceholderView).setPlaceLayout(PlaceholderView.PlaceStatus.NETWORK)
    }

    companion object
}
