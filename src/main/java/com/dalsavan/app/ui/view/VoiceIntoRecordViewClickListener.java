/*
 * Routes a click to one of three static VoiceIntoRecordView handlers by the type set at
 * construction, passing the stored VoiceIntoRecordView and the clicked view.
 */
package com.dalsavan.app.ui.view;

import android.view.View;

public final class VoiceIntoRecordViewClickListener implements View.OnClickListener {
    public VoiceIntoRecordViewClickListener(VoiceIntoRecordView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is record, 1 is cancel, and every other value, such as 2, is submit; this.view is the
        // record view, while the parameter is the clicked view.
        switch (this.type) {
            case 0:
                VoiceIntoRecordView.onRecordClick(this.view, view);
                return;
            case 1:
                VoiceIntoRecordView.onCancelClick(this.view, view);
                return;
            default:
                VoiceIntoRecordView.onSubmitClick(this.view, view);
                return;
        }
    }

    public final int type;
    public final VoiceIntoRecordView view;
}
