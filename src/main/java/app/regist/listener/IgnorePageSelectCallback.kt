/*
 * ViewPager2 page-change callback that does nothing when a page is selected.
 */
package app.regist.listener

import androidx.viewpager2.widget.ViewPager2

class IgnorePageSelectCallback : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {

    }
}
