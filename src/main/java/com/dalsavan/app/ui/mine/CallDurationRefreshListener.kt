/*
 * Drives CallDurationActivity's paging from the refresh layout. Both callbacks ask the presenter
 * for one page of records for the activity's callType, and nothing happens if the presenter is
 * null.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.presenter.CallDurationPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CallDurationRefreshListener(
    private val activity: CallDurationActivity
) : OnRefreshLoadMoreListener {

    override fun onRefresh(
        refreshLayout: RefreshLayout
    ) {
        // A pull-to-refresh resets paging to the first page.
        activity.page = 1

        (
            activity.presenter as CallDurationPresenter?
            )?.loadCallDurationRecord(
            1,
            activity.callType
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page rises before the load, so on page 1 the load asks for page 2.
        activity.page++

        (
            activity.presenter as CallDurationPresenter?
            )?.loadCallDurationRecord(
            activity.page,
            activity.callType
        )
    }
}
