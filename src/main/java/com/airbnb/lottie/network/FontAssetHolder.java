package com.airbnb.lottie.network;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding that holds only its root layout (the no-internet and user data screens); variant says
 * which layout.
 */
public final class FontAssetHolder implements ViewBinding {
    public final int variant;
    @NonNull
    public final View root;

    public FontAssetHolder(@NonNull View root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
