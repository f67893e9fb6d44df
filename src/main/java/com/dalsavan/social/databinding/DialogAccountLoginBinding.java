/*
 * Keeps the LinearLayout root of the dialog_account_login layout and five of its children, each
 * typed only as View. The binding is built by inflating that layout under a given parent or by
 * binding a tree that is already inflated.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

/**
 * The account login dialog: close button, login button, password eye, id field and password field.
 */
public final class DialogAccountLoginBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    public final View quinaryView;

    public final View senaryView;

    private DialogAccountLoginBinding(LinearLayout rootView, View primaryView, View secondaryView, View tertiaryView,
                                      View quinaryView, View senaryView) {
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quinaryView = quinaryView;
        this.senaryView = senaryView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAccountLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while the view stays detached. It is added only if
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_account_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Argument order fixes the mapping: primaryView gets iv_close, secondaryView tv_login,
     * tertiaryView iv_pwd_eye, quinaryView et_account_id and senaryView et_account_pwd. Lookups
     * are not checked, so an absent id leaves its field null. Any widget-specific API needs a cast
     * from View.
     */
    public static DialogAccountLoginBinding bind(View rootView) {
        return new DialogAccountLoginBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.tv_login),
                rootView.findViewById(R.id.iv_pwd_eye),
                rootView.findViewById(R.id.et_account_id),
                rootView.findViewById(R.id.et_account_pwd));
    }
}
