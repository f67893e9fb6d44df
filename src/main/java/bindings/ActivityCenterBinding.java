/*
 * Holds a LinearLayout root, the RecyclerView inside it and an int kind, all set once by the
 * constructor. getRoot returns the root as a View.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** activity_activity_center: the list of activity banners under the title bar. */
public final class ActivityCenterBinding implements ViewBinding {
    /**
     * Kept as passed; this class never reads it.
     */
    public final int kind;
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public ActivityCenterBinding(int kind, LinearLayout root, RecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
