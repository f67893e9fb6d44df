/* Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by the registry): only the members the app calls; no video decoding. */
package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
    void onVideoStart();

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
