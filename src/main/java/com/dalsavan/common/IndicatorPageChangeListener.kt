/*
 * Relays each of the three ViewPager2 page callbacks unchanged to a MagicIndicator, so scroll
 * state, drag offset and final selection all reach it; a null indicator makes every relay a no-op.
 */
package com.dalsavan.common

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class IndicatorPageChangeListener(private val indicator: MagicIndicator?) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator?.onPageScrolled(
            position,
            positionOffset,
            positionOffsetPixels
        )
    }

    override fun onPageSelected(position: Int) {
        indicator?.onPageSelected(position)
    }
}
