/*
 * View binding that holds a ConstraintLayout root and one AnimationButton, both supplied by the
 * caller. The variant number is stored alongside them.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class SingleButtonBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final AnimationButton button;

    public SingleButtonBinding(ConstraintLayout root, AnimationButton button, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so variant never changes the result.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
