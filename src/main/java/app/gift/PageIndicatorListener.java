/*
 * Turns a tapped indicator dot into a smooth scroll of the GridViewPager to that page, ignoring
 * indices outside 0 to pageCount - 1.
 */
package app.gift;

import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.app.ui.view.AndSelectCircleView;

public final class PageIndicatorListener implements AndSelectCircleView.PointCheckedChangeListener {
  public final int pageCount;
  public final GridViewPager pager;

  public PageIndicatorListener(GridViewPager gridViewPager, int i) {
    this.pager = gridViewPager;
    this.pageCount = i;
  }

  @Override // com.dalsavan.app.ui.view.AndSelectCircleView.PointCheckedChangeListener
  public final void checkedChange(int i) {
    if (i < 0 || i >= this.pageCount) {
      return;
    }
    GridViewPager gridViewPager = this.pager;
    if (!gridViewPager.loopEnabled) {
      gridViewPager.viewPager.setCurrentItem(i, true);
      return;
    }
    // Loop mode adds an extra leading page, so dot 0 maps to adapter item 1.
    gridViewPager.viewPager.setCurrentItem(i + 1, true);
  }
}
