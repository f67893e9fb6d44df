/*
 * Network observer for a demand-gift response bound to a DemandGiftDialog. When the response
 * carries a non-empty gift list, it stores the list in the dialog, binds the grid and applies the
 * display flag to the ask button. A failure or empty response changes nothing.
 */
package com.dalsavan.app.ui.chat.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavan.app.entity.DemandGiftData;
import com.dalsavan.app.net.BaseObserver;
import com.dalsavan.common.http.BaseResponse;

class DemandGiftObserver extends BaseObserver<DemandGiftData> {
    final DemandGiftDialog owner;

    public DemandGiftObserver(DemandGiftDialog demandGiftDialog) {
        this.owner = demandGiftDialog;
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqFailure(int i, @Nullable String str) {
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqSuccess(@NonNull BaseResponse<DemandGiftData> baseResponse) {
        DemandGiftData data = baseResponse.getData();
        // A null payload, null list or empty list leaves the dialog's current gifts untouched.
        if (data == null || data.getGifts() == null || data.getGifts().size() <= 0) {
            return;
        }
        this.owner.gifts = data.getGifts();
        data.isDisplay();
        DemandGiftDialog.bindGifts(this.owner);
        DemandGiftDialog.updateVisibility(this.owner, data.isDisplay());
    }
}
