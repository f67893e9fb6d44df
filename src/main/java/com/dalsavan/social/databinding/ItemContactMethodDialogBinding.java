/*
 * Binds the item_contact_method_dialog row: seven child views found through ViewFinder under a
 * ConstraintLayout root. inflate hands its tree to bind, which checks each child in field order
 * and throws on the first one missing. bind then picks the root it keeps, which may be an ancestor
 * of contactImg rather than the view passed in. The root is private and read through getRoot.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.AppImageView;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * One contact method in the contact methods dialog.
 */
public final class ItemContactMethodDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppImageView contactImg;

    @NonNull
    public final TextView contactNameTv;

    @NonNull
    public final TextView addBtn;

    @NonNull
    public final TextView verifyTv;

    @NonNull
    public final ImageView verifyImg;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView contactAccountTv;

    private ItemContactMethodDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView contactImg, @NonNull TextView contactNameTv, @NonNull TextView addBtn, @NonNull TextView verifyTv, @NonNull ImageView verifyImg, @NonNull TextView priceTv, @NonNull TextView contactAccountTv) {
        this.rootView = rootView;
        this.contactImg = contactImg;
        this.contactNameTv = contactNameTv;
        this.addBtn = addBtn;
        this.verifyTv = verifyTv;
        this.verifyImg = verifyImg;
        this.priceTv = priceTv;
        this.contactAccountTv = contactAccountTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactMethodDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent only for layout params. The add below happens only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_contact_method_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactMethodDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A break from any of the seven lookups skips the root search and the return. It lands on
        // the throw after the block, with id naming the lookup that failed. For instance, a row
        // lacking verify_img fails after four successful lookups, and price_tv is never searched.
        missingId: {
            id = R.id.contact_img;
            AppImageView contactImg = ViewFinder.findChildViewById(id, rootView);
            if (contactImg == null) {
                break missingId;
            }

            id = R.id.contact_name_tv;
            TextView contactNameTv = ViewFinder.findChildViewById(id, rootView);
            if (contactNameTv == null) {
                break missingId;
            }

            id = R.id.add_btn;
            TextView addBtn = ViewFinder.findChildViewById(id, rootView);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.verify_tv;
            TextView verifyTv = ViewFinder.findChildViewById(id, rootView);
            if (verifyTv == null) {
                break missingId;
            }

            id = R.id.verify_img;
            ImageView verifyImg = ViewFinder.findChildViewById(id, rootView);
            if (verifyImg == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewFinder.findChildViewById(id, rootView);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.contact_account_tv;
            TextView contactAccountTv = ViewFinder.findChildViewById(id, rootView);
            if (contactAccountTv == null) {
                break missingId;
            }

            // A SwipeRecyclerView row holds the item inside its menu layout: the item's root is then found inside it.
            View root = rootView instanceof ConstraintLayout ? rootView : contactImg;
            // Walks up from contactImg to its first ConstraintLayout ancestor. Example: with
            // rootView a FrameLayout whose child ConstraintLayout directly holds contactImg, root
            // starts at contactImg, steps to that ConstraintLayout and stops, so getRoot returns
            // it instead of rootView. When rootView is already a ConstraintLayout, the loop does
            // not run.
            while (!(root instanceof ConstraintLayout)) {
                root = (View) root.getParent();
            }
            // Only this chosen root is stored; rootView itself is kept only when it was a
            // ConstraintLayout.
            return new ItemContactMethodDialogBinding((ConstraintLayout) root, contactImg, contactNameTv, addBtn, verifyTv, verifyImg, priceTv, contactAccountTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
