/*
 * View binding that holds a ConstraintLayout root and one TextView, plus a stored variant number.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final TextView textView;

    public TitleTextBinding(ConstraintLayout root, TextView textView, int variant) {
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so variant does not affect the result.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
