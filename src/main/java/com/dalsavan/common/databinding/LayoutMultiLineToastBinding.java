/*
 * Implements ViewBinding with no fields, and its getRoot returns null.
 */
package com.dalsavan.common.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMultiLineToastBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
