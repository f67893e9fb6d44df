/*
 * Supplies GiftLayout with the views and animations for gift banners. bindView fills a new view
 * and starts a running count. updateView adds each merged gift's count to that total. isSameGift
 * decides which gifts are merged. Every GiftIdentify is cast to GiftItem, so any other
 * implementation throws ClassCastException. copyGift returns a clone, or null if cloning is
 * refused.
 */
package app.gift;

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
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;

import giftbean.GiftItem;

public final class GiftViewAdapter implements GiftLayout.GiftAdapter {
  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final AnimationSet getOutAnimation() {
    // Loaded with the application context from BaseApp.instance; the cast needs R.anim.gift_out to
    // have a set as its root, or it throws ClassCastException.
    return (AnimationSet) AnimationUtils.loadAnimation(BaseApp.instance, R.anim.gift_out);
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final void onGiftStart(GiftIdentify giftIdentify) {
    GiftItem giftItem = (GiftItem) giftIdentify;
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final View bindView(View view, GiftIdentify giftIdentify) {
    GiftItem giftItem = (GiftItem) giftIdentify;
    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
    TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
    ((CircularImageView) view.findViewById(R.id.rivUserAvatar)).setImageURI(giftItem.avatarUrl);
    ((TextView) view.findViewById(R.id.tvGiftSendUserName)).setText(giftItem.senderName);
    // The amount is shown as "x" followed by the count, so a count of 3 reads "x3".
    textView.setText("x" + giftItem.count);
    // Seeds the running total that updateView adds later counts to.
    giftItem.shownCount = giftItem.count;
    roundedImageView.setImageURI(giftItem.giftUrl);
    return view;
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final void playEnterAnimation(View view) {
    TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
    TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(view.getContext(), R.anim.gift_in);
    TranslateAnimation translateAnimation2 = (TranslateAnimation) AnimationUtils.loadAnimation(view.getContext(), R.anim.gift_in);
    // The whole view slides in with gift_in while the amount text shrinks from 1.6x to 1x over 400
    // ms with overshoot, the same pop that updateView plays.
    view.startAnimation(translateAnimation);
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "scaleX", 1.6f, 1.0f);
    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, "scaleY", 1.6f, 1.0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(400L);
    animatorSet.setInterpolator(new OvershootInterpolator());
    animatorSet.playTogether(ofFloat, ofFloat2);
    animatorSet.start();
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final boolean isSameGift(GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
    GiftItem giftItem = (GiftItem) giftIdentify;
    GiftItem giftItem2 = (GiftItem) giftIdentify2;
    // Gifts merge only when both giftId and comboId match; the same gift under a different comboId
    // counts as different.
    return giftItem.giftId == giftItem2.giftId && giftItem.comboId == giftItem2.comboId;
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final void onGiftEnd(GiftIdentify giftIdentify) {
    GiftItem giftItem = (GiftItem) giftIdentify;
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final GiftItem copyGift(GiftIdentify giftIdentify) {
    GiftItem giftItem = (GiftItem) giftIdentify;
    try {
      // On CloneNotSupportedException the stack trace is printed and null is returned, so callers
      // must handle null rather than an exception.
      return (GiftItem) giftItem.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override // com.dalsavan.app.ui.gift.view.GiftLayout.GiftAdapter
  public final View updateView(View view, GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
    GiftItem giftItem = (GiftItem) giftIdentify;
    GiftItem giftItem2 = (GiftItem) giftIdentify2;
    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_gift);
    TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
    ((CircularImageView) view.findViewById(R.id.rivUserAvatar)).setImageURI(giftItem.avatarUrl);
    ((TextView) view.findViewById(R.id.tvGiftSendUserName)).setText(giftItem.senderName);
    // Adds the incoming count to the total already shown: shownCount 3 plus count 2 displays "x5"
    // and stores 5. All values come from the first argument.
    int i = giftItem.shownCount + giftItem.count;
    textView.setText("x" + i);
    roundedImageView.setImageURI(giftItem.giftUrl);
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "scaleX", 1.6f, 1.0f);
    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, "scaleY", 1.6f, 1.0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(400L);
    animatorSet.setInterpolator(new OvershootInterpolator());
    animatorSet.playTogether(ofFloat, ofFloat2);
    animatorSet.start();
    // Stored after the text is set, so the next merge continues from the displayed total.
    giftItem.shownCount = i;
    return view;
  }
}
