/*
 * Implements the refresh and load-more callbacks with empty bodies, so neither gesture triggers
 * any work here.
 */
package app.chat.handlers

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener : OnRefreshLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }
}
