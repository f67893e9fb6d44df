package app.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.social.R;

/**
 * Mode 1 clicks a tile inside the page's view. Modes 0 and 2 and every other value call clickItem
 * directly.
 */
public final class GridPageTask implements Runnable {
  public final int mode;
  public final int index;
  public final GridViewPager pager;
  public final int position;

  /**
   * Argument order is pager, page position, item index, then mode.
   */
  public GridPageTask(GridViewPager gridViewPager, int i, int i2, int i3) {
    this.mode = i3;
    this.pager = gridViewPager;
    this.position = i;
    this.index = i2;
  }

  @Override
  public final void run() {
    int i = this.index;
    int i2 = this.position;
    GridViewPager gridViewPager = this.pager;
    switch (mode) {
      case 0:
        int i3 = GridViewPager.defaultIndex;
        gridViewPager.clickItem(i2, i);
        return;
      case 1:
        RecyclerView recyclerView = (RecyclerView) gridViewPager.viewPager.getChildAt(0);
        // The page view isn't there yet. Retry in 50 ms with mode 2, which calls clickItem rather
        // than looking again, so there is at most one retry.
        if (recyclerView == null) {
          gridViewPager.postDelayed(new GridPageTask(gridViewPager, i2, i, 2), 50L);
          return;
        }
        // In loop mode the adapter has an extra leading page
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition((!gridViewPager.loopEnabled || gridViewPager.getPageSize() <= 1) ? i2 : i2 + 1);
        // If the holder isn't bound or isn't a FlexViewHolder, retry in 50 ms with mode 3, which
        // also falls through to clickItem.
        if (!(findViewHolderForAdapterPosition instanceof FlexViewHolder)) {
          gridViewPager.postDelayed(new GridPageTask(gridViewPager, i2, i, 3), 50L);
          return;
        }
        ViewGroup viewGroup = ((FlexViewHolder) findViewHolderForAdapterPosition).tagLayout;
        // A missing layout or an out-of-range index ends silently, with no click.
        if (viewGroup == null || i >= viewGroup.getChildCount()) {
          return;
        }
        View childAt = viewGroup.getChildAt(i);
        if (childAt != null) {
          RelativeLayout findViewById = childAt.findViewById(R.id.ll_layout);
          if (findViewById != null) {
            findViewById.performClick();
            return;
          }
          return;
        }
        return;
      case 2:
        int i4 = GridViewPager.defaultIndex;
        gridViewPager.clickItem(i2, i);
        return;
      default:
        int i5 = GridViewPager.defaultIndex;
        gridViewPager.clickItem(i2, i);
        return;
    }
  }
}
