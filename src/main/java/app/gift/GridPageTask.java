/*
 * Runnable that clicks an item on a GridViewPager page. Mode 1 looks up the page's tile at index
 * and clicks it directly. If the page view cannot be found yet, it reposts itself after 50 ms in
 * mode 2 or 3. Every mode other than 1 calls gridViewPager.clickItem(position, index).
 */
package app.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.social.R;

public final class GridPageTask implements Runnable {
  public final int mode;
  public final int index;
  public final GridViewPager pager;
  public final int position;

  public GridPageTask(GridViewPager gridViewPager, int position, int index, int mode) {
    this.mode = mode;
    this.pager = gridViewPager;
    this.position = position;
    this.index = index;
  }

  @Override
  public final void run() {
    int index = this.index;
    int position = this.position;
    GridViewPager gridViewPager = this.pager;
    switch (mode) {
      case 0:
        gridViewPager.clickItem(position, index);
        return;
      case 1:
        // The ViewPager's first child is taken as its RecyclerView; when it is null the task
        // retries in 50 ms through clickItem.
        RecyclerView recyclerView = (RecyclerView) gridViewPager.viewPager.getChildAt(0);
        if (recyclerView == null) {
          gridViewPager.postDelayed(new GridPageTask(gridViewPager, position, index, 2), 50L);
          return;
        }
        // In loop mode the adapter has an extra leading page
        RecyclerView.ViewHolder pageHolder = recyclerView.findViewHolderForAdapterPosition((!gridViewPager.loopEnabled || gridViewPager.getPageSize() <= 1) ? position : position + 1);
        // A null holder or one that is not a FlexViewHolder also leads to a retry through
        // clickItem instead of a direct click.
        if (!(pageHolder instanceof FlexViewHolder)) {
          gridViewPager.postDelayed(new GridPageTask(gridViewPager, position, index, 3), 50L);
          return;
        }
        ViewGroup viewGroup = ((FlexViewHolder) pageHolder).tagLayout;
        // An index at or past the page's tile count clicks nothing.
        if (viewGroup == null || index >= viewGroup.getChildCount()) {
          return;
        }
        View tile = viewGroup.getChildAt(index);
        if (tile != null) {
          // The click goes to the tile's ll_layout child; a tile without that child is left
          // unclicked.
          RelativeLayout tileLayout = tile.findViewById(R.id.ll_layout);
          if (tileLayout != null) {
            tileLayout.performClick();
            return;
          }
          return;
        }
        return;
      case 2:
        gridViewPager.clickItem(position, index);
        return;
      default:
        gridViewPager.clickItem(position, index);
        return;
    }
  }
}
