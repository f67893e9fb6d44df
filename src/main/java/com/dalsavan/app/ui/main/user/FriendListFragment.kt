/*
 * Shows a paged friend list with pull-to-refresh, load-more and an empty-state placeholder.
 * initLayout inflates the layout and binds its views into viewBinding, so it must run before
 * initView, lazyLoad or any result arrives. initView connects the refresh layout to
 * RefreshListener, which sets the shared page counter and asks UserRelationPresenter for that
 * page. initData observes the presenter's results and reads page at delivery time: page 1 replaces
 * the list and page 2 or later appends to it. Event 5664 and the placeholder's retry button also
 * restart loading from page 1.
 */
package com.dalsavan.app.ui.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.relation.FriendsListResponse
import com.dalsavan.app.presenter.UserRelationPresenter
import com.dalsavan.app.ui.adapter.FriendListAdapter
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics
import app.ui.listener.ClickDispatchListener
import views.ViewFinder

class FriendListFragment : BaseTrackFragment(), EventBusListener {
    /**
     * Built on first access and null if the fragment has no context then; lazy caches that result,
     * so a null here stays null.
     */
    private val adapterLazy by lazy {
        context?.let {
            FriendListAdapter(it)
        }
    }

    /**
     * Page of the latest request, starting at 1; RefreshListener and onEvent change it, and
     * initData reads it to choose between replacing and appending.
     */
    var page = 1
    /**
     * Assigned only in initLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: LayoutBindings

    private val adapter: FriendListAdapter?
        get() = adapterLazy

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(UserRelationPresenter::class.java) as UserRelationPresenter
    }

    override fun initData() {
        (presenter as UserRelationPresenter?)?.friendsLiveData?.value?.observe(viewLifecycleOwner) { result: FriendsListResponse ->
            if (page == 1) {
                // A null or empty definition hides the label; otherwise the label is shown with
                // the text.
                if (result.friend_definition.isNullOrEmpty()) {
                    (viewBinding.senaryView as ShapeTextView).text = result.friend_definition.toString()
                    (viewBinding.senaryView as ShapeTextView).setGone()
                } else {
                    (viewBinding.senaryView as ShapeTextView).setVisible()
                    (viewBinding.senaryView as ShapeTextView).text = result.friend_definition.toString()
                }
                (viewBinding.quinaryView as SmartRefreshLayout).finishRefresh()
                // On page 1 the new list replaces the old one, so a refresh never keeps stale
                // rows.
                adapter?.setData(result.list)
            } else {
                (viewBinding.quinaryView as SmartRefreshLayout).finishLoadMore()
                adapter?.addAll(result.list)
            }
            // Checked after either branch, so an empty first page shows the placeholder. A null
            // adapter hides it.
            if (adapter != null && adapter!!.items.size <= 0) {
                (viewBinding.secondaryView as PlaceholderView).setVisible()
            } else {
                (viewBinding.secondaryView as PlaceholderView).setGone()
            }
        }
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params come from its own attributes.
        val view = inflater.inflate(R.layout.fragment_friend, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.iv_host
        // Views are looked up one after another, and id is updated before each lookup. When a
        // lookup returns null, id names that view for the exception below. For example, if
        // recycler_view is missing, id holds R.id.recycler_view.
        if ((ViewFinder.findChildViewById(R.id.iv_host, view) as ImageView?) != null) {
            id = R.id.placeholder_view
            val placeholderView = ViewFinder.findChildViewById(R.id.placeholder_view, view) as PlaceholderView?
            if (placeholderView != null) {
                id = R.id.recycler_view
                val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.refresh_layout
                    val refreshLayout = ViewFinder.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
                    if (refreshLayout != null) {
                        id = R.id.rl_host
                        val hostLayout = ViewFinder.findChildViewById(R.id.rl_host, view) as RelativeLayout?
                        if (hostLayout != null) {
                            id = R.id.tv_friend_definition
                            val definitionView =
                                ViewFinder.findChildViewById(R.id.tv_friend_definition, view) as ShapeTextView?
                            if (definitionView != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val root = view as LinearLayout
                                // Later code casts these back through secondaryView (placeholder),
                                // tertiaryView (host layout), quaternaryView (list), quinaryView
                                // (refresh layout) and senaryView (definition label).
                                viewBinding = LayoutBindings(
                                    root,
                                    placeholderView,
                                    recyclerView,
                                    refreshLayout,
                                    hostLayout,
                                    definitionView
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(bundle: Bundle?) {
        // The check keeps a repeated initView from registering twice.
        if (!EventBus.instance.contains(this)) {
            EventBus.instance.register(this)
        }
        (viewBinding.quinaryView as SmartRefreshLayout).setOnRefreshLoadMoreListener(RefreshListener(this))
        (viewBinding.quaternaryView as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(it.context)
            // If the adapter is null, the list has no adapter and shows nothing.
            it.adapter = adapter
        }
        (viewBinding.secondaryView as PlaceholderView).setBtnListener(PlaceholderRetryListener(this))
    }

    /**
     * autoRefresh starts the refresh animation and calls RefreshListener.onRefresh, which loads
     * page 1.
     */
    override fun lazyLoad() {
        (viewBinding.quinaryView as SmartRefreshLayout).autoRefresh()
    }

    override fun addListener() {
        (viewBinding.tertiaryView as RelativeLayout).setOnClickListener(ClickDispatchListener(this, 24))
        // The listener receives the same adapter instance it is attached to.
        adapter?.listener = AdapterItemClickListener(adapter!!)
    }

    override fun onEvent(event: Event) {
        when (event.eventId) {
            // Reloads from page 1 without the refresh animation. The result still goes through
            // initData's page 1 branch, which replaces the list.
            5664 -> {
                page = 1
                (presenter as UserRelationPresenter?)?.getFriendsList(page)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView.
        EventBus.instance.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Sends a leave_page event on every pause, carrying the stay duration provided by
        // BaseTrackFragment.
        Analytics.trackEventWithParams("leave_page", mutableMapOf<String, Any>().apply {
            put("type", "userlist_friends")
            put("stay_duration", stayDuration)
        })
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    /**
     * The placeholder's button restarts the refresh, which resets page to 1.
     */
    class PlaceholderRetryListener(val fragment: FriendListFragment) :
        PlaceholderView.PlaceHolderButtonListener {
        override fun onBtnListener(status: PlaceholderView.PlaceStatus, v: View) {
            (fragment.viewBinding.quinaryView as SmartRefreshLayout).autoRefresh()
        }
    }
}
