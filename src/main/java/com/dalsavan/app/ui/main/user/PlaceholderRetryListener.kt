/*
 * Makes the placeholder button retry: for any status it calls autoRefresh on the refresh layout
 * held in binding, which reloads from page 1.
 */
package com.dalsavan.app.ui.main.user

import android.view.View
import com.dalsavan.app.ui.view.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import databinding.ViewBindingHolder

class PlaceholderRetryListener(private val binding: ViewBindingHolder) :
    PlaceholderView.PlaceHolderButtonListener {
    override fun onBtnListener(status: PlaceholderView.PlaceStatus, v: View) {
        (binding.thirdView as SmartRefreshLayout).autoRefresh()
    }
}
