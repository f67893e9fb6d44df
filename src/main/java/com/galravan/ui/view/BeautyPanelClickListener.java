/*
 * Routes a click to one of the fragment's static handlers, chosen by the index fixed at
 * construction, so one listener class can serve several views of the panel.
 */
package com.galravan.ui.view;

import android.view.View;

public final class BeautyPanelClickListener implements View.OnClickListener {
    public final int index;
    public final BeautyPanelFragment fragment;

    public BeautyPanelClickListener(BeautyPanelFragment beautyPanelFragment, int index) {
        this.index = index;
        this.fragment = beautyPanelFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                BeautyPanelFragment.onFirstViewClicked(this.fragment, v);
                return;
            case 1:
                BeautyPanelFragment.onSecondViewClicked(this.fragment, v);
                return;
            case 2:
                BeautyPanelFragment.onThirdViewClicked(this.fragment, v);
                return;
            case 3:
                BeautyPanelFragment.onFourthViewClicked(this.fragment, v);
                return;
            // Any index other than 0 to 3, including negative values, goes to this catch-all
            // handler.
            default:
                BeautyPanelFragment.onOtherViewClicked(this.fragment, v);
        }
    }
}
