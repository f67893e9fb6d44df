package app.anchor

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.dalsavan.app.ui.view.ScaleTitleView
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class TabNavigatorAdapter(
    val items: ArrayList<String>,
    val host: MessageFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = items.size

    override fun getIndicator(context: Context?): IPagerIndicator? {
        if (context != null) {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.setMode(2)
            linePagerIndicator.setLineHeight(UIUtils.dpToPx(context, 3).toFloat())
            linePagerIndicator.setRoundRadius(UIUtils.dpToPx(context, 2).toFloat())
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.main_color))
            linePagerIndicator.setLineWidth(UIUtils.dpToPx(context, 8).toFloat())
            linePagerIndicator.setYOffset(UIUtils.dpToPx(context, 8).toFloat())
            return linePagerIndicator
        }
        return null
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView? {
        val badgeView = BadgePagerTitleView(context)
        val scaleTitleView = ScaleTitleView(context).apply {
            setSelectedColor(ContextCompat.getColor(context, R.color.color_3))
            setNormalColor(ContextCompat.getColor(context, R.color.color_6))
            setSelectTypeface(Typeface.DEFAULT_BOLD)
            setNormalTypeface(Typeface.DEFAULT)
            textSize = 16.0f
            text = items[position]
        }
        val dp6 = UIUtils.dpToPx(context, 6)
        badgeView.setPadding(dp6, 0, dp6, 0)
        scaleTitleView.setOnClickListener(TabClickListener(position, 0, host))
        badgeView.setInnerPagerTitleView(scaleTitleView)
        badgeView.setAutoCancelBadge(true)
        return badgeView
    }
}
