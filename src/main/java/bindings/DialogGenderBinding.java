/*
 * Holds the views of a two-choice gender dialog so callers use fields instead of lookups. The
 * constructor only stores what it is given, and getRoot returns the root layout. variant is a
 * plain int kept alongside the views; nothing in this class reads it.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;

/**
 * The gender picker dialog.
 */
public final class DialogGenderBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    public final AnimationButton cancelBtn;
    public final AnimationButton confirmBtn;
    public final ImageView ivBoy;
    public final ImageView ivGirl;

    public DialogGenderBinding(@NonNull ConstraintLayout root, AnimationButton cancelBtn, AnimationButton confirmBtn, ImageView ivBoy, ImageView ivGirl, int variant) {
        this.variant = variant;
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.ivBoy = ivBoy;
        this.ivGirl = ivGirl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
