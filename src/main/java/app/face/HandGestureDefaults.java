package app.face;

import com.fenvarex.handgesture.HandGestureParams;

public abstract class HandGestureDefaults {
    /** Shared processor preset: zero degrees, no flip, gesture type 0 and fresh params. */
    public static final HandGestureProcessor DEFAULTS;

    static {
        // Built once when the class loads. Every user shares this instance, so changing its fields
        // affects all of them.
        HandGestureProcessor processor = new HandGestureProcessor();
        processor.restoreDegree = 0;
        processor.rotateDegree = 0;
        processor.flipped = false;
        processor.params = new HandGestureParams();
        processor.gestureType = 0;
        DEFAULTS = processor;
    }
}
