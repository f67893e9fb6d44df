/*
 * Bottom dialog that shows a paged grid of gifts for the user whose id comes from the "user_id"
 * bundle entry. initData asks DemandGiftCacheManager for the list, and DemandGiftCacheCallback
 * feeds results back through the static bindGifts and updateVisibility helpers. The helpers work
 * on the dialog's public fields (gifts, selectedGift, gridPager, askButton), which the callbacks
 * also read and write. userId must be parsed before initData, and askButton found in initView, for
 * data and visibility to apply.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listener.ClickDispatchListener;

import com.dalsavan.app.cache.DemandGiftCacheManager;
import com.dalsavan.app.call.CallManagerService;
import com.dalsavan.app.entity.DemandGiftBean;
import com.dalsavan.app.model.GiftModel;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.common.UIUtils;
import com.dalsavan.common.base.BaseBottomDialog;
import com.dalsavan.social.R;
import com.evlato.event.Analytics;

import java.util.List;

public class DemandGiftDialog extends BaseBottomDialog {
    public View askButton;
    public GridViewPager gridPager;
    public OnSendClickListener sendClickListener;
    public String userId;
    public List gifts;
    public DemandGiftBean selectedGift;
    /**
     * Neither loaded nor selectedIndex is read here; both are only reset in onDestroyView.
     */
    public boolean loaded = false;
    public int selectedIndex = -1;
    public final GiftModel giftModel = new GiftModel(getLifecycle());

    public interface OnSendClickListener {
        void onSend(DemandGiftBean demandGiftBean);
    }

    /**
     * Rebuilds the grid from gifts. It returns early unless the list is non-empty and the dialog
     * has both a context and a view. It preselects the first gift, looks up the pager, sets
     * spacing, installs listeners and calls build.
     */
    public static void bindGifts(DemandGiftDialog demandGiftDialog) {
        List list = demandGiftDialog.gifts;
        if (list == null || list.size() == 0 || demandGiftDialog.getContext() == null || demandGiftDialog.getView() == null) {
            return;
        }
        demandGiftDialog.selectedGift = (DemandGiftBean) demandGiftDialog.gifts.get(0);
        int size = demandGiftDialog.gifts.size();
        GridViewPager gridViewPager = (GridViewPager) demandGiftDialog.getView().findViewById(R.id.gridpager);
        demandGiftDialog.gridPager = gridViewPager;
        // Always true after the guard above; dataSize is only overwritten with a positive count.
        if (size > 0) {
            gridViewPager.dataSize = size;
        }
        // Spacing is converted from dp to pixels: a 12dp item margin and 6dp left and right pager
        // padding.
        gridViewPager.itemMargin = UIUtils.dp2px(gridViewPager.getContext(), 12);
        gridViewPager.pagerPaddingLeft = UIUtils.dp2px(gridViewPager.getContext(), 6);
        gridViewPager.pagerPaddingRight = UIUtils.dp2px(gridViewPager.getContext(), 6);
        View view = gridViewPager.containerView;
        // The container keeps its own top and bottom padding; only the horizontal padding is
        // replaced.
        if (view != null) {
            view.setPadding(gridViewPager.pagerPaddingLeft, view.getPaddingTop(), gridViewPager.pagerPaddingRight, gridViewPager.containerView.getPaddingBottom());
        }
        // Refresh runs only when a page container already exists on the pager.
        if (gridViewPager.pageContainer != null) {
            gridViewPager.refresh();
        }
        // Three separate listener instances, each tied to this dialog, fill the image and text
        // loader, item click and item select slots.
        gridViewPager.imageTextLoader = new DemandGiftGridListener(demandGiftDialog);
        gridViewPager.itemClickListener = new DemandGiftGridListener(demandGiftDialog);
        gridViewPager.itemSelectListener = new DemandGiftGridListener(demandGiftDialog);
        demandGiftDialog.gridPager.build();
    }

    /**
     * During a call, z chooses between VISIBLE (0) and GONE (8). Outside a call the button is
     * always VISIBLE. A null askButton, as after onDestroyView, makes this a no-op.
     */
    public static void updateVisibility(DemandGiftDialog demandGiftDialog, boolean z) {
        if (demandGiftDialog.askButton == null) {
            return;
        }
        if (CallManagerService.INSTANCE.isCalling()) {
            demandGiftDialog.askButton.setVisibility(z ? 0 : 8);
        } else {
            demandGiftDialog.askButton.setVisibility(0);
        }
    }

    @Override
    public final View getRootView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_gift_board, viewGroup, false);
    }

    @Override
    public final void initData() {
        // Without a user id no request is made and the grid stays empty.
        if (this.userId == null || this.userId.isEmpty()) {
            return;
        }
        // Results arrive through DemandGiftCacheCallback, possibly more than once: first
        // onCacheLoaded, then onUpdated.
        DemandGiftCacheManager.INSTANCE.getGiftsWithSmartRefresh(this.userId, this.giftModel, new DemandGiftCacheCallback(this));
    }

    @Override
    public final void initView(View view) {
        Analytics.trackEvent("show_demand_gift_board");
        if (view != null) {
            View viewFindViewById = view.findViewById(R.id.btn_ask_for);
            this.askButton = viewFindViewById;
            // The ask button's click goes to ClickDispatchListener with action code 18.
            viewFindViewById.setOnClickListener(new ClickDispatchListener(this, 18));
        }
    }

    @Override
    public final void onDestroyView() {
        // Clearing these fields after the view is gone turns late cache callbacks into no-ops for
        // the button, and drops the send listener.
        super.onDestroyView();
        this.loaded = false;
        this.selectedIndex = -1;
        this.sendClickListener = null;
        this.askButton = null;
    }

    @Override
    public final void parseBundle(Bundle bundle) {
        if (bundle != null) {
            this.userId = bundle.getString("user_id");
        }
    }
}
