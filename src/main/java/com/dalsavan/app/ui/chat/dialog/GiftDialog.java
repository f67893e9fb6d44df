/*
 * Bottom dialog for choosing a gift to ask for from the user named by the "user_id" bundle entry.
 * getRootView inflates the layout, verifies seven children and keeps the root, broadcast view,
 * pager and send button in an ItemPicker binding. initData fires two requests: GiftDemandObserver
 * fills the pager and GiftBroadcastObserver fills the broadcast strip, both through the binding
 * and public fields. initView sends the send button's clicks to ClickDispatchListener.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.ItemPicker;
import app.ui.listener.ClickDispatchListener;

import com.dalsavan.app.entity.DemandGiftBean;
import com.dalsavan.app.model.FileModel;
import com.dalsavan.app.model.GiftModel;
import com.dalsavan.app.model.MessageModel;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.common.base.BaseBottomDialog;
import com.dalsavan.social.R;
import com.evlato.event.Analytics;

import views.ViewFinder;

import java.util.List;

public class GiftDialog extends BaseBottomDialog {
    public final FileModel broadcastModel;
    public final GiftModel giftModel;
    public ItemPicker binding;
    public List gifts;
    public DemandGiftBean selectedGift;
    public String userId;

    public interface OnSendClickListener {}

    /**
     * Models are built with this dialog's lifecycle, which their requests are then tied to.
     */
    public GiftDialog() {
        new MessageModel(getLifecycle());
        this.broadcastModel = new FileModel(getLifecycle());
        this.giftModel = new GiftModel(getLifecycle());
    }

    @Override
    public final View getRootView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_gift_layout, container, false);
        // id always tracks the view being checked so the exception names the first missing one.
        // The add, count, number and reduce views are only verified present and are not kept in
        // the binding.
        int id = R.id.add_btn;
        if (((ImageView) ViewFinder.findChildView(R.id.add_btn, root)) != null) {
            id = R.id.broadcastView;
            BroadcastView broadcastView = (BroadcastView) ViewFinder.findChildView(R.id.broadcastView, root);
            if (broadcastView != null) {
                id = R.id.gift_num_layout;
                if (((LinearLayoutCompat) ViewFinder.findChildView(R.id.gift_num_layout, root)) != null) {
                    id = R.id.gridpager;
                    GridViewPager gridpager = (GridViewPager) ViewFinder.findChildView(R.id.gridpager, root);
                    if (gridpager != null) {
                        id = R.id.num_tv;
                        if (((TextView) ViewFinder.findChildView(R.id.num_tv, root)) != null) {
                            id = R.id.reduce_btn;
                            if (((TextView) ViewFinder.findChildView(R.id.reduce_btn, root)) != null) {
                                id = R.id.tv_send_gift;
                                TextView send = (TextView) ViewFinder.findChildView(R.id.tv_send_gift, root);
                                if (send != null) {
                                    RelativeLayout layout = (RelativeLayout) root;
                                    binding = new ItemPicker(layout, broadcastView, gridpager, send, 10);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // userId must be a decimal number by this point: Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        this.giftModel.getDemandGiftList(Long.parseLong(this.userId), new GiftDemandObserver(this));
        // The two requests are independent; either observer may complete first.
        this.broadcastModel.getBroadcast(1, new GiftBroadcastObserver(this));
    }

    @Override
    public final void initView(View view) {
        // binding.random holds the send button, whose clicks go to ClickDispatchListener with
        // action code 19.
        Analytics.trackEvent("show_ask_gift_board");
        ((TextView) binding.random).setOnClickListener(new ClickDispatchListener(this, 19));
    }

    @Override
    public final void parseBundle(Bundle bundle) {
        // A missing bundle leaves userId null, which makes initData throw.
        if (bundle != null) {
            this.userId = bundle.getString("user_id");
        }
    }
}
