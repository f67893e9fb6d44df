package com.dalsavan.app.ui.friend

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RecordsRefreshListener(
    private val activity: RecordsActivity
) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts at the first page; pages count from 1.
        activity.pageIndex = 1
        activity.loadRecords(activity.pageIndex, activity.pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before loading, so page 2 becomes a request for page 3; a call that
        // loadRecords drops while a request is in flight leaves the page as it was.
        if (!activity.isLoading) activity.pageIndex++
        activity.loadRecords(activity.pageIndex, activity.pageSize)
    }

}
