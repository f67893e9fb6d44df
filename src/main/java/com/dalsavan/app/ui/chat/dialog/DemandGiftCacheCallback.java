/*
 * Receives demand-gift lists from DemandGiftCacheManager and pushes them into a DemandGiftDialog.
 * A first load replaces the list, binds the grid and sets the ask button's visibility. Later
 * updates swap the list and visibility, and on a forced refresh of a previously non-empty list
 * they re-render the existing pager and try to keep the same gift selected by id. Null or empty
 * lists are ignored on both paths, so the dialog keeps what it already shows, and errors are
 * dropped.
 */
package com.dalsavan.app.ui.chat.dialog;

import com.dalsavan.app.cache.DemandGiftCacheManager;
import com.dalsavan.app.entity.DemandGiftBean;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;

import java.util.List;

public final class DemandGiftCacheCallback implements DemandGiftCacheManager.GiftCacheCallback {
    public final DemandGiftDialog dialog;

    public DemandGiftCacheCallback(DemandGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCacheLoaded(List gifts, boolean isDisplay) {
        // An empty cache result must not clear a grid that is already showing gifts.
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        DemandGiftDialog d = dialog;
        d.gifts = gifts;
        DemandGiftDialog.bindGifts(d);
        DemandGiftDialog.updateVisibility(d, isDisplay);
    }

    @Override
    public final void onUpdated(List gifts, boolean isDisplay, boolean isForceRefresh) {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        DemandGiftDialog d = dialog;
        // The old list is captured before being replaced, because it decides between an in-place
        // refresh and a first full bind.
        List oldGifts = d.gifts;
        d.gifts = gifts;
        DemandGiftDialog.updateVisibility(d, isDisplay);
        // A forced refresh over existing data reuses the built pager instead of rebuilding it. A
        // non-forced update over existing data only swaps the list and visibility, leaving the
        // grid as it was.
        if (isForceRefresh && oldGifts != null && !oldGifts.isEmpty()) {
            List newGifts = d.gifts;
            if (newGifts == null || newGifts.isEmpty() || d.getContext() == null || d.getView() == null) {
                return;
            }
            // -1 means no gift was selected; otherwise it holds the id to look for in the new
            // list.
            long previousSelectedId = -1L;
            if (d.selectedGift != null) {
                previousSelectedId = d.selectedGift.getId();
            }
            int i = 0;
            long previousId = previousSelectedId;
            GridViewPager gridViewPager = d.gridPager;
            if (gridViewPager != null) {
                int size = d.gifts.size();
                if (size > 0) {
                    gridViewPager.dataSize = size;
                }
                gridViewPager.refresh();
                // The search matches by id, not by object, because the new list holds fresh bean
                // instances. For example, with id 7 selected before and a gift with id 7 at index
                // 3 now, selectedGift becomes the bean at index 3.
                if (previousId != -1) {
                    while (i < d.gifts.size()) {
                        if (((DemandGiftBean) d.gifts.get(i)).getId() == previousId) {
                            d.selectedGift = (DemandGiftBean) d.gifts.get(i);
                            break;
                        }
                        i++;
                    }
                }
                // Fallback when the id was not found, because the old bean is then not in the new
                // list. For example, id 7 is missing after the refresh, contains() is false, and
                // the first gift is selected.
                if (d.selectedGift == null || !d.gifts.contains(d.selectedGift)) {
                    d.selectedGift = (DemandGiftBean) d.gifts.get(0);
                }
            }
            return;
        }
        // A non-empty update arriving when no list existed before is treated as a first load and
        // binds the grid fully.
        if (oldGifts == null || oldGifts.isEmpty()) {
            DemandGiftDialog.bindGifts(d);
        }
    }

    @Override
    public final void onError(String errorMsg) {
    }
}
