/*
 * Binds the dialog_call_price layout, a LinearLayout root with a WheelView and a confirm TextView,
 * through ViewFinder lookups. inflate hands the new tree to bind, which looks up both children in
 * turn and throws if either is absent. A returned binding therefore holds two non-null views, and
 * its private root is reached through getRoot.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The call price picker: a wheel of prices and the confirm button.
 */
public final class DialogCallPriceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView wheelView;

    @NonNull
    public final TextView tvConfirm;

    private DialogCallPriceBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelView, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.wheelView = wheelView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the add below is the only one. It
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_call_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallPriceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A labeled block lets both lookups share one failure path: each break skips the return
        // and reaches the throw, so code after the block runs only on a break. For example, if
        // wheel_view is found but tv_confirm is not, id equals R.id.tv_confirm at the break and
        // the message names it.
        missingId: {
            id = R.id.wheel_view;
            WheelView wheelView = ViewFinder.findChildViewById(id, rootView);
            if (wheelView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewFinder.findChildViewById(id, rootView);
            if (tvConfirm == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, or ClassCastException follows after both
            // lookups succeed.
            return new DialogCallPriceBinding((LinearLayout) rootView, wheelView, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
