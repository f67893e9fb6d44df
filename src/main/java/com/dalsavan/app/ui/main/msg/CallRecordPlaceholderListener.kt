/*
 * Any placeholder button press, whatever the status, calls autoRefresh, reloading call records
 * from page 1.
 */
package com.dalsavan.app.ui.main.msg

import android.view.View
import com.dalsavan.app.ui.view.PlaceholderView

class CallRecordPlaceholderListener(private val fragment: CallRecordFragment) : PlaceholderView.PlaceHolderButtonListener {
    override fun onBtnListener(status: PlaceholderView.PlaceStatus, v: View) {
        fragment.binding.refreshLayout.autoRefresh()
    }
}
