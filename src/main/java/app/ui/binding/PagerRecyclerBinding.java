/*
 * Pairs a LinearLayout root with a PagerRecyclerView and returns that root from getRoot whatever
 * the layout id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.PagerRecyclerView;

public final class PagerRecyclerBinding implements ViewBinding {
    public final int layoutId;

    public final LinearLayout rootLayout;

    public final PagerRecyclerView recyclerView;

    public PagerRecyclerBinding(LinearLayout linearLayout, PagerRecyclerView pagerRecyclerView, int i) {
        this.layoutId = i;
        this.rootLayout = linearLayout;
        this.recyclerView = pagerRecyclerView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootLayout, so layoutId never changes the result.
        switch (this.layoutId) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
