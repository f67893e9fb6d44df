package com.dalsavan.app.ui.main.user

import android.view.View

import com.dalsavan.app.ui.view.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Every retry status starts a full refresh, which reloads from page 1.
 */
class PlaceholderRetryListener(val fragment: FriendListFragment) :
    PlaceholderView.PlaceHolderButtonListener {
    override fun onBtnListener(status: PlaceholderView.PlaceStatus, v: View) {
        (fragment.viewBinding.quinaryView as SmartRefreshLayout).autoRefresh()
    }
}
