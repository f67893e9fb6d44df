/*
 * Fills and animates gift views for GiftLayout from GiftRecord data. bindNewGiftView fills a fresh
 * view and records the count it shows. updateGiftView adds a record's count to the count already
 * shown and pops the amount label. startInAnimation slides the view in. isSameGift decides which
 * records match by gift and sender ids, and copyGift clones records. Every method casts its
 * GiftIdentify arguments to GiftRecord, so any other implementation throws ClassCastException.
 */
package app.gift.grid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dalsavan.app.ui.gift.bean.GiftIdentify;
import com.dalsavan.app.ui.gift.view.GiftLayout;
import com.dalsavan.common.BaseApp;
import com.dalsavan.imageloader.AppImageView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;

import app.gift.model.GiftRecord;

public final class GiftViewAdapter implements GiftLayout.GiftAdapter {
    @Override
    public final void onGiftAdded(GiftIdentify giftIdentify) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
    }

    @Override
    public final AnimationSet outAnimation() {
        // Loads gift_out from the application on every call; the cast requires the
        // resource's root to be a set.
        return (AnimationSet) AnimationUtils.loadAnimation(BaseApp.instance, R.anim.gift_out);
    }

    @Override
    public final GiftRecord copyGift(GiftIdentify giftIdentify) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
        GiftRecord copy;
        try {
            // Returns null after printing the stack trace when cloning is not supported, so the
            // caller gets no copy instead of an exception.
            copy = (GiftRecord) giftRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            copy = null;
        }
        return copy;
    }

    @Override
    public final View updateGiftView(View view, GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
        GiftRecord giftRecord2 = (GiftRecord) giftIdentify2;
        AppImageView appImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
        TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
        ((CircularImageView) view.findViewById(R.id.rivUserAvatar)).setImageURI(giftRecord.senderAvatar);
        ((TextView) view.findViewById(R.id.tvGiftSendUserName)).setText(giftRecord.senderName);
        // Running total: for example, shownCount 3 plus a new count of 2 shows x5, and 5 is
        // written back so the next update adds to it.
        int i = giftRecord.shownCount + giftRecord.count;
        textView.setText("x" + i);
        appImageView.setImageURI(giftRecord.giftImage);
        // The label starts at 1.6 times its size and shrinks to normal over 400 ms, overshooting
        // slightly before it settles.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{1.6f, 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{1.6f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
        animatorSet.start();
        // This changes the passed record, so the same record object must come back on later
        // updates for the total to keep growing.
        giftRecord.shownCount = i;
        return view;
    }

    @Override
    public final void onGiftRemoved(GiftIdentify giftIdentify) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
    }

    @Override
    public final View bindNewGiftView(View view, GiftIdentify giftIdentify) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
        AppImageView appImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
        TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
        ((CircularImageView) view.findViewById(R.id.rivUserAvatar)).setImageURI(giftRecord.senderAvatar);
        ((TextView) view.findViewById(R.id.tvGiftSendUserName)).setText(giftRecord.senderName);
        textView.setText("x" + giftRecord.count);
        // Sets the starting total that updateGiftView adds to.
        giftRecord.shownCount = giftRecord.count;
        appImageView.setImageURI(giftRecord.giftImage);
        return view;
    }

    @Override
    public final void startInAnimation(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
        RoundedImageView appImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
        // Each call loads a new instance from gift_in; the whole view slides in while the amount
        // label gets the same pop as in updateGiftView.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(view.getContext(), R.anim.gift_in);
        TranslateAnimation translateAnimation2 = (TranslateAnimation) AnimationUtils.loadAnimation(view.getContext(), R.anim.gift_in);
        view.startAnimation(translateAnimation);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{1.6f, 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{1.6f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
        animatorSet.start();
    }

    @Override
    public final boolean isSameGift(GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
        GiftRecord giftRecord = (GiftRecord) giftIdentify;
        GiftRecord giftRecord2 = (GiftRecord) giftIdentify2;
        // Both the gift id and the sender id must match; the same gift from a different sender
        // gives false.
        if (giftRecord.giftId == giftRecord2.giftId && giftRecord.senderId == giftRecord2.senderId) {
            return true;
        }
        return false;
    }
}
