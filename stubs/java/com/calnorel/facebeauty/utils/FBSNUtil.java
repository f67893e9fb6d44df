/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * the device number used for device-number authorisation.
 */
package com.calnorel.facebeauty.utils;

import android.content.Context;
import android.provider.Settings;

public class FBSNUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
