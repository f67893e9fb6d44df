/*
 * Restarts the followers list on any placeholder button tap, ignoring its status, through
 * autoRefresh, which runs FollowersRefreshListener.onRefresh.
 */
package com.dalsavan.app.ui.main.user

import android.view.View
import app.ui.binding.RefreshListBinding
import com.dalsavan.app.ui.view.PlaceholderView

class FollowersPlaceholderListener(
    private val binding: RefreshListBinding
) : PlaceholderView.PlaceHolderButtonListener {

    override fun onBtnListener(status: PlaceholderView.PlaceStatus, view: View) {
        binding.refreshLayout.autoRefresh()
    }
}
