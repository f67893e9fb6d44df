/*
 * Click listener that dismisses the LanguageDialog it was built with. The type value picks a
 * switch branch, but case 0 and the default branch both only dismiss, so every type behaves the
 * same.
 */
package com.dalsavan.app.ui.regist.widget;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final LanguageDialog dialog;

    public DismissClickListener(LanguageDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
