/*
 * Gives typed access to the views of the layout_make_call layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order, and only when
 * all are found does it pass them to the constructor. Otherwise it throws, naming the missing id.
 * Callers then read the final fields, and getRoot gives them the ConstraintLayout root to attach
 * or show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The ringing stage of a call (layout_make_call): the peer's details, the call price, and the decline and pick-up buttons.
 */
public final class LayoutMakeCallBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so a root of another type fails with
     * ClassCastException, and only after every child lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView connectionWaitTv;

    @NonNull
    public final TextView countryTv;

    @NonNull
    public final AppCompatImageView declineBtn;

    @NonNull
    public final ImageView ivGander;

    @NonNull
    public final ImageView ivNewLabel;

    @NonNull
    public final ImageView ivVipTag;

    @NonNull
    public final LinearLayout llAge;

    @NonNull
    public final LottieAnimationView pickupBtn;

    @NonNull
    public final RoundedImageView remoteAvatarImg;

    @NonNull
    public final RoundedImageView remoteImg;

    @NonNull
    public final TextView remoteNameTv;

    @NonNull
    public final ShapeTextView stvCallType;

    @NonNull
    public final ShapeTextView stvMatchRewardTip;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCallPrice;

    @NonNull
    public final TextView tvRewardCall;

    @NonNull
    public final TextView tvRewardCallPrice;

    public LayoutMakeCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectionWaitTv, @NonNull TextView countryTv, @NonNull AppCompatImageView declineBtn, @NonNull ImageView ivGander, @NonNull ImageView ivNewLabel, @NonNull ImageView ivVipTag, @NonNull LinearLayout llAge, @NonNull LottieAnimationView pickupBtn, @NonNull RoundedImageView remoteAvatarImg, @NonNull RoundedImageView remoteImg, @NonNull TextView remoteNameTv, @NonNull ShapeTextView stvCallType, @NonNull ShapeTextView stvMatchRewardTip, @NonNull TextView tvAge, @NonNull TextView tvCallPrice, @NonNull TextView tvRewardCall, @NonNull TextView tvRewardCallPrice) {
        this.rootView = rootView;
        this.connectionWaitTv = connectionWaitTv;
        this.countryTv = countryTv;
        this.declineBtn = declineBtn;
        this.ivGander = ivGander;
        this.ivNewLabel = ivNewLabel;
        this.ivVipTag = ivVipTag;
        this.llAge = llAge;
        this.pickupBtn = pickupBtn;
        this.remoteAvatarImg = remoteAvatarImg;
        this.remoteImg = remoteImg;
        this.remoteNameTv = remoteNameTv;
        this.stvCallType = stvCallType;
        this.stvMatchRewardTip = stvMatchRewardTip;
        this.tvAge = tvAge;
        this.tvCallPrice = tvCallPrice;
        this.tvRewardCall = tvRewardCall;
        this.tvRewardCallPrice = tvRewardCallPrice;
    }

    /**
     * The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers get the
     * concrete root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot resolve the root's layout_* attributes against a
        // container, so the caller must give the returned root its layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root; with true it
        // would return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_make_call, parent, false);
        // attachToParent requires a non-null parent; the root keeps the layout params the inflater
        // generated from parent and is added by hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run after the root is attached, so if bind throws, the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Lookups follow the order of the fields; when several views are missing, only the first in
     * that order is reported. For example, a root lacking both country_tv and tv_age throws with
     * country_tv's name.
     */
    @NonNull
    public static LayoutMakeCallBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return below and
        // falling through to the single throw at its end.
        missingId: {
            id = R.id.connection_wait_tv;
            TextView connectionWaitTv = ViewFinder.findChildViewById(id, rootView);
            if (connectionWaitTv == null) {
                break missingId;
            }

            id = R.id.country_tv;
            TextView countryTv = ViewFinder.findChildViewById(id, rootView);
            if (countryTv == null) {
                break missingId;
            }

            id = R.id.decline_btn;
            AppCompatImageView declineBtn = ViewFinder.findChildViewById(id, rootView);
            if (declineBtn == null) {
                break missingId;
            }

            id = R.id.iv_gander;
            ImageView ivGander = ViewFinder.findChildViewById(id, rootView);
            if (ivGander == null) {
                break missingId;
            }

            id = R.id.iv_new_label;
            ImageView ivNewLabel = ViewFinder.findChildViewById(id, rootView);
            if (ivNewLabel == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            ImageView ivVipTag = ViewFinder.findChildViewById(id, rootView);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.ll_age;
            LinearLayout llAge = ViewFinder.findChildViewById(id, rootView);
            if (llAge == null) {
                break missingId;
            }

            id = R.id.pickup_btn;
            LottieAnimationView pickupBtn = ViewFinder.findChildViewById(id, rootView);
            if (pickupBtn == null) {
                break missingId;
            }

            id = R.id.remote_avatar_img;
            RoundedImageView remoteAvatarImg = ViewFinder.findChildViewById(id, rootView);
            if (remoteAvatarImg == null) {
                break missingId;
            }

            id = R.id.remote_img;
            RoundedImageView remoteImg = ViewFinder.findChildViewById(id, rootView);
            if (remoteImg == null) {
                break missingId;
            }

            id = R.id.remote_name_tv;
            TextView remoteNameTv = ViewFinder.findChildViewById(id, rootView);
            if (remoteNameTv == null) {
                break missingId;
            }

            id = R.id.stv_call_type;
            ShapeTextView stvCallType = ViewFinder.findChildViewById(id, rootView);
            if (stvCallType == null) {
                break missingId;
            }

            id = R.id.stv_match_reward_tip;
            ShapeTextView stvMatchRewardTip = ViewFinder.findChildViewById(id, rootView);
            if (stvMatchRewardTip == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewFinder.findChildViewById(id, rootView);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_call_price;
            TextView tvCallPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvCallPrice == null) {
                break missingId;
            }

            id = R.id.tv_reward_call;
            TextView tvRewardCall = ViewFinder.findChildViewById(id, rootView);
            if (tvRewardCall == null) {
                break missingId;
            }

            id = R.id.tv_reward_call_price;
            TextView tvRewardCallPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvRewardCallPrice == null) {
                break missingId;
            }

            // Reached only when all 17 children were found; the ConstraintLayout cast on the root
            // is the last check made.
            return new LayoutMakeCallBinding((ConstraintLayout) rootView, connectionWaitTv, countryTv, declineBtn, ivGander, ivNewLabel, ivVipTag, llAge, pickupBtn, remoteAvatarImg, remoteImg, remoteNameTv, stvCallType, stvMatchRewardTip, tvAge, tvCallPrice, tvRewardCall, tvRewardCallPrice);
        }
        // Turns the int id back into its full resource name (package, type and entry) for the
        // message; id still holds the value set just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding is never built with a missing view, which keeps every
        // @NonNull field true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
