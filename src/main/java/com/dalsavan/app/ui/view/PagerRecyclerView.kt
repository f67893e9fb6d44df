/*
 * Combines a placeholder, a vertical RecyclerView and a SmartRefreshLayout into one reusable list
 * view that pages its data through a PagerPresenter. setPresenter links the presenter and this
 * view in both directions and then starts a first refresh. Pull-to-refresh and load-more gestures
 * go to the presenter, unless it is already loading. The presenter reports back through the
 * PagerResult callbacks. Data goes to the adapter and hides the placeholder, while empty, error
 * and no-role results switch the placeholder's status. The placeholder button either opens the
 * profile-fill screen (for ROLE) or retries the refresh.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutRefreshRecyclerBinding
import com.dalsavan.app.ui.regist.FirstFillProfileActivity
import com.dalsavan.app.ui.view.PlaceholderView.PlaceStatus
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evlato.event.Analytics
import views.ViewFinder

/**
 * @description 介绍：基础内容列表
 *
 */
class PagerRecyclerView<T> : ConstraintLayout, PagerPresenter.PagerResult<T> {

    /**
     * All three constructors delegate to the last one, so inflation and binding happen once
     * whichever one is called.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the parent attaches the layout's children directly to this
        // ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_recycler, this)
        var missingId = R.id.placeholder_view
        val placeholderView = ViewFinder.findChildViewById(R.id.placeholder_view, view) as PlaceholderView?
        if (placeholderView != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as VerRecyclerView?
            if (recyclerView != null) {
                missingId = R.id.refresh_layout
                val refreshLayout = ViewFinder.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    viewBinding = LayoutRefreshRecyclerBinding(view, placeholderView, recyclerView, refreshLayout)
                    // Listeners are attached only after viewBinding exists, because every listener
                    // setter goes through it.
                    addListener()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so this null
     * initializer does not erase the binding built above.
     */
    private var viewBinding: LayoutRefreshRecyclerBinding? = null
    var adapter: BaseAdapter<T, *>? = null
        set(value) {
            field = value
            viewBinding?.recyclerView?.adapter = value
        }
    private var presenter: PagerPresenter<T, *>? = null

    /**
     * The presenter is stored before refreshData, so the first refresh goes through the new
     * presenter; passing null clears the link and makes refreshData do nothing.
     */
    fun setPresenter(presenter: PagerPresenter<T, *>?) {
        this.presenter = presenter
        adapter?.pagerPresenter = presenter
        presenter?.recyclerView = this
        refreshData()
    }

    /**
     * With no arguments, both setters install the default presenter-driven listeners.
     */
    private fun addListener() {
        setRefreshMoreListener()
        setLoadMoreListener()

        viewBinding?.placeholderView?.setBtnListener(object : PlaceholderView.PlaceHolderButtonListener {
            override fun onBtnListener(status: PlaceStatus, v: View) {
                if (status == PlaceStatus.ROLE) {
                    Analytics.trackEvent("click_host_apply")
                    // The empty phone fields and isShowPhone=false are passed as extras to the
                    // profile screen.
                    val intent = Intent(context, FirstFillProfileActivity::class.java).apply {
                        putExtra("isShowPhone", false)
                        putExtra("phoneNum", "")
                        putExtra("areaCode", "")
                    }
                    context?.startActivity(intent)
                } else {
                    refreshData()
                }
            }
        })
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        viewBinding?.recyclerView?.layoutManager = layoutManager
    }

    /**
     * A non-null listener replaces the default completely, including the isLoading guard, and that
     * listener must then end the refresh animation itself.
     */
    fun setRefreshMoreListener(refreshListener: OnRefreshListener? = null) {
        if (refreshListener == null) {
            viewBinding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
                val pagerPresenter = presenter
                // Skip a new request while one is still running
                if (pagerPresenter != null && !pagerPresenter.isLoading) {
                    pagerPresenter.refresh()
                } else {
                    // Ending the animation here keeps the header from spinning when no request is
                    // started.
                    it.finishRefresh()
                }
            })
        } else {
            viewBinding?.refreshLayout?.setOnRefreshListener(refreshListener)
        }
    }

    /**
     * Same contract as setRefreshMoreListener, but for the footer's load-more gesture.
     */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener? = null) {
        if (loadMoreListener == null) {
            viewBinding?.refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
                val pagerPresenter = presenter
                if (pagerPresenter != null && !pagerPresenter.isLoading) {
                    pagerPresenter.loadMore()
                } else {
                    it.finishLoadMore()
                }
            })
        } else {
            viewBinding?.refreshLayout?.setOnLoadMoreListener(loadMoreListener)
        }
    }

    /**
     * autoRefresh plays the header animation and fires the refresh listener, so it passes the
     * isLoading guard; refreshData calls the presenter directly, with no animation and no guard.
     */
    fun autoRefresh() {
        viewBinding?.refreshLayout?.autoRefresh()
    }

    /**
     * Calls the presenter straight away, without the isLoading check that the gesture listener
     * applies.
     */
    fun loadMore() {
        presenter?.loadMore()
    }

    fun refreshData() {
        presenter?.refresh()
    }

    /**
     * An empty result is shown with the CONTENT placeholder status.
     */
    override fun noContent() {
        Log.i("PagerRecyclerView", "noContent")
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.CONTENT)
    }

    override fun wrong() {
        Log.i("PagerRecyclerView", "wrong")
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.WRONG)
    }

    override fun netError() {
        Log.i("PagerRecyclerView", "netError")
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.NETWORK)
    }

    override fun noRole() {
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.ROLE)
    }

    /**
     * Stops both the header and the footer, because one callback serves both refresh and load-more
     * requests.
     */
    override fun finishRefresh() {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
    }

    /**
     * Gives 0 when no adapter is set, so the presenter can treat the list as empty.
     */
    override fun getDataCount(): Int {
        return adapter?.itemCount ?: 0
    }

    /**
     * Appends the page to the existing items, while refreshFinishData replaces all of them; both
     * hide the placeholder.
     */
    override fun loadMoreFinishData(data: List<T>?) {
        adapter?.appendData(data)
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.NONE)
    }

    override fun refreshFinishData(data: List<T>?) {
        adapter?.setData(data as MutableList<T>?)
        viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.NONE)
    }

    fun enableRefresh(boolean: Boolean) {
        viewBinding?.refreshLayout?.setEnableRefresh(boolean)
    }

    fun enableLoadMore(boolean: Boolean) {
        // The layout also records that load more was set by hand, whatever the argument is.
        viewBinding?.refreshLayout?.setEnableLoadMore(boolean)
    }

    /**
     * Maps an integer status to the matching PlaceStatus; a code that matches none leaves the
     * placeholder as it is.
     */
    fun changePlaceHolder(statusCode: Int) {
        if (statusCode == PlaceStatus.NONE.status) {
            viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.NONE)
        } else if (statusCode == PlaceStatus.CONTENT.status) {
            viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.CONTENT)
        } else if (statusCode == PlaceStatus.WRONG.status) {
            viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.WRONG)
        } else if (statusCode == PlaceStatus.NETWORK.status) {
            viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.NETWORK)
        } else if (statusCode == PlaceStatus.ROLE.status) {
            viewBinding?.placeholderView?.setPlaceLayout(PlaceStatus.ROLE)
        }
    }

    /**
     * Padding goes on the RecyclerView itself, not on this container.
     */
    fun addRecyclerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        viewBinding?.recyclerView?.setPadding(left, top, right, bottom)
    }

}
