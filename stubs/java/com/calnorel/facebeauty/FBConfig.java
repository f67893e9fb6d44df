/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * where its resources are fetched from and where they are kept on the device.
 */
package com.calnorel.facebeauty;

import android.content.Context;

import java.io.File;

public class FBConfig {
    /** Base URL of the resource server; set by the caller or by a successful online auth. */
    public static String resourceUrl = "";
    /** The resource folder set by the caller, used when isResourcePathCustomised. */
    public static String resourcePath = "";
    public static boolean isResourcePathCustomised = false;

    public static String getResourcePath(Context context) {
        if (isResourcePathCustomised) {
            return resourcePath;
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + "facebeauty";
    }

    public static String getLicensePath(Context context) {
        return getResourcePath(context) + File.separator + "license";
    }

    public static String getMakeupPath(Context context) {
        return getResourcePath(context) + File.separator + "makeup";
    }

    public static String getFilterPath(Context context) {
        return getResourcePath(context) + File.separator + "filter";
    }

    public static String getStickerPath(Context context) {
        return getResourcePath(context) + File.separator + "sticker";
    }

    public static String getMaskPath(Context context) {
        return getResourcePath(context) + File.separator + "mask";
    }

    public static String getGiftPath(Context context) {
        return getResourcePath(context) + File.separator + "gift";
    }

    public static String getWatermarkPath(Context context) {
        return getResourcePath(context) + File.separator + "watermark";
    }

    public static String getAvatarPath(Context context) {
        return getResourcePath(context) + File.separator + "3d_effect";
    }

    public static String getAISegEffectPath(Context context) {
        return getResourcePath(context) + File.separator + "aiseg_effect";
    }

    public static String getGestureEffectPath(Context context) {
        return getResourcePath(context) + File.separator + "gesture_effect";
    }

    public static String getStylePath(Context context) {
        return getResourcePath(context) + File.separator + "style";
    }

    public static String getChromaKeyingPath(Context context) {
        return getResourcePath(context) + File.separator + "gsseg_effect";
    }
}
