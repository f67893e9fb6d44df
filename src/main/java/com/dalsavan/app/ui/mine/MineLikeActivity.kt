package com.dalsavan.app.ui.mine

import app.ui.adapter.FragmentListAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ItemPicker
import com.dalsavan.app.ui.friend.sub.ISubListener
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.UIUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import app.ui.sub.HistorySubFragment
import app.ui.sub.LikeMeSubFragment
import app.ui.sub.MeLikeSubFragment
import app.ui.sub.WealthyLikeFragment
import views.ViewFinder

class MineLikeActivity : BaseActivity<BaseNoUIPresenter, IBaseView>(), EventBusListener {
    var binding: ItemPicker? = null
    var pagerAdapter: FragmentListAdapter? = null

    override fun createPresenter(): BaseNoUIPresenter? {
        return null
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(R.layout.activity_mine_like, null, false)
        // missingId tracks the lookup in progress, so the thrown message names the first absent
        // view in the order back button, indicator, title layout, pager.
        var missingId = R.id.btn_left
        val backButton = ViewFinder.findChildViewById(R.id.btn_left, rootView) as ImageView?
        if (backButton != null) {
            missingId = R.id.magic_indicator
            val magicIndicator = ViewFinder.findChildViewById(R.id.magic_indicator, rootView) as MagicIndicator?
            if (magicIndicator != null) {
                missingId = R.id.title_layout
                // title_layout is only checked for presence; it is not passed into the binding.
                if ((ViewFinder.findChildViewById(R.id.title_layout, rootView) as LinearLayout?) != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewFinder.findChildViewById(R.id.view_pager, rootView) as ViewPager2?
                    if (viewPager != null) {
                        val newBinding =
                            ItemPicker(rootView as ConstraintLayout, backButton, magicIndicator, viewPager, 3)
                        binding = newBinding
                        return newBinding
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // Registration here is undone in onDestroy, so onEvent receives events only between these
        // two calls.
        EventBus.instance.register(this)
        val commonNavigator = CommonNavigator(this)
        // Places the selected tab about a quarter of the way across the indicator when the tab
        // strip scrolls.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter =
            MineLikeTabAdapter(
                arrayListOf(
                    getString(R.string.wealthy),
                    getString(R.string.history),
                    getString(R.string.like_me),
                    getString(R.string.i_like)
                ),
                this
            )
        (binding?.subsetCache as MagicIndicator?)?.navigator = commonNavigator
        val currentBinding = binding
        CommonUtils.indicatorBindViewPager2(
            currentBinding?.random as ViewPager2,
            currentBinding?.subsetCache as MagicIndicator?
        )
    }

    override fun initData() {
        pagerAdapter =
            FragmentListAdapter(
                this,
                WealthyLikeFragment(),
                HistorySubFragment(),
                LikeMeSubFragment(),
                MeLikeSubFragment()
            )
        (binding?.random as ViewPager2?)?.adapter = pagerAdapter
        (binding?.random as ViewPager2?)?.offscreenPageLimit = pagerAdapter?.fragments?.size ?: 0
        (binding?.random as ViewPager2?)?.isUserInputEnabled = true
    }

    override fun addListener() {
        (binding?.blockedGroups as ImageView?)?.setOnClickListener(ActivityFinishClickListener(this, 3))
    }

    /**
     * Inflated on the first badge event and the same view reused for every later one.
     */
    private val unreadBadgeView : View by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_like_me_unread, null)
    }

    override fun onEvent(event: Event) {
        if (event.eventId == 6198) {
            // Index 2 is the like-me tab; when the user is already on it, no badge is added.
            if ((binding?.random as ViewPager2?)?.currentItem != 2) {
                // 确保 getPagerTitleView 返回的是 BadgePagerTitleView 或其兼容类型
                // 这里假设 CommonNavigator 配置的是 BadgePagerTitleView
                val badgePagerTitleView = ((binding?.subsetCache as MagicIndicator?)?.navigator as CommonNavigator?)
                    ?.getPagerTitleView(2) as BadgePagerTitleView?


                badgePagerTitleView?.setBadgeView(unreadBadgeView)
                // The badge is anchored to the title content's right edge horizontally and offset
                // 4dp from its top edge vertically, converted to pixels for the current screen.
                badgePagerTitleView?.xBadgeRule =
                    BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0)
                badgePagerTitleView?.yBadgeRule =
                    BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtils.dpToPx(this, 4))
            }
        }
    }

    /**
     * 通知实现了 ISubListener 的各个子页面
     */
    fun notifySubListeners(friend: Long) {
        // Nothing happens when the adapter is not yet set or holds no fragments; otherwise
        // createFragment is called for each index and the friend id is forwarded to every result
        // that implements ISubListener.
        val subFragments = pagerAdapter?.fragments
        if (subFragments != null && subFragments.isNotEmpty()) {
            for (i in subFragments.indices) {
                val fragment = pagerAdapter?.createFragment(i)
                if (fragment is ISubListener) {
                    (fragment as ISubListener).onSubscriptionChanged(friend)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.instance.unregister(this)
    }

    companion object
}
