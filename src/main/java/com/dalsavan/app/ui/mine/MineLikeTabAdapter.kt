/*
 * Builds the tab titles and the underline indicator for a CommonNavigator on MineLikeActivity, one
 * tab for each entry in items. Each title is a MainTitleView wrapped in a BadgePagerTitleView, and
 * its clicks go to TabClickListener with the tab's index and the activity.
 */
package com.dalsavan.app.ui.mine

import android.content.Context
import androidx.core.content.ContextCompat
import com.dalsavan.app.ui.view.MainTitleView
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R
import app.anchor.TabClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * items holds the tab labels, and each entry must be a CharSequence or getTitleView throws
 * ClassCastException.
 */
class MineLikeTabAdapter(private val items: ArrayList<*>, private val activity: MineLikeActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
        // With a null context both views stay null and the method returns null, so no title is
        // made for that tab.
        val badgePagerTitleView = if (context != null) BadgePagerTitleView(context) else null
        val simplePagerTitleView = if (context != null) MainTitleView(context) else null
        context?.let {
            simplePagerTitleView?.selectedColor = ContextCompat.getColor(context, R.color.main_color)
            simplePagerTitleView?.normalColor = ContextCompat.getColor(context, R.color.color_6)
            simplePagerTitleView?.textSize = 18f
            // index ranges over the count that getCount reports, so it stays below items.size.
            simplePagerTitleView?.text = items[index] as CharSequence
            val padding = UIUtils.dp2px(context, 6)
            // The padding goes on the badge wrapper, 6dp on the left and on the right, around the
            // inner title.
            badgePagerTitleView?.setPadding(padding, 0, padding, 0)
        }
        simplePagerTitleView?.setOnClickListener(TabClickListener(index, 5, activity))
        badgePagerTitleView?.innerPagerTitleView = simplePagerTitleView
        // Lets the badge view remove its badge by itself when the tab is selected.
        badgePagerTitleView?.isAutoCancelBadge = true
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // Returns null when there is no context.
        val commonLineAdapterIndicator = if (context != null) LinePagerIndicator(context) else null
        context?.let {
            // MODE_EXACTLY draws the line at the fixed lineWidth, here 8dp, instead of following
            // the title's width.
            commonLineAdapterIndicator?.mode = LinePagerIndicator.MODE_EXACTLY
            commonLineAdapterIndicator?.lineHeight = UIUtils.dp2px(context, 3).toFloat()
            commonLineAdapterIndicator?.roundRadius = UIUtils.dp2px(context, 2).toFloat()
            commonLineAdapterIndicator?.setColors(ContextCompat.getColor(context, R.color.main_color))
            commonLineAdapterIndicator?.lineWidth = UIUtils.dp2px(context, 8).toFloat()
        }
        return commonLineAdapterIndicator
    }
}
