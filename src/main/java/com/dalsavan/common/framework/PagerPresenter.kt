/*
 * Paging presenter that reports results to a PagerRecyclerView: subclasses call onDataLoaded,
 * onLoadFailed or onRoleError, which reset isLoading, end the refresh and choose the view state.
 */
package com.dalsavan.common.framework

import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.CommonUtils

/**
 * 分页加载 Presenter 基类
 */
abstract class PagerPresenter<T, V : IBaseView> : BaseUIPresenter<V>() {

    var recyclerView: PagerRecyclerView<T>? = null
    var page: Int = 1
    var isLoading: Boolean = false
    val pageSize: Int = 20

    interface PagerResult<T> {
        fun getDataCount(): Int
        fun loadMoreFinishData(data: List<T>?)
        fun refreshFinishData(data: List<T>?)
        fun finishRefresh()
        fun noRole()
        fun netError()
        fun noContent()
        fun wrong()
    }

    abstract fun refresh()
    abstract fun loadMore()

    fun onRoleError() {
        isLoading = false
        recyclerView?.finishRefresh()
        recyclerView?.noRole()
    }

    fun onLoadFailed() {
        isLoading = false
        recyclerView?.finishRefresh()
        val oldCount = recyclerView?.getDataCount() ?: 0
        // Rolls back the page that failed, floored at 1: page 3 becomes 2, and page 1 stays 1.
        page = if (page - 1 >= 1) page - 1 else 1
        // With rows already shown, the list is kept and no error state appears.
        if (oldCount > 0) return
        if (!CommonUtils.hasInternetCapability()) recyclerView?.netError()
        else recyclerView?.wrong()
    }

    fun onDataLoaded(data: List<T>?) {
        isLoading = false
        if (page > 1) recyclerView?.loadMoreFinishData(data)
        else recyclerView?.refreshFinishData(data)
        recyclerView?.finishRefresh()


        val newCount = recyclerView?.getDataCount() ?: 0

        // A list that is still empty after loading resets page to 1 and shows the empty state.
        if (newCount <= 0) {
            page = 1
            recyclerView?.noContent()
        }
    }
}
