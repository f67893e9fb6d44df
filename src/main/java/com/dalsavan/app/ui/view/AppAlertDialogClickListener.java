/*
 * Routes a click to AppAlertDialog's cancel or confirm handler, chosen by the type fixed at
 * construction, passing the dialog and the clicked view.
 */
package com.dalsavan.app.ui.view;

import android.view.View;

public final class AppAlertDialogClickListener implements View.OnClickListener {
    public AppAlertDialogClickListener(AppAlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Only 0 means cancel; every other type, such as 1, goes to confirm.
            case 0:
                AppAlertDialog.onCancelClick(this.dialog, view);
                return;
            default:
                AppAlertDialog.onConfirmClick(this.dialog, view);
                return;
        }
    }

    public final AppAlertDialog dialog;
    public final int type;
}
