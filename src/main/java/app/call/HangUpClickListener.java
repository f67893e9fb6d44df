/*
 * Click handler for the hang-up dialog's buttons; one class serves both buttons, and the mode
 * picks what a click does.
 */
package app.call;

import android.view.View;

import com.dalsavan.app.ui.callvideo.HangUpDialog;

public final class HangUpClickListener implements View.OnClickListener {
    public final int mode;
    public final HangUpDialog dialog;

    public HangUpClickListener(HangUpDialog hangUpDialog, int i) {
        this.mode = i;
        this.dialog = hangUpDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 only closes the dialog, which makes it the cancel path.
        switch (this.mode) {
            case 0:
                this.dialog.dismissDialog();
                return;
            // Any nonzero mode dismisses first and then calls onConfirm, so the callback runs with
            // the dialog already closed; with no listener set, the click only closes it.
            default:
                HangUpDialog hangUpDialog = this.dialog;
                hangUpDialog.dismissDialog();
                HangUpDialog.OnButtonClickListener onButtonClickListener = hangUpDialog.buttonClickListener;
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirm();
                    return;
                }
                return;
        }
    }
}
