/*
 * Runnable posted on a GridViewPager to click one grid item, chosen by page and offset. Actions 0
 * and 2, and any value other than 1, call pager.performItemClick. Action 1 finds the item's view
 * in the pager's first child and clicks it directly. When that view is not ready, action 1 posts a
 * new task with action 2 or 3 after 50 ms, and that task also goes through performItemClick.
 */
package app.gift.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.social.R;

public final class GridScrollTask implements Runnable {

    /**
     * Selects the branch taken in run; only 1 is handled without performItemClick.
     */
    public final int action;
    public final GridViewPager pager;
    public final int page;
    /**
     * Index of the child inside the page's flexbox layout.
     */
    public final int offset;

    public GridScrollTask(GridViewPager gridViewPager, int i, int i2, int i3) {
        this.action = i3;
        this.pager = gridViewPager;
        this.page = i;
        this.offset = i2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.pager.performItemClick(this.page, this.offset);
                return;
            case 1:
                // Clicks the item once its page is laid out, otherwise retries shortly after.
                RecyclerView childAt = (RecyclerView) this.pager.viewPager.getChildAt(0);
                // The pager has no first child yet, so the task falls back to a delayed
                // performItemClick through action 2 instead of reading the layout.
                if (childAt == null) {
                    this.pager.postDelayed(new GridScrollTask(this.pager, this.page, this.offset, 2), 50);
                } else {
                    // With looping on and more than one page, adapter positions are shifted by
                    // one: page 0 is position 1 and page 2 is position 3. A single page is never
                    // shifted.
                    int i = this.pager.loopEnabled && this.pager.getPageSize() > 1 ? this.page + 1 : this.page;
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition = childAt.findViewHolderForAdapterPosition(i);
                    if (findViewHolderForAdapterPosition instanceof GridItemViewHolder) {
                        ViewGroup flexboxLayout = ((GridItemViewHolder) findViewHolderForAdapterPosition).flexboxLayout;
                        // A click happens only when the layout exists and offset is below its
                        // child count; otherwise the task ends without posting another attempt.
                        if (flexboxLayout != null && this.offset < flexboxLayout.getChildCount()
                           ) {
                           View common_view = flexboxLayout.getChildAt(this.offset);
                           if (common_view != null)
                           {
                                // The click goes to the ll_layout view inside the item, not to the
                                // item itself, and nothing is clicked if it is absent.
                                RelativeLayout product_item = (RelativeLayout) common_view.findViewById(
                                    R.id.ll_layout);
                                if (product_item != null) {
                                    product_item.performClick();
                                }

                           }
                       } else {
                           return;
                       }
                    } else {
                        // The holder is not yet bound or is of another type, so the task posts
                        // action 3, which runs the default branch and calls performItemClick.
                        this.pager.postDelayed(new GridScrollTask(this.pager, this.page, this.offset, 3), 50);
                    }
                }
                return;
            case 2:
                this.pager.performItemClick(this.page, this.offset);
                return;
            default:
                this.pager.performItemClick(this.page, this.offset);
                return;
        }
    }
}
