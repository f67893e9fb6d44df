/*
 * Video player view built on StandardGSYVideoPlayer with its own layout, a full-size thumbnail
 * holder, and touch gestures turned off. Prepare, error and completion events from the player are
 * forwarded to an optional OnPlayerListener after the base handling runs. The thumbnail view is
 * kept in a field and mounted into thumbLayout, which the constructor looks up once in the layout
 * named by getLayoutId.
 */
package com.dalsavan.app.ui.video;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsavan.social.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public OnPlayerListener playerListener = null;

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Found in the layout returned by getLayoutId; the null checks in the thumbnail methods
        // cover the case where the view is absent.
        thumbLayout = findViewById(R.id.thumb_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void setThumbImageView(View view) {
        // Keeps the view so getThumbImageView returns it, then mounts it in thumbLayout.
        thumbImageView = view;
        resolveThumbImage(view);
    }

    @Override
    public View getThumbImageView() {
        return thumbImageView;
    }

    @Override
    public final void clearThumbImageView() {
        if (thumbLayout != null) {
            thumbLayout.removeAllViews();
        }
    }

    @Override
    public RelativeLayout getThumbImageViewLayout() {
        return thumbLayout;
    }

    @Override
    public final void resolveThumbImage(View thumbImageView) {
        if (thumbLayout != null) {
            // Clearing first keeps at most one thumbnail in the holder.
            thumbLayout.removeAllViews();
            thumbLayout.addView(thumbImageView);
            // getLayoutParams is non-null here because addView has just given the child layout
            // params; -1 is MATCH_PARENT, so the thumbnail fills thumbLayout in both directions.
            ViewGroup.LayoutParams params = thumbImageView.getLayoutParams();
            params.height = -1;
            params.width = -1;
            thumbImageView.setLayoutParams(params);
        }
    }

    public View thumbImageView;
    public final RelativeLayout thumbLayout;

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Callbacks for the host; onError2 carries none of the what or extra codes that onError
     * receives.
     */
    public interface OnPlayerListener {
        void onError2();

        void onCompletion();

        void onPrepared();
    }


    @Override
    public final void onPrepared() {
        super.onPrepared();

        if (playerListener != null) {
            playerListener.onPrepared();
        }
    }

    @Override
    public final void onError(int what, int extra) {
        super.onError(what, extra);
        if (playerListener != null) {
            playerListener.onError2();
        }
    }


    /**
     * Double-tap, down, move and up handlers do nothing, so gestures on the surface are ignored.
     */
    @Override
    public final void touchDoubleUp(MotionEvent e) {
        // do nothing
    }

    @Override
    public final void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // do nothing
    }

    @Override
    public final void touchSurfaceDown(float x, float y) {
        // do nothing
    }

    @Override
    public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Runs the base logic, then clears the three flags it may set, so a drag never turns into
        // a seek, a volume change or a brightness change.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public final void touchSurfaceUp() {
        // do nothing
    }

    @Override
    public final void releaseVideos() {
        super.releaseVideos();
        // Also releases the shared GSYVideoManager player, not just the superclass's player.
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    @Override
    public final void onAutoCompletion() {
        super.onAutoCompletion();
        Log.d("TAG", "onAutoCompletion:111 ");
        // This and onCompletion both forward to the listener's onCompletion, so the listener is
        // called once for each of the two paths that fires.
        if (playerListener != null) {
            playerListener.onCompletion();
        }
    }

    @Override
    public final void onCompletion() {
        super.onCompletion();

        Log.d("TAG", "onCompletion:111 ");
        if (playerListener != null) {
            playerListener.onCompletion();
        }
    }
}
