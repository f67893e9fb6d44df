/*
 * Holds a LinearLayout root and one PagerRecyclerView, both stored as given; getRoot returns the
 * root typed as View, so callers need a cast to reach LinearLayout methods.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.PagerRecyclerView;

/** activity_like: one paged list under the title bar. */
public final class ActivityLikeBinding implements ViewBinding {
    public final LinearLayout root;
    public final PagerRecyclerView pagerRecycler;

    public ActivityLikeBinding(LinearLayout root, PagerRecyclerView pagerRecycler) {
        this.root = root;
        this.pagerRecycler = pagerRecycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
