/*
 * Reports entry to the task tab: when the pager selects page 1, it logs an analytics event and
 * lets the task fragment, if present, track the page entry.
 */
package app.anchor

import androidx.viewpager2.widget.ViewPager2
import com.dalsavan.app.ui.main.fragment.AnchorTaskFragment
import com.evlato.event.Analytics

class TaskTabPageListener(private val fragment: WorkTableFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(toward: Int) {
        if (toward == 1) {
            Analytics.trackEvent("click_task_tab")
            (fragment.tabFragments.getOrNull(1) as? AnchorTaskFragment)?.trackEnterPage(
                "table_tasktag"
            )
        }
    }
}
