/*
 * Centered dialog with cancel and confirm buttons. Both clicks go to a HangUpClickListener built
 * with this dialog and a mode number, 0 for cancel and 1 for confirm. Layout inflation, view
 * wiring and the empty data and bundle hooks are supplied to BaseCenterDialog through its
 * overrides.
 */
package com.dalsavan.app.ui.callvideo;

import app.call.HangUpClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsavan.common.base.BaseCenterDialog;
import com.dalsavan.social.R;

public class HangUpDialog extends BaseCenterDialog {
    /**
     * Public hook for a confirm callback; nothing in this class reads or assigns it.
     */
    public OnButtonClickListener buttonClickListener;

    public interface OnButtonClickListener {
        void onConfirm();
    }

    @Override
    public final View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_hang_up, container, false);
    }

    @Override
    public final void initView(View view) {
        // The integer is the only thing telling the shared listener type which button fired, so
        // the two values must stay distinct.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new HangUpClickListener(this, 0));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new HangUpClickListener(this, 1));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void parseBundle(Bundle bundle) {
    }
}
