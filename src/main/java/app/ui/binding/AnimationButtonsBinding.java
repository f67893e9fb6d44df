/*
 * Groups a ConstraintLayout root with two AnimationButton children that the caller hands in, and
 * exposes the root through the ViewBinding contract. Nothing is inflated or looked up here, so the
 * views must already exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class AnimationButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AnimationButton firstButton;

    @NonNull
    public final AnimationButton secondButton;

    public final int layoutVariant;

    /**
     * Arguments are stored by position: btnConfirm becomes firstButton, btnReselect becomes
     * secondButton, and layoutVariant is kept as given.
     */
    public AnimationButtonsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AnimationButton btnConfirm,
            @NonNull AnimationButton btnReselect,
            int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.root = rootView;
        this.firstButton = btnConfirm;
        this.secondButton = btnReselect;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            default:
                return root;
        }
    }
}
