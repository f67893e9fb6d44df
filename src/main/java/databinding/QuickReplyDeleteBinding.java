/*
 * Keeps the root and the two AnimationButtons of a delete prompt so the screen can attach actions
 * to them; it performs no lookups.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;

/**
 * Views handed in by the screen that looks them up; see QuickReplyDeleteDialog.
 */
public final class QuickReplyDeleteBinding implements ViewBinding {
    /**
     * These fields carry no nullness marks, unlike most bindings here, so nothing promises they
     * are non-null.
     */
    public final ConstraintLayout rootView;
    public final AnimationButton tvCancel;
    public final AnimationButton tvConfirm;

    public QuickReplyDeleteBinding(ConstraintLayout rootView, AnimationButton tvCancel, AnimationButton tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Declared as View, so callers that need the ConstraintLayout read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
