/*
 * View binding for a ShapeConstraintLayout root holding one AnimationButton and two TextViews, all
 * supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class TwoTextButtonBinding implements ViewBinding {
    public final int variant;
    public final ShapeConstraintLayout root;

    public final AnimationButton button;
    public final TextView textView;
    public final TextView textView1;

    /**
     * textView and textView1 share a type, so passing them in swapped order compiles but binds
     * each field to the other text.
     */
    public TwoTextButtonBinding(ShapeConstraintLayout root, AnimationButton button, TextView textView, TextView textView1, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.textView = textView;
        this.textView1 = textView1;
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
