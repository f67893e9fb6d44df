/*
 * Wraps one row view and caches child views by id in views, a SparseArray that the adapter creates
 * when it builds the holder. getView reads that cache without a null check.
 */
package com.dalsavan.common.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    public SparseArray views;

    public SuperViewHolder(View view) {
        super(view);
    }

    // Caches looked-up child views by id
    @SuppressWarnings("unchecked")
    public final <T extends View> T getView(int id) {
        SparseArray views = this.views;
        View view = (View) views.get(id);
        if (view == null) {
            // An id that is not found caches null, so the search runs again on the next call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
