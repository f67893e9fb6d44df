/* Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by the registry): only the members the app calls; no video decoding. */
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
