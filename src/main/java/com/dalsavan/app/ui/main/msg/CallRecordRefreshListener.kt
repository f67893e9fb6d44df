/*
 * Turns pull-down and pull-up gestures into paged CallModel requests, keeping the fragment's page
 * in step.
 */
package com.dalsavan.app.ui.main.msg

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CallRecordRefreshListener(private val fragment: CallRecordFragment) : OnRefreshLoadMoreListener {

    // 下拉刷新：从第一页重新加载
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.model.getCallRecord(1, CallRecordObserver(1, fragment))
    }

    // 上拉加载下一页
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request, so from page 1 the next load-more asks for page 2 and
        // passes 2 to the observer.
        fragment.page += 1
        fragment.model.getCallRecord(fragment.page, CallRecordObserver(fragment.page, fragment))
    }
}
