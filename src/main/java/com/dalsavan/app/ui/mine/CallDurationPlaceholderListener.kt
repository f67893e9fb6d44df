/*
 * Makes any PlaceholderView button press start an automatic refresh of the SmartRefreshLayout in
 * CallDurationActivity's thirdView, whatever the status.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.ui.view.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CallDurationPlaceholderListener(
    private val activity: CallDurationActivity
) : PlaceholderView.PlaceHolderButtonListener {
    override fun onBtnListener(
        status: PlaceholderView.PlaceStatus,
        v: View
    ) {
        (activity.binding.thirdView as SmartRefreshLayout).autoRefresh()
    }
}
