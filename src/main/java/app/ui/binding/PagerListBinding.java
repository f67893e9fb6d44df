/*
 * View binding that pairs a ConstraintLayout root with one PagerRecyclerView, both supplied by the
 * caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.PagerRecyclerView;

public final class PagerListBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final PagerRecyclerView pagerView;

    public PagerListBinding(ConstraintLayout root, PagerRecyclerView pagerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.pagerView = pagerView;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so the variant passed in has no effect here.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

}
