/*
 * Supplies the tab strip for a MagicIndicator navigator, with one scaling title per entry in
 * titles and a short rounded line under the selected tab. Each title's click goes to a
 * TabClickListener built from its index, the constant 2 and the owning fragment.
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

class TabTitleAdapter2(
    private val titles: List<String>,
    private val fragment: WorkTableFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // With a null context the indicator is returned with default styling, because every dp
            // conversion and color lookup needs a context.
            if (context != null) {
                // MODE_EXACTLY draws the line at the fixed lineWidth of 8 dp instead of matching
                // the title's width.
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtils.dpToPx(context, 3).toFloat()
                roundRadius = UIUtils.dpToPx(context, 2).toFloat()
                setColors(ContextCompat.getColor(context, R.color.main_color))
                lineWidth = UIUtils.dpToPx(context, 8).toFloat()
                yOffset = UIUtils.dpToPx(context, 8).toFloat()
            }
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTitleView(context).apply {
            setSelectedColor(ContextCompat.getColor(context, R.color.color_3))
            setNormalColor(ContextCompat.getColor(context, R.color.color_6))
            setSelectTypeface(Typeface.DEFAULT_BOLD)
            setNormalTypeface(Typeface.DEFAULT)
            setTextSize(16f)
            // index comes from the navigator and stays below getCount, so titles[index] is in
            // range.
            text = titles[index]
            setOnClickListener(TabClickListener(index, 2, fragment))
        }
    }
}
