/*
 * Plays a one-shot slide-in, hold and fade-out on a banner layout, given the layout, a text view
 * and a start offset. The constructor only stores its arguments and run does all the work, so it
 * can be posted to a view's queue. Any mode other than 0 does nothing.
 */
package app.call;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.HideViewRunnable;
import com.dalsavan.app.ui.callvideo.HideOnAnimationEndListener;

/**
 * Mode 0 slides in a LinearLayout banner, holds it, then fades it out. Wrong types throw
 * ClassCastException. (The other mode, which stood for the render engine's own callback, is gone:
 * nothing in the app creates it.)
 */
public final class ViewAnimationRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    /**
     * Horizontal start position for the slide; the banner travels from here to translationX 0.
     */
    public final float startOffset;
    public final Object target;

    public ViewAnimationRunnable(Object target, Object payload, float offset, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.startOffset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        final float offset = this.startOffset;
        final Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                final LinearLayout linearLayout = (LinearLayout) target;
                final TextView textView = (TextView) payload;
                // 0 is View.VISIBLE; the banner has to be shown before it can slide in.
                linearLayout.setVisibility(0);
                textView.post(new HideViewRunnable(textView, 4));
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(linearLayout, "translationX", new float[]{offset, 0.0f});
                translationAnimator.setDuration(200L);
                translationAnimator.setInterpolator(new DecelerateInterpolator());
                // Animates a bare 0 to 1 value with no target or listener, so it only holds the
                // banner still between the slide and the fade.
                ValueAnimator showAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                showAnimator.setDuration(4000L);
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(linearLayout, "alpha", new float[]{1.0f, 0.0f});
                hideAnimator.setDuration(500L);
                hideAnimator.setInterpolator(new LinearInterpolator());
                hideAnimator.addListener(new HideOnAnimationEndListener(linearLayout));
                AnimatorSet enqueueAnimator = new AnimatorSet();
                // Played back to back: a 200 ms slide, a 4000 ms hold and a 500 ms fade, so the
                // banner is on screen for about 4700 ms before the end listener runs.
                enqueueAnimator.playSequentially(new Animator[]{translationAnimator, showAnimator, hideAnimator});
                enqueueAnimator.start();
                return;
            default:
                return;
        }
    }
}
