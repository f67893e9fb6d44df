/*
 * Stands in for MagicIndicator's IPagerIndicator (not served): the mark under the selected title.
 * The navigator hands it the bounds of each title view, left and right in pixels.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<View> titleViews);
}
