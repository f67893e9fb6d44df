/*
 * Handles the demand-gift list response for GiftDialog. When the list is non-empty and the dialog
 * has a context, it stores the list, preselects the first gift, sizes the pager held in
 * binding.subsetCache and installs two GiftGridListener instances before building. A failure or
 * empty response leaves the dialog unchanged.
 */
package com.dalsavan.app.ui.chat.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavan.app.entity.DemandGiftBean;
import com.dalsavan.app.entity.DemandGiftData;
import com.dalsavan.app.net.BaseObserver;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.common.http.BaseResponse;

import java.util.List;

class GiftDemandObserver extends BaseObserver<DemandGiftData> {
    final GiftDialog owner;

    public GiftDemandObserver(GiftDialog giftDialog) {
        this.owner = giftDialog;
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqFailure(int i, @Nullable String str) {
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqSuccess(@NonNull BaseResponse<DemandGiftData> baseResponse) {
        DemandGiftData data = baseResponse.getData();
        // A null or empty list returns before anything is assigned, unlike the free-gift observer,
        // which clears the list first.
        if (data == null || data.getGifts() == null || data.getGifts().size() <= 0) {
            return;
        }
        this.owner.gifts = data.getGifts();
        List list = this.owner.gifts;
        // The list checks repeat the guard above; the new condition is the context, which is null
        // once the dialog is detached.
        if (list == null || list.size() == 0 || this.owner.getContext() == null) {
            return;
        }
        // The first gift starts selected, so the send action has a gift even if the user never
        // taps one.
        this.owner.selectedGift = (DemandGiftBean) this.owner.gifts.get(0);
        int size = this.owner.gifts.size();
        GridViewPager gridViewPager = (GridViewPager) this.owner.binding.subsetCache;
        if (size > 0) {
            gridViewPager.dataSize = size;
        }
        gridViewPager.imageTextLoader = new GiftGridListener(this.owner);
        gridViewPager.itemClickListener = new GiftGridListener(this.owner);
        gridViewPager.build();
    }
}
