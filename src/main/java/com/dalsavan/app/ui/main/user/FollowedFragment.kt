/*
 * Shows the current user's followed list as a paged, pull-to-refresh list with a follow toggle on
 * each row. initLayout builds the RefreshListBinding. initView wires the adapter, refresh listener
 * and placeholder button, and subscribes FollowedListHandler to the presenter's list data.
 * initData subscribes FollowedLikeResultHandler to follow results. The page field is shared state:
 * FollowedRefreshListener and onEvent set it before calling getFollowedList, and
 * FollowedListHandler reads it to choose between replacing and appending rows.
 */
package com.dalsavan.app.ui.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshListBinding
import com.dalsavan.app.presenter.UserRelationPresenter
import com.dalsavan.app.ui.adapter.FollowedAdapter
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics

class FollowedFragment : BaseTrackFragment(), EventBusListener {

    /**
     * Created on first access and null if the fragment has no context then; lazy caches that null,
     * and every use goes through ?. so a null adapter silently skips list updates.
     */
    val adapter by lazy { context?.let { FollowedAdapter(it) } }
    /**
     * Assigned only in initLayout; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding
    /**
     * 1-based page of the latest request; FollowedListHandler treats 1 as a fresh load and any
     * other value as a page to append.
     */
    var page = 1

    /**
     * Undo action for the observeForever subscription made in initView, kept because that
     * subscription is not tied to any lifecycle and must be removed by hand.
     */
    private var removeFollowedObserver: (() -> Unit)? = null

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(UserRelationPresenter::class.java)
    }

    /**
     * The follow-result subscription below uses viewLifecycleOwner, so it stops when the view is
     * destroyed; nothing is subscribed if the presenter's isFollowLiveData holds no LiveData yet.
     */
    override fun initData() {
        adapter?.let {
            val listener = com.dalsavan.app.ui.main.user.FollowedItemClickListener(this)
            it.listener = listener
        }

        (presenter as UserRelationPresenter?)?.isFollowLiveData?.value?.observe(
            viewLifecycleOwner,
            Observer(com.dalsavan.app.ui.main.user.FollowedLikeResultHandler(this))
        )
    }

    override fun addListener() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the view comes back detached and its
        // root must be a FrameLayout for the cast below.
        val view = inflater.inflate(R.layout.fragment_followed, null, false)
        // Each required child is looked up in turn, and the first missing one throws a
        // NullPointerException naming its resource ID, so a layout that drops or renames an ID
        // fails here at creation.
        val placeholderView = view.findViewById<PlaceholderView>(R.id.placeholder_view)
        if (placeholderView != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                if (refreshLayout != null) {
                    binding = RefreshListBinding(view as FrameLayout, placeholderView, recyclerView, refreshLayout, 1)
                    return view
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.refresh_layout)}"
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_view)}"
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.placeholder_view)}"
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The contains check keeps a repeated initView, for example after the view is recreated,
        // from registering the fragment twice.
        if (!EventBus.instance.contains(this)) {
            EventBus.instance.register(this)
        }

        // 配置列表
        binding.run {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            // 配置下拉刷新
            val listener = com.dalsavan.app.ui.main.user.FollowedRefreshListener(this@FollowedFragment)
            // Both pull-down and load-more go to FollowedRefreshListener, which sets page before
            // calling the presenter.
            refreshLayout.setOnRefreshLoadMoreListener(listener)

            // 配置占位视图点击事件
            val placeHolderListener = com.dalsavan.app.ui.main.user.FollowedPlaceholderListener(this)
            // Inside binding.run, this is the binding, so the placeholder button can only restart
            // a refresh.
            placeholderView.setBtnListener(placeHolderListener)
        }

        // 观察数据变化
        removeFollowedObserver?.invoke()
        // Any earlier forever-observer was just removed, so rerunning initView leaves one
        // FollowedListHandler subscribed instead of applying each page twice.
        removeFollowedObserver = null
        (presenter as UserRelationPresenter?)?.followedLiveData?.value?.let { data ->
            val observer = Observer(com.dalsavan.app.ui.main.user.FollowedListHandler(this))
            // observeForever delivers even while the fragment is paused or its view is gone, which
            // is why the removal lambda is stored and called both before the next subscription and
            // in onDestroy.
            data.observeForever(observer)
            removeFollowedObserver = { data.removeObserver(observer) }
        }
    }

    override fun lazyLoad() {
        // autoRefresh plays the refresh animation and fires onRefresh on FollowedRefreshListener,
        // which loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun onEvent(eventModel: Event) {
        // Event 5664 reloads page 1 directly, without the refresh animation; FollowedListHandler
        // still calls finishRefresh and replaces the rows because page is 1.
        if (eventModel.eventId == 5664) {
            page = 1
            (presenter as UserRelationPresenter?)?.getFollowedList(page)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView; removing the forever observer here stops
        // FollowedListHandler from running after the fragment is destroyed.
        EventBus.instance.unregister(this)
        removeFollowedObserver?.invoke()
        removeFollowedObserver = null
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        val map = mutableMapOf<String, Any>("type" to "userlist_follow")
        // stayDuration comes from BaseTrackFragment; the type tag userlist_follow tells these
        // leave_page events apart from the followers list.
        map.put("stay_duration", stayDuration)
        Analytics.trackEventWithParams("leave_page", map)
    }
}
