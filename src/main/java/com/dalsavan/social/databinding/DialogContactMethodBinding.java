/*
 * Binds the dialog_contact_method layout: a ConstraintLayout root holding a SwipeRecyclerView and
 * an ImageView. inflate passes its fresh tree to bind, which resolves recycler_view and then
 * close_btn through ViewFinder. It throws on the first one missing, so a returned binding holds
 * both views.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import views.ViewFinder;

/**
 * The user's contact methods dialog.
 */
public final class DialogContactMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final ImageView closeBtn;

    private DialogContactMethodBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRecyclerView recyclerView, @NonNull ImageView closeBtn) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. The addView below runs only if
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_contact_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactMethodBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each break skips the return and lands on the throw after the block, with id left at the
        // lookup that failed. A layout without close_btn fails with that name. A layout without
        // recycler_view fails before close_btn is searched.
        missingId: {
            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewFinder.findChildViewById(id, rootView);
            if (closeBtn == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root must be a ConstraintLayout or the
            // cast throws.
            return new DialogContactMethodBinding((ConstraintLayout) rootView, recyclerView, closeBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
