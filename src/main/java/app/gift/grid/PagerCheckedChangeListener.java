/*
 * Moves the pager to the page whose indicator point was checked, with smooth scrolling.
 */
package app.gift.grid;

import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.app.ui.view.AndSelectCircleView;

public final class PagerCheckedChangeListener implements AndSelectCircleView.PointCheckedChangeListener {

    public final int count;
    public final GridViewPager pager;

    public PagerCheckedChangeListener(GridViewPager gridViewPager, int i) {
        this.pager = gridViewPager;
        this.count = i;
    }

    @Override
    public final void checkedChange(int i) {
        // Indexes outside 0 to count-1 are ignored. With looping on, point i maps to item i+1, so
        // point 0 goes to item 1.
        if (i >= 0 && i < this.count) {
            if (this.pager.loopEnabled) {
                i++;
            }
            this.pager.viewPager.setCurrentItem(i, true);
        }
    }
}
