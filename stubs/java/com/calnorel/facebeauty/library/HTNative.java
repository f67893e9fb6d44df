/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * its native renderer. Licences are checked by the SDK's own native code, which is not here, so
 * no licence is ever accepted: authorisation answers -1 (invalid licence), no AI processor loads,
 * no renderer initialises, and frames pass through unchanged. The effect settings are accepted
 * and have no effect.
 */
package com.calnorel.facebeauty.library;

import android.content.Context;

import com.calnorel.facebeauty.model.FBFaceDetectionReport;
import com.calnorel.facebeauty.model.FBPoseDetectionReport;

public class HTNative {
    /** The code for an invalid licence. */
    private static final int INVALID_LICENSE = -1;

    public static int authorizeSDK(String license, Context context, String resourcePath) {
        return INVALID_LICENSE;
    }

    public static int authorizeSDKByDeviceNum(String license, Context context, String resourcePath, String deviceNum) {
        return INVALID_LICENSE;
    }

    public static String getVersion() {
        return "";
    }

    public static String getVersionCode() {
        return "";
    }

    public static boolean loadAIProcessor(int type) {
        return false;
    }

    public static void removeAIProcessor(int type) {
    }

    public static void setPortraitMattingUseGPUEnable(boolean enable) {
    }

    public static void setHairMattingUseGPUEnable(boolean enable) {
    }

    public static void setHandDetectUseGPUEnable(boolean enable) {
    }

    public static void setBodyDetectUseGPUEnable(boolean enable) {
    }

    public static void setPerformancePriorityEnable(boolean enable) {
    }

    public static void setFaceDetectionDistanceLevel(int level) {
    }

    public static void setFaceDetecionCPUPowersaveEnable(boolean enable) {
    }

    public static void setExtremeLimitEnable(boolean enable) {
    }

    public static boolean initImageRenderer(int format, int width, int height, int rotation, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return false;
    }

    public static void releaseImageRenderer() {
    }

    public static boolean initBufferRenderer(int format, int width, int height, int rotation, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return false;
    }

    public static void releaseBufferRenderer() {
    }

    public static boolean initTextureRenderer(int width, int height, int rotation, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return false;
    }

    public static void releaseTextureRenderer() {
    }

    public static boolean initTextureOESRenderer(int width, int height, int rotation, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return false;
    }

    public static void releaseTextureOESRenderer() {
    }

    /** The image stays as it is. */
    public static void processImage(byte[] imageBuffer) {
    }

    /** The frame stays as it is. */
    public static void processBuffer(byte[] bufferData) {
    }

    /** The input texture is the output. */
    public static int processTexture(int textureId) {
        return textureId;
    }

    /** The input texture is the output. */
    public static int processTextureOES(int textureId) {
        return textureId;
    }

    public static void setFilter(int filterType, String filterPath, int filterStrength) {
    }

    public static void setStyle(String stylePath, int styleLevel) {
    }

    public static void setBeauty(int beautyType, int beautyValue) {
    }

    public static void setMakeup(int makeupType, String makeupPath, String makeupStrength) {
    }

    public static void setReshape(int reshapeType, int reshapeValue) {
    }

    public static void setBodyBeauty(int beautyType, int beautyValue) {
    }

    public static void setHairStyling(int hairStylingType, int hairStylingValue) {
    }

    public static void setARItem(int arType, String arItem) {
    }

    public static void setPortraitMattingEffect(String effect) {
    }

    public static void setGestureEffect(String effect) {
    }

    public static void setChromaKeyingScene(String sceneName) {
    }

    public static void setChromaKeyingParams(int keyingColor, int keyingLevel) {
    }

    public static void setChromaKeyingCurtain(String resourcePath) {
    }

    public static void setFaceDetectorType(int faceDetectorType) {
    }

    public static String getParam(String key, String defaultValue) {
        return defaultValue;
    }

    public static void setTransparencyRenderEnable(boolean enable) {
    }

    public static void setWatermarkTransparency(int transparency) {
    }

    public static void setWatermarkParam(float id, float left, float top, float p4, float p5, float p6, float p7, float p8) {
    }

    public static void setRenderEnable(boolean enable) {
    }

    /** No renderer runs, so no body is seen. */
    public static int isFullBody() {
        return 0;
    }

    /** No renderer runs, so no face is tracked. */
    public static int isTracking() {
        return 0;
    }

    public static FBFaceDetectionReport[] getFaceDetectionReport() {
        return new FBFaceDetectionReport[0];
    }

    public static FBPoseDetectionReport[] getPoseDetectionReport() {
        return new FBPoseDetectionReport[0];
    }
}
