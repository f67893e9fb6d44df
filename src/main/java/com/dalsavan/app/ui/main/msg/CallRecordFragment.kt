/*
 * Shows the call history list with pull-to-refresh and paging. initLayout checks three child views
 * and stores them in a RefreshListBinding. initView wires the refresh layout to
 * CallRecordRefreshListener, the list to the adapter and the placeholder button to
 * CallRecordPlaceholderListener. Every resume calls autoRefresh, which starts a page-1 load
 * through CallModel; CallRecordObserver then fills the adapter and calls updatePlaceholder, while
 * page carries the last requested page between these classes.
 */
package com.dalsavan.app.ui.main.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CallRecordAdapter
import app.ui.binding.RefreshListBinding
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.common.framework.BaseFragment
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics
import views.ViewFinder

class CallRecordFragment : BaseFragment() {
    lateinit var binding: RefreshListBinding
    /**
     * Built on first access; if context is null at that moment, the lazy value stays null for the
     * fragment's lifetime and adapter calls here and in CallRecordObserver do nothing.
     */
    val adapter by lazy {
        context?.let { CallRecordAdapter(it) }
    }
    val model by lazy { CallModel(lifecycle) }
    /**
     * Last requested page, shared with CallRecordRefreshListener: set to 1 on refresh and raised
     * by one before each load-more request.
     */
    var page = 1
    override fun isImmersionBar(): Boolean = false
    override fun createPresenter(): BaseUIPresenter<*>? = null
    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_call_record, container, false)
        // 依次查找必需的子 View，缺失时报出对应的资源名
        var missingId = R.id.placeholder_view
        val placeholderView = ViewFinder.findChildViewById(R.id.placeholder_view, view) as PlaceholderView?
        if (placeholderView != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.refresh_layout
                val refreshLayout = ViewFinder.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    // The layout root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    val root = view as FrameLayout
                    binding = RefreshListBinding(root, placeholderView, recyclerView, refreshLayout, 0)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(CallRecordRefreshListener(this@CallRecordFragment))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.placeholderView.setBtnListener(CallRecordPlaceholderListener(this@CallRecordFragment))
    }

    override fun initData() {
    }

    override fun addListener() {
    }

    override fun onPause() {
        super.onPause()
        // Logs leaving the call history screen, with stayDuration from the base fragment, each
        // time the fragment pauses.
        Analytics.trackEventWithParams(
            "leave_page",
            mutableMapOf("type" to "msg_call_history", "stay_duration" to stayDuration)
        )
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the listener's onRefresh, so every resume reloads the list from page
        // 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun lazyLoad() {
    }

    fun updatePlaceholder() {
        // Shows the placeholder only when the adapter exists and holds no items; a null adapter
        // hides it, as does any non-empty list.
        if (adapter != null && adapter!!.items.size <= 0) {
            setVisible(binding.placeholderView)
        } else {
            setGone(binding.placeholderView)
        }
    }
}
