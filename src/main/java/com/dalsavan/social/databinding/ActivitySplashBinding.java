/*
 * Wraps the activity_splash layout. Its FrameLayout root is the only view it holds, so binding
 * needs no child lookups.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the cast is checked: any FrameLayout binds, and any other View type throws
     * ClassCastException.
     */
    public static ActivitySplashBinding bind(View rootView) {
        return new ActivitySplashBinding((FrameLayout) rootView);
    }
}
