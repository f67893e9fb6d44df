package com.dalsavan.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A {@link BaseNewDialog} that stands at the bottom of the screen, the full screen wide and as
 * high as its content. The hooks are declared again here, so that a subclass may take or give
 * null where the layout is optional.
 */
public abstract class BaseBottomDialog extends BaseNewDialog {

    @Override
    public abstract void parseBundle(Bundle bundle);

    @Override
    public abstract View getRootView(LayoutInflater inflater, ViewGroup container);

    @Override
    public abstract void initView(View rootView);

    @Override
    public abstract void initData();

    /**
     * The whole screen width.
     */
    @Override
    public float setDialogWidthRate() {
        return 1f;
    }

    /**
     * -2 is WRAP_CONTENT: the content's own height.
     */
    @Override
    public float setDialogHeightRate() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is created, so gravity is set here.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
