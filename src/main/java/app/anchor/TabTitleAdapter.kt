/*
 * Supplies a MagicIndicator CommonNavigator with one scaling title label per entry in the given
 * list, plus a short rounded underline. The navigator asks getCount for the number of tabs, then
 * calls getTitleView once per index and getIndicator for the line. Each label carries a click
 * listener built from its index and the owning UserPageFragment, so the adapter must be created
 * with that fragment.
 */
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

class TabTitleAdapter(titles: ArrayList<String>, fragment: UserPageFragment) :
    CommonNavigatorAdapter() {

    private var titles = ArrayList<String>()
    private val fragment: UserPageFragment

    init {
        this.titles = titles
        this.fragment = fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view = ScaleTitleView(context)
        view.setSelectedColor(ContextCompat.getColor(context, R.color.color_3))
        view.setNormalColor(ContextCompat.getColor(context, R.color.color_6))
        view.setSelectTypeface(Typeface.DEFAULT_BOLD)
        view.setNormalTypeface(Typeface.DEFAULT)
        view.setTextSize(16f)
        view.setText(titles[index])
        // The listener receives this tab's index, a fixed 1 and the fragment; switching pages on
        // click is left to it.
        view.setOnClickListener(TabClickListener(index, 1, fragment))
        return view
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // With no context, no indicator is drawn.
        if (context == null) return null
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY makes the line use lineWidth (8dp here) instead of stretching to the
        // title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtils.dpToPx(context, 3).toFloat()
        indicator.roundRadius = UIUtils.dpToPx(context, 2).toFloat()
        indicator.setColors(ContextCompat.getColor(context, R.color.main_color))
        indicator.lineWidth = UIUtils.dpToPx(context, 8).toFloat()
        indicator.yOffset = UIUtils.dpToPx(context, 8).toFloat()
        return indicator
    }
}
