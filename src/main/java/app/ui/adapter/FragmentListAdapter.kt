/*
 * Serves a fixed list of fragments to a ViewPager2. The vararg arguments are copied in order, each
 * position returns the fragment at that index, and the item count is the number of fragments.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragmentActivity: FragmentActivity,vararg fragmentList:Fragment) : FragmentStateAdapter(fragmentActivity) {

    val fragments = ArrayList<Fragment>()
    init {
        for (fragment in fragmentList){
            this.fragments.add(fragment)
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
