/*
 * Filters the dynamic list when a tab is checked, mapping tab1, tab2 and tab3 to type filters 1, 2
 * and 3.
 */
package app.dynamic.listeners

import android.widget.RadioGroup
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.social.R

class TabCheckedListener(val activity: DynamicActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Any other checked id, including -1 when the group is cleared, leaves the current
            // filter unchanged.
            R.id.tab1 -> activity.dynamicAdapter.filterByType(1)
            R.id.tab2 -> activity.dynamicAdapter.filterByType(2)
            R.id.tab3 -> activity.dynamicAdapter.filterByType(3)
            else -> {}
        }
    }
}
