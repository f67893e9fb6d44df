package app.anchor

import com.dalsavan.common.UIUtils
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class RedBadgeUpdater(val fragment: MessageFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        if (count > 0) {
            val redView by fragment.unreadView
            redView.setVisible()
            val navigator = fragment.binding?.let { (it.fifthView as MagicIndicator).navigator } as CommonNavigator?
            val badge = navigator?.getPagerTitleView(1) as BadgePagerTitleView?
            badge?.badgeView = redView
            badge?.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0))
            badge?.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtils.dpToPx(fragment.requireContext(), 4)))
        } else {
            val redView by fragment.unreadView
            redView.setGone()
        }
    }
}
