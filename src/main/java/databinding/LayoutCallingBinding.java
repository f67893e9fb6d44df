/*
 * Turns an inflated view tree into typed fields in one pass. inflate creates the tree and hands
 * its root to bind. bind searches for each of 45 required children in a fixed order, stops at the
 * first one absent and throws a NullPointerException naming it. Only when all are found does it
 * cast the root to RelativeLayout and call the constructor, which stores every view in a final
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.app.pag.pagplayer.EffectPlayerView;
import com.dalsavan.app.ui.gift.view.GiftLayout;
import com.dalsavan.app.ui.view.HeartBeatTextView;
import com.dalsavan.imageloader.CircularImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.library.common.view.smart.CBTextView;
import com.vanniktech.emoji.EmojiEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The in-call stage (layout_calling): both video containers, the chat and message box, gifts, likes, the program banner and the call controls. Its root is also held as layoutCalling.
 */
public final class LayoutCallingBinding implements ViewBinding {
    /**
     * The root of the tree; when built through bind, it is the cast of the View that bind
     * received.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView btnAskGift;

    @NonNull
    public final ShapeConstraintLayout callIncomeLayout;

    @NonNull
    public final TextView callPriceTv;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final ConstraintLayout cslProgramLayout;

    @NonNull
    public final EffectPlayerView effectView;

    @NonNull
    public final EmojiEditText etMessageInput;

    @NonNull
    public final ImageView flEmoji;

    @NonNull
    public final ImageView flMike;

    @NonNull
    public final FrameLayout flRemoteView;

    @NonNull
    public final ImageView flVague;

    @NonNull
    public final GiftLayout giftLayout;

    @NonNull
    public final TextView incomeRewardTimeTv;

    @NonNull
    public final ImageView ivBeauty;

    @NonNull
    public final ImageView ivCallClose;

    @NonNull
    public final ImageView ivCallTips;

    @NonNull
    public final ImageView ivCallingPriceCoin;

    @NonNull
    public final ImageView ivMessageEmoji;

    @NonNull
    public final ImageView ivMessageSend;

    @NonNull
    public final ImageView ivSayHi;

    /**
     * bind never searches for this view. It comes from a cast of the root passed to bind, so it is
     * non-null whenever bind returns.
     */
    @NonNull
    public final RelativeLayout layoutCalling;

    @NonNull
    public final LottieAnimationView likeImg;

    @NonNull
    public final ConstraintLayout llBottomView;

    @NonNull
    public final RelativeLayout llMessageBox;

    @NonNull
    public final FrameLayout localView;

    @NonNull
    public final RelativeLayout receiveLikeLayout;

    @NonNull
    public final CircularImageView rivGiftImg;

    @NonNull
    public final CircularImageView rivProgramUserAvatar;

    @NonNull
    public final CircularImageView rivUserAvatar;

    @NonNull
    public final RelativeLayout rlMatchCallLayout;

    @NonNull
    public final RelativeLayout rlMessageInput;

    @NonNull
    public final LinearLayout sclCallingGiftGuideBg;

    @NonNull
    public final TextView tv30Tips;

    @NonNull
    public final TextView tvCallingGiftPrice;

    @NonNull
    public final TextView tvCallingGiftTitle;

    @NonNull
    public final ShapeTextView tvCallingTips;

    @NonNull
    public final TextView tvCountryName;

    @NonNull
    public final TextView tvMatchCallTime;

    @NonNull
    public final TextView tvMatchCallTip;

    @NonNull
    public final TextView tvProdramDiamonds;

    @NonNull
    public final TextView tvProgramName;

    @NonNull
    public final CBTextView tvProgramUserName;

    @NonNull
    public final HeartBeatTextView tvTimeCountdown;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVideoTime;

    @NonNull
    public final TextView userBalanceTv;

