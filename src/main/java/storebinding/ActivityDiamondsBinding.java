/*
 * Holds a screen's root and three views. The constructor stores them, with layoutId, as given, and
 * getRoot returns the root.
 */
package storebinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** activity_diamonds: firstView the balance panel, secondView the package grid, thirdView the balance. */
public final class ActivityDiamondsBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Declared as Object although the constructor takes View, so callers cast before calling any
     * View method.
     */
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final int layoutId;

    public ActivityDiamondsBinding(RelativeLayout root, View firstView, View secondView, View thirdView, int layoutId) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.layoutId = layoutId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
