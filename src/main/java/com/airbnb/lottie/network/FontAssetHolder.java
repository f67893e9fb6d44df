package com.airbnb.lottie.network;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding that holds only its root layout (the no-internet screen); variant says which layout.
 */
public final class FontAssetHolder implements ViewBinding {
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public FontAssetHolder(@NonNull LinearLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
