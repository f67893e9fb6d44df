/*
 * Gives the chat screen one object holding twenty views and a ConstraintLayout root. No field
 * carries a nullability annotation, so a view the caller did not find is stored as null and fails
 * only when used. getRoot returns that ConstraintLayout unchanged.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.pag.pagplayer.EffectPlayerView;
import com.dalsavan.app.ui.view.AudioRecordView;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.app.ui.view.identity.chat.ChatAnchorTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of ActivityChatBinding, looked up by the screen that inflates it and handed in through the constructor.
 */
public final class ActivityChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView aiReplyBtn;
    public final BroadcastView broadcastView;
    public final ChatAnchorTitleView chatBarTitle;
    public final LinearLayout cslActivity;
    public final EffectPlayerView effectView;
    public final View floatingRectangleView;
    /**
     * One of two LottieAnimationViews, with lottieFinger; the binding starts neither, so playback
     * is up to the caller.
     */
    public final LottieAnimationView intimateValueView;
    public final ImageView ivActiveClose;
    public final LinearLayout llActiveTips;
    public final LinearLayout llBlackCover;
    public final LottieAnimationView lottieFinger;
    public final AudioRecordView recordView;
    /**
     * recyclerView and refreshLayout are separate fields; the binding does not link them or set an
     * adapter.
     */
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView rivActivity;
    public final TextView tvActiveTips;
    public final TextView tvBlackTip;
    public final TextView tvNetworkUnavailable;
    /**
     * view2 and view3 are plain View fields, so only View methods apply without a cast.
     */
    public final View view2;
    public final View view3;

    /**
     * Twenty-one arguments in declaration order; same-type neighbours such as tvActiveTips,
     * tvBlackTip and tvNetworkUnavailable, or view2 and view3, can be swapped without a compile
     * error.
     */
    public ActivityChatBinding(ConstraintLayout rootView, ImageView aiReplyBtn, BroadcastView broadcastView, ChatAnchorTitleView chatBarTitle, LinearLayout cslActivity, EffectPlayerView effectView, View floatingRectangleView, LottieAnimationView intimateValueView, ImageView ivActiveClose, LinearLayout llActiveTips, LinearLayout llBlackCover, LottieAnimationView lottieFinger, AudioRecordView recordView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ImageView rivActivity, TextView tvActiveTips, TextView tvBlackTip, TextView tvNetworkUnavailable, View view2, View view3) {
        this.rootView = rootView;
        this.aiReplyBtn = aiReplyBtn;
        this.broadcastView = broadcastView;
        this.chatBarTitle = chatBarTitle;
        this.cslActivity = cslActivity;
        this.effectView = effectView;
        this.floatingRectangleView = floatingRectangleView;
        this.intimateValueView = intimateValueView;
        this.ivActiveClose = ivActiveClose;
        this.llActiveTips = llActiveTips;
        this.llBlackCover = llBlackCover;
        this.lottieFinger = lottieFinger;
        this.recordView = recordView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rivActivity = rivActivity;
        this.tvActiveTips = tvActiveTips;
        this.tvBlackTip = tvBlackTip;
        this.tvNetworkUnavailable = tvNetworkUnavailable;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Unlike most bindings here this is not marked @NonNull, and it returns whatever root the
        // constructor got, null included.
        return rootView;
    }
}
