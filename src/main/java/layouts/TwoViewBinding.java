package layouts;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A screen whose binding holds two views under its root; layoutId tells which layout it holds
 * (11 activity_square, 12 activity_task_center).
 */
public final class TwoViewBinding implements ViewBinding {
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final int layoutId;

    public TwoViewBinding(ViewGroup root, View firstView, View secondView, int layoutId) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.layoutId = layoutId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
