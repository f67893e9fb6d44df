/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.util;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceLevelUtils {
    private static final long GB = 1024L * 1024L * 1024L;

    /** Judges the device from its memory and cores, keeps the level in DeviceLevelConfig and returns it. */
    public static int judgeDeviceLevel(Context context) {
        long totalMemory = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMemory = info.totalMem;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        int level;
        if (totalMemory >= 6 * GB && cores >= 8) {
            level = DeviceLevelConfig.LEVEL_HIGH;
        } else if (totalMemory >= 4 * GB && cores >= 4) {
            level = DeviceLevelConfig.LEVEL_MIDDLE;
        } else {
            level = DeviceLevelConfig.LEVEL_LOW;
        }
        DeviceLevelConfig.DEVICE_LEVEL = level;
        return level;
    }
}
