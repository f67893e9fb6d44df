/* Stand-in for libpag (com.tencent.tav:libpag is served, but its native renderer does not load on the JVM under Robolectric): only the members the app calls; nothing is decoded or drawn. */
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain view that plays the effect file set on it: it shows nothing, and tells its listeners that the effect
 * started and, after the effect's length, that it ended; pausing before then cancels it. A path that does not load
 * is cancelled at once.
 */
public class PAGImageView extends View {
    /** How long an effect plays here, with no file to read its length from. */
    static final long DURATION_MS = 2000;

    private final List<PAGImageViewListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private String path;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    public boolean setPath(String path) {
        this.path = path;
        return PAGFile.Load(path) != null;
    }

    /** Nothing is drawn, so there is nothing to fit. */
    public void setScaleMode(int scaleMode) {
    }

    public void addListener(PAGImageViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (playing) return;
        if (PAGFile.Load(path) == null) {
            for (PAGImageViewListener listener : listeners) listener.onAnimationCancel(this);
            return;
        }
        playing = true;
        for (PAGImageViewListener listener : listeners) listener.onAnimationStart(this);
        main.postDelayed(end, DURATION_MS);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        main.removeCallbacks(end);
        for (PAGImageViewListener listener : listeners) listener.onAnimationCancel(this);
    }

    private void end() {
        if (!playing) return;
        playing = false;
        for (PAGImageViewListener listener : listeners) listener.onAnimationEnd(this);
    }
}
