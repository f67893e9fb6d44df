/*
 * Wraps a HandGesture detector behind three synchronized methods. loadModel stores the path,
 * creates the detector if needed and loads a non-empty path, and initDetector creates the detector
 * and replays the stored path. detect copies the current rotation, flip and type fields into
 * params and runs one frame.
 */
package app.face;

import android.text.TextUtils;

import com.fenvarex.MMFrame;
import com.fenvarex.handgesture.HandGesture;
import com.fenvarex.handgesture.HandGestureInfo;
import com.fenvarex.handgesture.HandGestureParams;

public final class HandGestureProcessor {
    public int rotateDegree;
    public HandGestureParams params;
    public HandGesture detector;
    public String modelPath;
    public boolean flipped = false;
    public int gestureType;
    public int restoreDegree;

    /**
     * params must already be set, as HandGestureDefaults does, or this throws
     * NullPointerException.
     */
    public synchronized HandGestureInfo detect(MMFrame mmFrame) {
        params.restore_degree_ = restoreDegree;
        params.rotate_degree_ = rotateDegree;
        params.fliped_show_ = flipped;
        params.handgesture_type_ = gestureType;
        HandGestureInfo result = new HandGestureInfo();
        // With no detector yet, the new result is dropped and null is returned.
        if (detector != null) {
            detector.ProcessFrame(mmFrame, params, result);
            return result;
        }
        return null;
    }

    public synchronized void initDetector() {
        if (detector == null) {
            detector = new HandGesture();
        }
        if (!TextUtils.isEmpty(modelPath)) {
            loadModel(modelPath);
        }
    }

    public synchronized void loadModel(String path) {
        modelPath = path;
        if (detector == null) {
            detector = new HandGesture();
        }
        if (!TextUtils.isEmpty(path)) {
            detector.LoadModel(path);
        }
    }
}
