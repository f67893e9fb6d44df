/*
 * Base RecyclerView adapter that keeps rows in mList and leaves layout choice and row binding to
 * subclasses. onCreateViewHolder inflates the layout from getLayoutId into a SuperViewHolder with
 * a fresh view cache. onBindViewHolder attaches click and long-click handlers that read mList at
 * the position captured during that bind, then calls onBindItemView. The mutation methods change
 * mList while holding its lock and send the matching RecyclerView notification, so the views
 * follow the list.
 */
package com.dalsavan.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> mList = new ArrayList<>();
    public final Context mContext;
    public final LayoutInflater inflater;
    public OnItemClickListener<?> mListener;

    public BaseRVAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener<?> listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(Object item);
    }

    /**
     * Called for every bind, after the click handlers are attached, so subclasses only fill in the
     * row.
     */
    public abstract void onBindItemView(SuperViewHolder holder, int position);

    /**
     * Receives the viewType passed to onCreateViewHolder and must return a layout resource id.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        SuperViewHolder holder = new SuperViewHolder(view);
        // Each holder needs its own cache before getView is used, because getView reads views
        // without a null check.
        holder.views = new SparseArray<>();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on every holder being the SuperViewHolder that onCreateViewHolder builds.
        onBindViewHolder((SuperViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull SuperViewHolder holder, final int position) {
        // The position is fixed when the row is bound, so rows that shift must be rebound for
        // clicks to hit the right item.
        holder.itemView.setOnClickListener(v -> {
            try {
                // A click arriving after the list was emptied does nothing.
                if (mList.size() == 0) return;
                onItemViewClick(position, mList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            try {
                onItemViewLongClick(position, mList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning true consumes the long press, so the click handler does not also fire.
            return true;
        });
        onBindItemView(holder, position);
    }

    public void onItemViewLongClick(int position, T data) {
    }

    /**
     * Default no-op, like onItemViewLongClick; subclasses override it to react to taps.
     */
    public void onItemViewClick(int position, T data) {
    }


    public void add(T item) {
        synchronized (mList) {
            final int positionStart = mList.size();
            // Null items are skipped, and the insert is only announced if the add changed the
            // list.
            if (item != null && mList.add(item)) {
                notifyItemRangeInserted(positionStart, 1);
            }
        }
    }

    public void addAll(Collection<T> items) {
        // A null or empty collection returns without touching the list or notifying.
        if (null == items || items.size() <= 0) return;
        synchronized (mList) {
            final int positionStart = mList.size();
            if (mList.addAll(items)) {
                notifyItemRangeInserted(positionStart, items.size());
            }
        }
    }

    public void addAllToFirst(Collection<T> items) {
        if (null == items || items.size() <= 0) return;
        synchronized (mList) {
            if (mList.addAll(0, items)) {
                notifyItemRangeInserted(0, items.size());
            }
        }

    }

    public void addToFirst(T item) {
        synchronized (mList) {
            // Unlike add, this does not reject null.
            mList.add(0, item);
            notifyItemRangeInserted(0, 1);
        }
    }

    public void clear() {
        synchronized (mList) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void remove(final T item) {
        synchronized (mList) {
            // indexOf matches by equals, so only the first equal item is removed.
            final int index = mList.indexOf(item);
            if (index != -1) {
                remove(index);
            }
        }
    }

    public void remove(final int position) {
        synchronized (mList) {
            final int oldSize = mList.size();
            mList.remove(position);
            notifyItemRemoved(position);
            // For example, size 5 and removing position 2 rebinds 2 rows from 2, so their click
            // positions are refreshed.
            final int delta = oldSize - position - 1;
            if (position != oldSize) {
                notifyItemRangeChanged(position, delta);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows shift.
        return position;
    }

    public void add(int index, T item) {
        synchronized (mList) {
            if (item != null) {
                // Unlike addToPostion, later rows are not rebound, so their captured click
                // positions are not refreshed.
                mList.add(index, item);
                notifyItemRangeInserted(index, 1);
            }
        }
    }

    public void addToPostion(int index, T item) {
        synchronized (mList) {
            mList.add(index, item);
            notifyItemInserted(index);
            // For example, inserting at 2 into 5 items gives 6, so 4 rows from 2 are rebound with
            // current positions.
            notifyItemRangeChanged(index, getItemCount() - index);
        }
    }

    public List<T> getList() {
        // Returns the backing list itself, so changes made through it send no notifications.
        return mList;
    }

}
