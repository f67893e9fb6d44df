/*
 * Shows a paged list of active users with a total count, and swaps in a placeholder when the list
 * is empty. initLayout builds the view holder. initView then wires up the list, the refresh
 * listener, the placeholder retry and an observer on the presenter's active-user data, and
 * lazyLoad starts the first refresh. ActiveUserRefreshListener sets pageNo before each request,
 * and the observer reads it to decide whether to replace or extend the list.
 */
package com.dalsavan.app.ui.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.ActiveUserItem
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.UserRelationPresenter
import com.dalsavan.app.ui.adapter.ActiveUserAdapter
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics
import databinding.ViewBindingHolder
import views.ViewFinder

class ActiveUserFragment : BaseTrackFragment() {

    /**
     * Only initLayout sets this, so initView, lazyLoad and the retry listener must run after it;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ViewBindingHolder

    /**
     * The adapter is built on first access and then kept. If the fragment has no context at that
     * moment, the kept value is null, so every use goes through ?. calls.
     */
    val adapter by lazy {
        context?.let { cxt ->
            ActiveUserAdapter(cxt)
        }
    }
    val messageModel by lazy { MessageModel(null) }
    /**
     * Holds the page last requested: 1 means a fresh list, and higher values mean an appended
     * page.
     */
    var pageNo = 1

    override fun isImmersionBar() = false

    override fun createPresenter() = initPresenter(UserRelationPresenter::class.java) as UserRelationPresenter

    // Looks up every required child view and fails with the missing view's resource name
    override fun initLayout(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_active_user, null, false)
        // missingId moves ahead before each lookup, so when a lookup returns null it names that
        // view. For example, a layout without recycler_view ends with missingId =
        // R.id.recycler_view.
        var missingId = R.id.llSayHi
        if (ViewFinder.findChildViewById<ShapeLinearLayout>(R.id.llSayHi, view) != null) {
            missingId = R.id.placeholder_view
            val placeholderView = ViewFinder.findChildViewById<PlaceholderView>(R.id.placeholder_view, view)
            if (placeholderView != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(R.id.recycler_view, view)
                if (recyclerView != null) {
                    missingId = R.id.refresh_layout
                    val refreshLayout = ViewFinder.findChildViewById<SmartRefreshLayout>(R.id.refresh_layout, view)
                    if (refreshLayout != null) {
                        missingId = R.id.tvSayHiCount
                        val tvSayHiCount = ViewFinder.findChildViewById<TextView>(R.id.tvSayHiCount, view)
                        if (tvSayHiCount != null) {
                            val root = view as LinearLayoutCompat
                            // The four child views are stored in this order, and initView reads
                            // them back as firstView to fourthView with matching casts.
                            binding = ViewBindingHolder(root, placeholderView, recyclerView, refreshLayout, tvSayHiCount, 15)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = binding.secondView as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.thirdView as SmartRefreshLayout).setOnRefreshLoadMoreListener(ActiveUserRefreshListener(this))
        (binding.firstView as PlaceholderView).setBtnListener(PlaceholderRetryListener(binding))
        (presenter as UserRelationPresenter?)?.activeUserLiveData?.value?.observe(viewLifecycleOwner) {
            // Each emission holds a total count and a page of users. When pageNo is 1, the refresh
            // finishes and the list is replaced; any other value finishes a load-more and appends
            // the page.
            val (totalCount, userList) = it
            (binding.fourthView as TextView).text = totalCount.toString()
            if (pageNo == 1) {
                (binding.thirdView as SmartRefreshLayout).finishRefresh()
                adapter?.setData(userList as List<ActiveUserItem>?)
            } else {
                (binding.thirdView as SmartRefreshLayout).finishLoadMore()
                adapter?.addAll(userList as List<ActiveUserItem>?)
            }
            // The placeholder shows only when the adapter exists and holds no items after the
            // update; a null adapter hides it.
            if (adapter != null && adapter!!.items.size <= 0) {
                (binding.firstView as PlaceholderView).setVisible()
            } else {
                (binding.firstView as PlaceholderView).setGone()
            }
        }
    }

    /**
     * autoRefresh leads to ActiveUserRefreshListener.onRefresh, which requests page 1.
     */
    override fun lazyLoad() {
        (binding.thirdView as SmartRefreshLayout).autoRefresh()
    }

    override fun addListener() {}

    override fun initData() {
        adapter?.itemClickListener = ActiveUserItemClickHandler(this)
    }

    override fun onPause() {
        super.onPause()
        val params = mutableMapOf<String, Any>()
        params["type"] = "userlist_active_user"
        // stayDuration comes from the base class and is reported each time the page is paused.
        params["stay_duration"] = stayDuration
        Analytics.trackEventWithParams("leave_page", params)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEvent("enter_user_list")
    }
}
