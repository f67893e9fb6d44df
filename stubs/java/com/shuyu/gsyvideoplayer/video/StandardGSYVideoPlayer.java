/* Stand-in for GSYVideoPlayer (CarGuo), not served by the registries: only the members the app calls, over android.media.MediaPlayer. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/** Plays its URL with MediaPlayer and reports progress once a second; shows no video surface. */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedLockFull;
    protected boolean mThumbPlay;
    protected String mPlayTag = "";
    protected String mUrl;
    protected boolean mCache;
    protected boolean mStartAfterPrepared = true;
    protected TextView mTitleTextView;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private MediaPlayer mMediaPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer == null) return;
            long position = mMediaPlayer.getCurrentPosition();
            long duration = mMediaPlayer.getDuration();
            if (mGSYVideoProgressListener != null && duration > 0) {
                // Secondary progress is always 0 here; the library reports the buffered percentage
                // there.
                mGSYVideoProgressListener.onProgress(position * 100 / duration, 0, position, duration);
            }
            if (mMediaPlayer.isPlaying()) mHandler.postDelayed(this, 1000);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
        mTitleTextView = new TextView(context);
    }

    /**
     * Gives 0, so nothing is inflated unless a subclass overrides it; the library's standard
     * player returns its own control layout.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The cache flag is only stored; no proxy cache is set up, unlike the library.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        if (title != null) mTitleTextView.setText(title);
        return true;
    }

    /**
     * Cache path and headers are ignored.
     */
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, java.util.Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void startPlayLogic() {
        releasePlayer();
        if (mUrl == null) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        mMediaPlayer = new MediaPlayer();
        GSYVideoManager.instance().setMediaPlayer(mMediaPlayer);
        mCurrentState = CURRENT_STATE_PREPAREING;
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mStartAfterPrepared) {
                mp.start();
                mCurrentState = CURRENT_STATE_PLAYING;
            } else {
                mCurrentState = CURRENT_STATE_PAUSE;
            }
            onPrepared();
            mHandler.post(mProgressTask);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTask);
            mProgressTask.run();
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            onAutoCompletion();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    public void onPrepared() {
    }

    public void onError(int what, int extra) {
        releasePlayer();
        mCurrentState = CURRENT_STATE_ERROR;
    }

    public void onAutoCompletion() {
    }

    public void onCompletion() {
        releasePlayer();
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            mHandler.removeCallbacks(mProgressTask);
        }
    }

    public void onVideoResume() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            mHandler.post(mProgressTask);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void release() {
        releaseVideos();
    }

    public void releaseVideos() {
        releasePlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Always this view: the stub never opens a fullscreen copy, which the library would return
     * here.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Thumbnails are dropped and their getters give null, where the library shows the thumbnail
     * over the player.
     */
    public void setThumbImageView(View view) {
    }

    public View getThumbImageView() {
        return null;
    }

    public void clearThumbImageView() {
    }

    public RelativeLayout getThumbImageViewLayout() {
        return null;
    }

    protected void resolveThumbImage(View thumb) {
    }

    /**
     * These touch hooks are empty and the stub itself never calls them; the library seeks and
     * changes volume or brightness from them.
     */
    protected void touchDoubleUp(MotionEvent e) {
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void touchSurfaceDown(float x, float y) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
        mChangeVolume = !mChangePosition;
        mBrightness = false;
    }

    protected void touchSurfaceUp() {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }
}
