/*
 * Exposes the LinearLayout root and four TextViews of the activity_login layout. The binding is
 * built either by inflating that layout or by binding a view tree that is already inflated.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvGoogleLogin;

    public final TextView tvVisitorLogin;

    public final TextView tvAccountLogin;

    public final TextView tvAgreement;

    private ActivityLoginBinding(LinearLayout rootView, TextView tvGoogleLogin, TextView tvVisitorLogin,
                                 TextView tvAccountLogin, TextView tvAgreement) {
        this.rootView = rootView;
        this.tvGoogleLogin = tvGoogleLogin;
        this.tvVisitorLogin = tvVisitorLogin;
        this.tvAccountLogin = tvAccountLogin;
        this.tvAgreement = tvAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params, and the add is done here. With
     * attachToParent true, parent must be non-null.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById results go to the constructor unchecked. An id absent from the tree leaves that
     * field null here rather than throwing. The root must be a LinearLayout or the cast fails.
     */
    public static ActivityLoginBinding bind(View rootView) {
        return new ActivityLoginBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_google_login),
                rootView.findViewById(R.id.tv_visitor_login),
                rootView.findViewById(R.id.tv_account_login),
                rootView.findViewById(R.id.tv_agreement));
    }
}
