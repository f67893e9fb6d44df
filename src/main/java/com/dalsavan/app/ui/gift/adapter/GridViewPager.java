package com.dalsavan.app.ui.gift.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gift.grid.GridItemViewHolder;

import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A horizontally paged grid of gift cells. The owner sets dataSize and the loader that fills each
 * cell, then calls build; refresh redraws after the data changed. A tap on a cell (or
 * performItemClick/clickItem) selects it and tells itemClickListener and itemSelectListener the
 * index. With loopEnabled and more than one page, one extra page sits at each end, so adapter
 * positions are shifted by one.
 */
public class GridViewPager extends LinearLayout {
    /**
     * Index selected when the grid is built.
     */
    public static int defaultIndex = 0;

    public int dataSize;
    public int rowCount = 2;
    public int columnCount = 4;
    public int itemMargin;
    public int pagerPaddingLeft;
    public int pagerPaddingRight;
    public boolean loopEnabled;

    public final ViewPager2 viewPager;
    /**
     * The view holding the pages; owners pad it.
     */
    public View containerView;
    /**
     * Set by build; null until the grid has been built once.
     */
    public View pageContainer;

    public GridItemClickListener itemClickListener;
    public ImageTextLoaderInterface imageTextLoader;
    public OnPageChangeListener itemSelectListener;

    private int selectedIndex = -1;
    private final PageAdapter pageAdapter = new PageAdapter();
    /** The cell last bound for each index (a duplicate loop page's cells keyed at index + dataSize), so that a selection marks the cells shown without binding them again. */
    private final SparseArray<View> cells = new SparseArray<>();

    public interface GridItemClickListener {
        default void onItemSelected(int index) {
        }
    }

    public interface ImageTextLoaderInterface {
        void bindItem(RoundedImageView image, RoundedImageView tag, ImageView badge, TextView price,
                TextView name, RelativeLayout root, int index);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = viewPager;
    }

    /**
     * Cells per page times pages covers dataSize: 9 gifts in 8-cell pages give 2 pages.
     */
    public int getPageSize() {
        int perPage = rowCount * columnCount;
        return (dataSize + perPage - 1) / perPage;
    }

    public void build() {
        pageContainer = viewPager;
        viewPager.setAdapter(pageAdapter);
        if (loopEnabled && getPageSize() > 1) {
            viewPager.setCurrentItem(1, false);
        }
        int perPage = rowCount * columnCount;
        if (defaultIndex < dataSize) {
            clickItem(defaultIndex / perPage, defaultIndex % perPage);
        }
    }

    public void refresh() {
        pageAdapter.notifyDataSetChanged();
    }

    public void performItemClick(int page, int offset) {
        select(page * rowCount * columnCount + offset);
    }

    public void clickItem(int page, int offset) {
        performItemClick(page, offset);
    }

    private void select(int index) {
        if (index < 0 || index >= dataSize) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < cells.size(); i++) {
            cells.valueAt(i).setSelected(cells.keyAt(i) % dataSize == index);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(index);
        }
        if (itemSelectListener != null) {
            itemSelectListener.onPageSelected(index);
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<GridItemViewHolder> {
        @Override
        public int getItemCount() {
            int pages = getPageSize();
            return loopEnabled && pages > 1 ? pages + 2 : pages;
        }

        @NonNull
        @Override
        public GridItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FlexboxLayout flexbox = new FlexboxLayout(parent.getContext());
            flexbox.setFlexWrap(FlexWrap.WRAP);
            flexbox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            GridItemViewHolder holder = new GridItemViewHolder(flexbox);
            holder.flexboxLayout = flexbox;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GridItemViewHolder holder, int position) {
            int pages = getPageSize();
            int page = position;
            if (loopEnabled && pages > 1) {
                // Position 0 shows the last page and the last position shows the first.
                page = (position - 1 + pages) % pages;
            }
            FlexboxLayout flexbox = holder.flexboxLayout;
            flexbox.removeAllViews();
            int perPage = rowCount * columnCount;
            int cellWidth = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels)
                    / columnCount;
            LayoutInflater inflater = LayoutInflater.from(flexbox.getContext());
            for (int offset = 0; offset < perPage; offset++) {
                int index = page * perPage + offset;
                if (index >= dataSize) {
                    break;
                }
                View cell = inflater.inflate(R.layout.item_grid_gift, flexbox, false);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(cellWidth - 2 * itemMargin,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
                flexbox.addView(cell, params);
                RelativeLayout root = cell.findViewById(R.id.ll_layout);
                if (imageTextLoader != null) {
                    imageTextLoader.bindItem(cell.findViewById(R.id.iv_gift_image), cell.findViewById(R.id.iv_gift_tag),
                            cell.findViewById(R.id.iv_gift_badge), cell.findViewById(R.id.tv_gift_price),
                            cell.findViewById(R.id.tv_gift_name), root, index);
                }
                root.setSelected(index == selectedIndex);
                cells.put(position != page + (loopEnabled && pages > 1 ? 1 : 0) ? index + dataSize : index, root);
                final int cellPage = page;
                final int cellOffset = offset;
                root.setOnClickListener(v -> performItemClick(cellPage, cellOffset));
            }
        }
    }
}
