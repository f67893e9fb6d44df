/*
 * RecyclerView holder for one grid page, whose items sit in a flexbox layout.
 */
package app.gift.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set this, so it stays null until assigned; GridScrollTask checks
     * for that.
     */
    public FlexboxLayout flexboxLayout;

    public GridItemViewHolder(View view) {
        super(view);
    }
}
