package app.handlers;

import android.view.View;

import com.dalsavan.app.ui.regist.widget.BirthdayDialog;

/**
 * The confirm click of the birthday picker: hands the picked date to the dialog's listener, if it
 * has one, and closes the dialog. Variant says which dialog the target is.
 */
public final class TipsClickHandler implements View.OnClickListener {
    public final Object target;
    public final int variant;

    public TipsClickHandler(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        BirthdayDialog dialog = (BirthdayDialog) this.target;
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm(dialog.datePicker.getYear(), dialog.datePicker.getMonth(), dialog.datePicker.getDay());
        }
        dialog.dismiss();
    }
}
