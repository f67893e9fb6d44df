/*
 * ViewPager2 adapter serving fragments from a supplied list; the activity constructor leaves the
 * list null, which gives zero pages.
 */
package app.ui.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalsavan.app.ui.view.BaseTrackFragment

class FragmentListAdapter : FragmentStateAdapter {
    private var fragments: ArrayList<Fragment?>? = null

    constructor(activity: FragmentActivity) : super(activity)

    constructor(fragment: BaseTrackFragment, fragments: ArrayList<Fragment?>) : super(fragment) {
        this.fragments = fragments
    }


    public override fun createFragment(position: Int): Fragment {
        // A null entry yields a new empty Fragment, so the page is still shown.
        return if (fragments != null && fragments!![position] != null) fragments!![position]!! else Fragment()
    }

    public override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }
}
