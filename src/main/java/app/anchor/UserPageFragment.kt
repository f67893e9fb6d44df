/*
 * Builds a user page with four list fragments in a ViewPager2 under a MagicIndicator tab strip.
 * initLayout inflates the layout, checks that each required view exists and stores them in the
 * lateinit binding, which every later method reads. initView creates the pages and their titles in
 * matching order, connects the tab navigator and the pager, and turns off swiping. No presenter is
 * created.
 */
package app.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter2.FragmentListAdapter
import app.ui.binding.ItemPicker
import com.dalsavan.app.ui.main.user.ActiveUserFragment
import com.dalsavan.app.ui.main.user.FollowedFragment
import com.dalsavan.app.ui.main.user.FollowersFragment
import com.dalsavan.app.ui.main.user.FriendListFragment
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import net.lucode.hackware.magicindicator.MagicIndicator
import views.ViewFinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class UserPageFragment : BaseTrackFragment() {

    /**
     * Filled only by initLayout; addListener and initView need it set first.
     */
    lateinit var binding: ItemPicker
    /**
     * Page order here sets the tab order: the tab at index i shows fragments[i].
     */
    private val fragments = ArrayList<Fragment?>()

    override fun addListener() {
        (binding.blockedGroups as View).setOnClickListener(app.chat.handlers.ActionClickListener(11))
    }

    override fun initData() {}

    override fun createPresenter(): BaseUIPresenter<*>? {
        return null
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's own layout_ attributes from the XML are not applied.
        val view = inflater.inflate(R.layout.fragment_user_page, null, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_search
        // Lookups are nested so that missingId names the first absent view; rl_title is only
        // checked, not kept.
        val btnSearch = ViewFinder.findChildViewById(R.id.btn_search, view) as ImageView?
        if (btnSearch != null) {
            missingId = R.id.indicator
            val indicator = ViewFinder.findChildViewById(R.id.indicator, view) as MagicIndicator?
            if (indicator != null) {
                missingId = R.id.rl_title
                if ((ViewFinder.findChildViewById(R.id.rl_title, view) as ConstraintLayout?) != null) {
                    missingId = R.id.viewPager2
                    val viewPager2 = ViewFinder.findChildViewById(R.id.viewPager2, view) as ViewPager2?
                    if (viewPager2 != null) {
                        // The layout root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        val root = view as LinearLayoutCompat
                        binding = ItemPicker(root, btnSearch, indicator, viewPager2, 21)
                        return root
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun lazyLoad() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clearing first keeps the list at four pages if initView runs again.
        fragments.clear()
        fragments.add(ActiveUserFragment())
        fragments.add(FriendListFragment())
        fragments.add(FollowedFragment())
        fragments.add(FollowersFragment())

        // Must stay in the same order as fragments, since the title at each index labels the page
        // at that index.
        val titles = arrayListOf(
            getString(R.string.str_active_user),
            getString(R.string.str_friends),
            getString(R.string.str_followed),
            getString(R.string.str_followers)
        )

        val commonNavigator = CommonNavigator(context)
        // A pivot of 0.25 scrolls the selected tab toward a quarter of the strip's width instead
        // of its centre.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = TabTitleAdapter(titles, this)
        (binding.subsetCache as MagicIndicator).navigator = commonNavigator

        // Links the pager and the indicator, so page changes move the tab selection.
        CommonUtils.indicatorBindViewPager2(binding.random as ViewPager2, binding.subsetCache as MagicIndicator)

        val adapter =
            FragmentListAdapter(this, fragments)
        (binding.random as ViewPager2).adapter = adapter
        (binding.random as ViewPager2).offscreenPageLimit = fragments.size
        (binding.random as ViewPager2).isUserInputEnabled = false
    }
}
