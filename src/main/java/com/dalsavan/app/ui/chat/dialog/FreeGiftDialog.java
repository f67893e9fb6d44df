/*
 * Bottom dialog listing free gifts in a paged grid. getRootView inflates the layout, checks four
 * required children and wraps them in a FourViewBinding. In that binding, first is the pager,
 * second the tips row, third the tips text and fourth the send button. initData requests the
 * free-gift list through GiftModel's service, and FreeGiftObserver fills gifts, preselects the
 * first one and builds the pager. initView wires the clicks, and parseBundle supplies the title
 * and content used by the tips dialog.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.render.FourViewBinding;

import com.dalsavan.app.entity.GiftsBean;
import com.dalsavan.app.model.GiftModel;
import com.dalsavan.app.net.service.GiftService;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.common.base.BaseBottomDialog;
import com.dalsavan.common.framework.BaseModel;
import com.dalsavan.social.R;
import com.evlato.event.Analytics;

import views.ViewFinder;

import java.util.List;

public class FreeGiftDialog extends BaseBottomDialog {
    public FourViewBinding binding;
    public List gifts;
    public final GiftModel giftModel = new GiftModel(getLifecycle());
    public GiftsBean selectedGift;

    public String content;
    public String title;

    @Override
    public final View getRootView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_free_gift_layout, container, false);
        // id always holds the view currently being looked up, so the exception names the first one
        // that is missing. For example, if the pager exists but the tips row does not, the message
        // names ll_giving_tips.
        int id = R.id.gridpager;
        GridViewPager pager = (GridViewPager) ViewFinder.findChildView(R.id.gridpager, root);
        if (pager != null) {
            id = R.id.ll_giving_tips;
            LinearLayoutCompat tips = (LinearLayoutCompat) ViewFinder.findChildView(R.id.ll_giving_tips, root);
            if (tips != null) {
                id = R.id.tv_gift_giving_tips;
                TextView giftTips = (TextView) ViewFinder.findChildView(R.id.tv_gift_giving_tips, root);
                if (giftTips != null) {
                    id = R.id.tv_send_gift;
                    TextView send = (TextView) ViewFinder.findChildView(R.id.tv_send_gift, root);
                    if (send != null) {
                        // Casting root to RelativeLayout assumes that is the layout's top-level
                        // element.
                        RelativeLayout layout = (RelativeLayout) root;
                        binding = new FourViewBinding(layout, pager, tips, giftTips, send, 10);
                        return layout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        FreeGiftObserver observer = new FreeGiftObserver(this);
        GiftModel model = this.giftModel;
        // The service comes from a holder on the model and may be null, in which case a null call
        // is handed to request.
        GiftService service = (GiftService) model.giftService.getValue();
        // The request is tied to the model's lifecycle, taken from this dialog when the field was
        // initialized.
        BaseModel.request(service != null ? service.freeGiftList() : null, model.lifecycle, observer);
    }

    @Override
    public final void initView(View view) {
        // The send button gets listener type 0 and the tips row gets type 1. The tips text's paint
        // flags are set to 8, which is Paint.UNDERLINE_TEXT_FLAG, replacing its other paint flags.
        Analytics.trackEvent("show_free_gift_board");
        ((TextView) binding.fourth).setOnClickListener(new FreeGiftClickListener(this, 0));
        ((TextView) binding.third).getPaint().setFlags(8);
        ((LinearLayoutCompat) binding.second).setOnClickListener(new FreeGiftClickListener(this, 1));
    }

    @Override
    public final void parseBundle(Bundle bundle) {
        // With no bundle, title and content stay null and the tips dialog receives nulls.
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        content = bundle.getString("content");
    }

    public static interface OnSendClickListener {}
}
