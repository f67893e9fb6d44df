/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.util;

public class DeviceLevelConfig {
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MIDDLE = 1;
    public static final int LEVEL_HIGH = 2;

    /** The level that DeviceLevelUtils.judgeDeviceLevel found last (low until then). */
    public static int DEVICE_LEVEL = LEVEL_LOW;
}
