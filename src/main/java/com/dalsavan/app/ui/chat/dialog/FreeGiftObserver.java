/*
 * Handles the free-gift list response for a FreeGiftDialog. It stores the list, and if the list is
 * non-empty and the dialog still has a context, it preselects the first gift, sizes the pager in
 * binding.first, installs the loader and click listeners and builds the grid. Failures are
 * ignored.
 */
package com.dalsavan.app.ui.chat.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavan.app.entity.GiftsBean;
import com.dalsavan.app.entity.GiftsData;
import com.dalsavan.app.net.BaseObserver;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.common.http.BaseResponse;

import java.util.List;

class FreeGiftObserver extends BaseObserver<GiftsData> {

    final FreeGiftDialog owner;

    public FreeGiftObserver(FreeGiftDialog freeGiftDialog) {
        owner = freeGiftDialog;
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqFailure(int i, @Nullable String str) {
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqSuccess(@NonNull BaseResponse<GiftsData> baseResponse) {
        if (baseResponse.getData() == null) {
            return;
        }
        // The list is assigned before the emptiness check, so a response with an empty or null
        // list clears any earlier gifts.
        owner.gifts = baseResponse.getData().getGifts();
        List list = owner.gifts;
        // A null context means the dialog is detached; the grid is then left unbuilt.
        if (list == null || list.size() == 0 || owner.getContext() == null) {
            return;
        }
        owner.selectedGift = (GiftsBean) owner.gifts.get(0);
        int size = owner.gifts.size();
        GridViewPager gridViewPager = (GridViewPager) owner.binding.first;
        // Always true here, since an empty list has already returned.
        if (size > 0) {
            gridViewPager.dataSize = size;
        }
        gridViewPager.imageTextLoader = new FreeGiftGridListener(owner);
        gridViewPager.itemClickListener = new FreeGiftGridListener(owner);
        gridViewPager.build();
    }
}
