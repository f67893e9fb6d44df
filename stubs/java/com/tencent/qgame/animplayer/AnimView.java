/* Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by the registry): only the members the app calls; no video decoding. */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

/**
 * Plays a VAP file in name only: a readable file starts and completes at once, anything else
 * fails, and the listener hears it as VAP would tell it.
 */
public class AnimView extends FrameLayout {
    /** VAP's error type for a file that can't be read. */
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.FIT_XY;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void startPlay(File file) {
        IAnimListener listener = animListener;
        if (listener == null) return;
        if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
            listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read");
            return;
        }
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onVideoDestroy();
    }
}
