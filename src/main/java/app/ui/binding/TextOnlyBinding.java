/*
 * View binding that holds a ConstraintLayout root and one TextView. It carries no variant tag, and
 * getRoot returns the root directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView textView;

    public TextOnlyBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
