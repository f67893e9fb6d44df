/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * lays out the resource folders under the resource path (the SDK's bundled resources are not
 * here to copy).
 */
package com.calnorel.facebeauty.common;

import android.content.Context;

import com.calnorel.facebeauty.FBConfig;

import java.io.File;

public class FBResource {

    public static void copyAll(Context context) {
        String[] folders = {
                FBConfig.getLicensePath(context), FBConfig.getMakeupPath(context), FBConfig.getFilterPath(context),
                FBConfig.getStickerPath(context), FBConfig.getMaskPath(context), FBConfig.getGiftPath(context),
                FBConfig.getWatermarkPath(context), FBConfig.getAvatarPath(context), FBConfig.getAISegEffectPath(context),
                FBConfig.getGestureEffectPath(context), FBConfig.getStylePath(context), FBConfig.getChromaKeyingPath(context)};
        for (String folder : folders) {
            new File(folder).mkdirs();
        }
    }
}
