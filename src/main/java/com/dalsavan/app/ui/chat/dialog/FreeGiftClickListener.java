/*
 * One click listener class shared by two views of FreeGiftDialog, with the branch chosen by type.
 * Type 0 closes the dialog, but only when a gift is selected. Any other type logs an analytics
 * event and opens a GiftGivingTipDialog carrying the dialog's title and content.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalsavan.app.ui.dialog.GiftGivingTipDialog;
import com.dalsavan.common.base.BaseNewDialog;
import com.evlato.event.Analytics;

public final class FreeGiftClickListener implements View.OnClickListener {
    public final int type;
    public final FreeGiftDialog dialog;

    public FreeGiftClickListener(FreeGiftDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // selectedGift is only set once the gift list has loaded, so before then this
                // click does nothing.
                if (this.dialog.selectedGift != null) {
                    this.dialog.dismissDialog();
                }
                break;
            default:
                FreeGiftDialog dialog = this.dialog;
                // The event is logged even when the tip dialog cannot be shown for lack of a
                // context.
                Analytics.trackEvent("click_send_gift_notice");
                BaseNewDialog giftDialog = new GiftGivingTipDialog();
                if (dialog.getContext() != null) {
                    // The tip dialog receives the title and content strings that FreeGiftDialog
                    // read from its own bundle; either may be null.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", dialog.title);
                    bundle.putString("content", dialog.content);
                    giftDialog.showDialog(dialog.getContext(), bundle);
                }
                break;
        }
    }
}
