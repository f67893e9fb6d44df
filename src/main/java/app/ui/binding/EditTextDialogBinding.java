/*
 * View binding that bundles a ConstraintLayout root with two AnimationButtons and an
 * AppCompatEditText, all passed in by the caller. It does no view lookup of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class EditTextDialogBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final AnimationButton button;
    public final AnimationButton button1;
    public final AppCompatEditText editText;

    /**
     * button and button1 share a type, so passing them in swapped order compiles but binds each
     * field to the other view.
     */
    public EditTextDialogBinding(ConstraintLayout root, AnimationButton button, AnimationButton button1, AppCompatEditText editText, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.editText = editText;
    }

    @Override
    public final View getRoot() {
        // The root is returned for 0, 1 and any other variant alike.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
