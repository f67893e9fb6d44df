/*
 * Adapts the refresh-layout callbacks to PagerRecyclerView's static onRefresh and onLoadMore
 * handlers, passing the pager view given at construction together with the RefreshLayout that
 * fired.
 */
package com.dalsavan.app.ui.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class PagerRecyclerViewRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public PagerRecyclerViewRefreshListener(PagerRecyclerView pagerRecyclerView) {
        this.pagerRecyclerView = pagerRecyclerView;
    }

    /**
     * b forwards a pull-to-refresh and f below forwards a load-more request, each handing the
     * layout on so the handler can act on it.
     */
    @Override
    public void b(final RefreshLayout refreshLayout) {
        PagerRecyclerView.onRefresh(this.pagerRecyclerView, refreshLayout);
    }

    @Override
    public void f(final RefreshLayout refreshLayout) {
        PagerRecyclerView.onLoadMore(this.pagerRecyclerView, refreshLayout);
    }

    public final PagerRecyclerView pagerRecyclerView;
}
