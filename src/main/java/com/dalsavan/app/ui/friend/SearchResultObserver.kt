/*
 * Ignores the value it observes; each change hides senaryView and shows quaternaryView, switching
 * the screen to the search results.
 */
package com.dalsavan.app.ui.friend

import androidx.lifecycle.Observer
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible

class SearchResultObserver(
    private val activity: SearchActivity
) : Observer<Any?> {

    /**
     * 搜索结果展示
     */
    override fun onChanged(value: Any?) {
        activity.activityBinding.senaryView.setGone()
        activity.activityBinding.quaternaryView.setVisible()
    }

}
