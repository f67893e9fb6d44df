/* Stand-in for GSYVideoPlayer (CarGuo), not served by the registries: only the members the app calls, over android.media.MediaPlayer. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