    /**
     * Public, so a caller can pass 47 views directly and bypass bind's lookups; it only stores
     * them. Through bind, the first and the twenty-second arguments are the same root object.
     */
    public LayoutCallingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAskGift, @NonNull ShapeConstraintLayout callIncomeLayout, @NonNull TextView callPriceTv, @NonNull RecyclerView chatRecyclerView, @NonNull ConstraintLayout cslProgramLayout, @NonNull EffectPlayerView effectView, @NonNull EmojiEditText etMessageInput, @NonNull ImageView flEmoji, @NonNull ImageView flMike, @NonNull FrameLayout flRemoteView, @NonNull ImageView flVague, @NonNull GiftLayout giftLayout, @NonNull TextView incomeRewardTimeTv, @NonNull ImageView ivBeauty, @NonNull ImageView ivCallClose, @NonNull ImageView ivCallTips, @NonNull ImageView ivCallingPriceCoin, @NonNull ImageView ivMessageEmoji, @NonNull ImageView ivMessageSend, @NonNull ImageView ivSayHi, @NonNull RelativeLayout layoutCalling, @NonNull LottieAnimationView likeImg, @NonNull ConstraintLayout llBottomView, @NonNull RelativeLayout llMessageBox, @NonNull FrameLayout localView, @NonNull RelativeLayout receiveLikeLayout, @NonNull CircularImageView rivGiftImg, @NonNull CircularImageView rivProgramUserAvatar, @NonNull CircularImageView rivUserAvatar, @NonNull RelativeLayout rlMatchCallLayout, @NonNull RelativeLayout rlMessageInput, @NonNull LinearLayout sclCallingGiftGuideBg, @NonNull TextView tv30Tips, @NonNull TextView tvCallingGiftPrice, @NonNull TextView tvCallingGiftTitle, @NonNull ShapeTextView tvCallingTips, @NonNull TextView tvCountryName, @NonNull TextView tvMatchCallTime, @NonNull TextView tvMatchCallTip, @NonNull TextView tvProdramDiamonds, @NonNull TextView tvProgramName, @NonNull CBTextView tvProgramUserName, @NonNull HeartBeatTextView tvTimeCountdown, @NonNull TextView tvUserName, @NonNull TextView tvVideoTime, @NonNull TextView userBalanceTv) {
        this.rootView = rootView;
        this.btnAskGift = btnAskGift;
        this.callIncomeLayout = callIncomeLayout;
        this.callPriceTv = callPriceTv;
        this.chatRecyclerView = chatRecyclerView;
        this.cslProgramLayout = cslProgramLayout;
        this.effectView = effectView;
        this.etMessageInput = etMessageInput;
        this.flEmoji = flEmoji;
        this.flMike = flMike;
        this.flRemoteView = flRemoteView;
        this.flVague = flVague;
        this.giftLayout = giftLayout;
        this.incomeRewardTimeTv = incomeRewardTimeTv;
        this.ivBeauty = ivBeauty;
        this.ivCallClose = ivCallClose;
        this.ivCallTips = ivCallTips;
        this.ivCallingPriceCoin = ivCallingPriceCoin;
        this.ivMessageEmoji = ivMessageEmoji;
        this.ivMessageSend = ivMessageSend;
        this.ivSayHi = ivSayHi;
        this.layoutCalling = layoutCalling;
        this.likeImg = likeImg;
        this.llBottomView = llBottomView;
        this.llMessageBox = llMessageBox;
        this.localView = localView;
        this.receiveLikeLayout = receiveLikeLayout;
        this.rivGiftImg = rivGiftImg;
        this.rivProgramUserAvatar = rivProgramUserAvatar;
        this.rivUserAvatar = rivUserAvatar;
        this.rlMatchCallLayout = rlMatchCallLayout;
        this.rlMessageInput = rlMessageInput;
        this.sclCallingGiftGuideBg = sclCallingGiftGuideBg;
        this.tv30Tips = tv30Tips;
        this.tvCallingGiftPrice = tvCallingGiftPrice;
        this.tvCallingGiftTitle = tvCallingGiftTitle;
        this.tvCallingTips = tvCallingTips;
        this.tvCountryName = tvCountryName;
        this.tvMatchCallTime = tvMatchCallTime;
        this.tvMatchCallTip = tvMatchCallTip;
        this.tvProdramDiamonds = tvProdramDiamonds;
        this.tvProgramName = tvProgramName;
        this.tvProgramUserName = tvProgramUserName;
        this.tvTimeCountdown = tvTimeCountdown;
        this.tvUserName = tvUserName;
        this.tvVideoTime = tvVideoTime;
        this.userBalanceTv = userBalanceTv;
    }

    /**
     * Returns the stored root as a RelativeLayout, the same object on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached; the caller adds it wherever needed.
     */
    @NonNull
    public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     * With false, parent may be null or non-null.
     */
    @NonNull
    public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below. A non-null parent still
        // lets the inflater build layout params for the root from it.
        View root = inflater.inflate(R.layout.layout_calling, parent, false);
        if (attachToParent) {
            // The add comes before bind, so if bind throws, the root is already inside parent.
            parent.addView(root);
        }
        // Applies the same checks as calling bind directly on a root inflated elsewhere.
        return bind(root);
    }

    /**
     * Accepts any View, but the final cast needs a RelativeLayout. Each lookup is made against
     * this root, and a null rootView fails at the first getResources or lookup call.
     */
    @NonNull
    public static LayoutCallingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Locals declared inside this labeled block are scoped to it, so none of them is visible
        // at the throw below; only id survives a break.
        missingId: {
            // First in the fixed order. If btn_ask_gift is absent, no other view is searched for,
            // and the error names this id even if later views are missing too.
            id = R.id.btn_ask_gift;
            ImageView btnAskGift = ViewFinder.findChildViewById(id, rootView);
            if (btnAskGift == null) {
                // break leaves the labeled block at once, skipping every later lookup and the
                // return, and lands on the code after the block with id still set.
                break missingId;
            }

            // Each block repeats one pattern: set id, look up, break on null. Adding a view means
            // adding a block, a field and a constructor argument in matching positions.
            id = R.id.call_income_layout;
            ShapeConstraintLayout callIncomeLayout = ViewFinder.findChildViewById(id, rootView);
            if (callIncomeLayout == null) {
                break missingId;
            }

            id = R.id.call_price_tv;
            TextView callPriceTv = ViewFinder.findChildViewById(id, rootView);
            if (callPriceTv == null) {
                break missingId;
            }

            // This id is spelled chat_recyclerView with mixed case; R.id constants mirror resource
            // names exactly, so the constant must match the layout's spelling.
            id = R.id.chat_recyclerView;
            RecyclerView chatRecyclerView = ViewFinder.findChildViewById(id, rootView);
            if (chatRecyclerView == null) {
                break missingId;
            }

            // This id is camel case, unlike the snake_case ids around it; each constant is
            // whatever name the layout gives the view.
            id = R.id.cslProgramLayout;
            ConstraintLayout cslProgramLayout = ViewFinder.findChildViewById(id, rootView);
            if (cslProgramLayout == null) {
                break missingId;
            }

            id = R.id.effectView;
            EffectPlayerView effectView = ViewFinder.findChildViewById(id, rootView);
            if (effectView == null) {
                break missingId;
            }

            id = R.id.et_message_input;
            EmojiEditText etMessageInput = ViewFinder.findChildViewById(id, rootView);
            if (etMessageInput == null) {
                break missingId;
            }

            id = R.id.fl_emoji;
            ImageView flEmoji = ViewFinder.findChildViewById(id, rootView);
            if (flEmoji == null) {
                break missingId;
            }

            id = R.id.fl_mike;
            ImageView flMike = ViewFinder.findChildViewById(id, rootView);
            if (flMike == null) {
                break missingId;
            }

            // Two FrameLayout containers are looked up, fl_remote_view here and local_view later.
            // Each has its own parameter, so swapping them in the constructor call would compile
            // and only show at run time.
            id = R.id.fl_remote_view;
            FrameLayout flRemoteView = ViewFinder.findChildViewById(id, rootView);
            if (flRemoteView == null) {
                break missingId;
            }

            id = R.id.fl_vague;
            ImageView flVague = ViewFinder.findChildViewById(id, rootView);
            if (flVague == null) {
                break missingId;
            }

            // giftLayout is another camel-case id, like cslProgramLayout and effectView; the order
            // of blocks follows field names, not id style.
            id = R.id.giftLayout;
            GiftLayout giftLayout = ViewFinder.findChildViewById(id, rootView);
            if (giftLayout == null) {
                break missingId;
            }

            id = R.id.income_reward_time_tv;
            TextView incomeRewardTimeTv = ViewFinder.findChildViewById(id, rootView);
            if (incomeRewardTimeTv == null) {
                break missingId;
            }

            id = R.id.iv_beauty;
            ImageView ivBeauty = ViewFinder.findChildViewById(id, rootView);
            if (ivBeauty == null) {
                break missingId;
            }

            id = R.id.iv_call_close;
            ImageView ivCallClose = ViewFinder.findChildViewById(id, rootView);
            if (ivCallClose == null) {
                break missingId;
            }

            id = R.id.iv_call_tips;
            ImageView ivCallTips = ViewFinder.findChildViewById(id, rootView);
            if (ivCallTips == null) {
                break missingId;
            }

            id = R.id.iv_calling_price_coin;
            ImageView ivCallingPriceCoin = ViewFinder.findChildViewById(id, rootView);
            if (ivCallingPriceCoin == null) {
                break missingId;
            }

            id = R.id.iv_message_emoji;
            ImageView ivMessageEmoji = ViewFinder.findChildViewById(id, rootView);
            if (ivMessageEmoji == null) {
                break missingId;
            }

            id = R.id.iv_message_send;
            ImageView ivMessageSend = ViewFinder.findChildViewById(id, rootView);
            if (ivMessageSend == null) {
                break missingId;
            }

            // ivSayHi is a camel-case id among snake_case neighbours; the constant name tracks the
            // layout resource, not the field.
            id = R.id.ivSayHi;
            ImageView ivSayHi = ViewFinder.findChildViewById(id, rootView);
            if (ivSayHi == null) {
                break missingId;
            }

            id = R.id.like_img;
            LottieAnimationView likeImg = ViewFinder.findChildViewById(id, rootView);
            if (likeImg == null) {
                break missingId;
            }

            id = R.id.ll_bottom_view;
            ConstraintLayout llBottomView = ViewFinder.findChildViewById(id, rootView);
            if (llBottomView == null) {
                break missingId;
            }

            // ll_message_box and rl_message_input are both RelativeLayout. They go to the
            // constructor at different positions, llMessageBox after llBottomView and
            // rlMessageInput after rlMatchCallLayout, so keeping the argument list aligned with
            // the fields matters.
            id = R.id.ll_message_box;
            RelativeLayout llMessageBox = ViewFinder.findChildViewById(id, rootView);
            if (llMessageBox == null) {
                break missingId;
            }

            id = R.id.local_view;
            FrameLayout localView = ViewFinder.findChildViewById(id, rootView);
            if (localView == null) {
                break missingId;
            }

            id = R.id.receive_like_layout;
            RelativeLayout receiveLikeLayout = ViewFinder.findChildViewById(id, rootView);
            if (receiveLikeLayout == null) {
                break missingId;
            }

            // Three CircularImageView lookups follow in a row. The two avatars,
            // rivProgramUserAvatar and rivUserAvatar, share a type, so mixing up their order in
            // the constructor call would compile.
            id = R.id.riv_gift_img;
            CircularImageView rivGiftImg = ViewFinder.findChildViewById(id, rootView);
            if (rivGiftImg == null) {
                break missingId;
            }

            id = R.id.rivProgramUserAvatar;
            CircularImageView rivProgramUserAvatar = ViewFinder.findChildViewById(id, rootView);
            if (rivProgramUserAvatar == null) {
                break missingId;
            }

            id = R.id.rivUserAvatar;
            CircularImageView rivUserAvatar = ViewFinder.findChildViewById(id, rootView);
            if (rivUserAvatar == null) {
                break missingId;
            }

            id = R.id.rl_match_call_layout;
            RelativeLayout rlMatchCallLayout = ViewFinder.findChildViewById(id, rootView);
            if (rlMatchCallLayout == null) {
                break missingId;
            }

            id = R.id.rl_message_input;
            RelativeLayout rlMessageInput = ViewFinder.findChildViewById(id, rootView);
            if (rlMessageInput == null) {
                break missingId;
            }

            id = R.id.scl_calling_gift_guide_bg;
            LinearLayout sclCallingGiftGuideBg = ViewFinder.findChildViewById(id, rootView);
            if (sclCallingGiftGuideBg == null) {
                break missingId;
            }

            id = R.id.tv30Tips;
            TextView tv30Tips = ViewFinder.findChildViewById(id, rootView);
            if (tv30Tips == null) {
                break missingId;
            }

            id = R.id.tv_calling_gift_price;
            TextView tvCallingGiftPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvCallingGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_calling_gift_title;
            TextView tvCallingGiftTitle = ViewFinder.findChildViewById(id, rootView);
            if (tvCallingGiftTitle == null) {
                break missingId;
            }

            // ShapeTextView is looked up like the plain TextViews; the binding keeps its concrete
            // type so callers use it without a cast.
            id = R.id.tv_calling_tips;
            ShapeTextView tvCallingTips = ViewFinder.findChildViewById(id, rootView);
            if (tvCallingTips == null) {
                break missingId;
            }

            id = R.id.tv_country_name;
            TextView tvCountryName = ViewFinder.findChildViewById(id, rootView);
            if (tvCountryName == null) {
                break missingId;
            }

            id = R.id.tv_match_call_time;
            TextView tvMatchCallTime = ViewFinder.findChildViewById(id, rootView);
            if (tvMatchCallTime == null) {
                break missingId;
            }

            id = R.id.tv_match_call_tip;
            TextView tvMatchCallTip = ViewFinder.findChildViewById(id, rootView);
            if (tvMatchCallTip == null) {
                break missingId;
            }

            // The field, the local and the R.id constant all use this spelling. The constant
            // follows the layout resource, so renaming it means renaming the id in the layout too.
            id = R.id.tvProdramDiamonds;
            TextView tvProdramDiamonds = ViewFinder.findChildViewById(id, rootView);
            if (tvProdramDiamonds == null) {
                break missingId;
            }

            id = R.id.tvProgramName;
            TextView tvProgramName = ViewFinder.findChildViewById(id, rootView);
            if (tvProgramName == null) {
                break missingId;
            }

            // CBTextView and, next, HeartBeatTextView are kept with their own types, like the
            // ShapeTextView above, so no cast is needed later.
            id = R.id.tvProgramUserName;
            CBTextView tvProgramUserName = ViewFinder.findChildViewById(id, rootView);
            if (tvProgramUserName == null) {
                break missingId;
            }

            id = R.id.tvTimeCountdown;
            HeartBeatTextView tvTimeCountdown = ViewFinder.findChildViewById(id, rootView);
            if (tvTimeCountdown == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewFinder.findChildViewById(id, rootView);
            if (tvUserName == null) {
                break missingId;
            }

            // Several time text views exist: income_reward_time_tv, tv_match_call_time, this one
            // and tvTimeCountdown. Each reaches its own field only by position in the constructor
            // call.
            id = R.id.tv_video_time;
            TextView tvVideoTime = ViewFinder.findChildViewById(id, rootView);
            if (tvVideoTime == null) {
                break missingId;
            }

            // Last lookup; reaching the next statement means all 45 returned non-null.
            id = R.id.user_balance_tv;
            TextView userBalanceTv = ViewFinder.findChildViewById(id, rootView);
            if (userBalanceTv == null) {
                break missingId;
            }

            // Both RelativeLayout casts apply to the same root. A root of any other type throws
            // ClassCastException here, only after all 45 lookups have passed.
            return new LayoutCallingBinding((RelativeLayout) rootView, btnAskGift, callIncomeLayout, callPriceTv, chatRecyclerView, cslProgramLayout, effectView, etMessageInput, flEmoji, flMike, flRemoteView, flVague, giftLayout, incomeRewardTimeTv, ivBeauty, ivCallClose, ivCallTips, ivCallingPriceCoin, ivMessageEmoji, ivMessageSend, ivSayHi, (RelativeLayout) rootView, likeImg, llBottomView, llMessageBox, localView, receiveLikeLayout, rivGiftImg, rivProgramUserAvatar, rivUserAvatar, rlMatchCallLayout, rlMessageInput, sclCallingGiftGuideBg, tv30Tips, tvCallingGiftPrice, tvCallingGiftTitle, tvCallingTips, tvCountryName, tvMatchCallTime, tvMatchCallTip, tvProdramDiamonds, tvProgramName, tvProgramUserName, tvTimeCountdown, tvUserName, tvVideoTime, userBalanceTv);
        }
        // Only reached through a break; getResourceName turns the int into its package:id/name
        // string. The label missingId and this String share a name, but Java keeps labels in a
        // separate namespace, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than return a partly bound object. For example, a layout lacking
        // user_balance_tv passes 44 lookups and then fails here naming user_balance_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
