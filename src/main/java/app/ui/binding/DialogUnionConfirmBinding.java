/*
 * View binding for a confirm dialog layout with cancel and confirm buttons and a tips text. The
 * static inflate builds the layout without a parent and looks up the three children in order. It
 * returns a binding tagged variant 2, or throws if any of the children is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.social.R;

import views.ViewFinder;

public final class DialogUnionConfirmBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final AnimationButton cancelButton;
    public final AnimationButton confirmButton;
    public final TextView tipsView;

    public DialogUnionConfirmBinding(ConstraintLayout root, AnimationButton cancelButton, AnimationButton confirmButton, TextView tipsView, int variant) {
        this.variant = variant;
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tipsView = tipsView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the root's layout_
     * attributes are not applied until the caller adds the view to a parent.
     */
    public static DialogUnionConfirmBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_union_confirm, null, false);
        // id tracks the child currently being looked up, so the exception names the first missing
        // view. For example, if confirm_btn is absent, id holds R.id.confirm_btn when the throw is
        // reached.
        int id = R.id.cancel_btn;
        AnimationButton cancelButton = (AnimationButton) ViewFinder.findChildViewById(R.id.cancel_btn,rootView);
        if (cancelButton != null) {
            id = R.id.confirm_btn;
            AnimationButton confirmButton = (AnimationButton) ViewFinder.findChildViewById(R.id.confirm_btn,rootView);
            if (confirmButton != null) {
                id = R.id.tv_confirm_tips;
                TextView tipsView = (TextView) ViewFinder.findChildViewById(R.id.tv_confirm_tips,rootView);
                if (tipsView != null) {
                    // The root is cast to ConstraintLayout, so the layout's top view must be one.
                    return new DialogUnionConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton, tipsView, 2);
                }
            }
        }

        // This is reached only when a lookup returns null; getResourceName turns the stored id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
