/*
 * Applies a chosen interaction filter by storing the type on the presenter and then refreshing the
 * list so the next load uses it.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.presenter.InteractNoUIPresenter
import com.dalsavan.app.ui.dialog.InteractFilterPopup
import com.dalsavan.app.ui.view.PagerRecyclerView

class InteractFilterChangeListener(
    private val activity: LikeActivity
) : InteractFilterPopup.InteractFilterListener {

    override fun onFilterSelected(interactType: Int) {
        (activity.presenter as InteractNoUIPresenter?)?.run {
            this.interactType = interactType
        }
        // The two steps skip nulls separately, so a missing presenter leaves the type unchanged
        // while the refresh still runs.
        activity.listBinding?.pagerRecycler?.autoRefresh()
    }

}
