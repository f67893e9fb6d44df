/*
 * Entry point for the beauty SDK, shared as one lazily created instance. It authorizes the SDK
 * through HTNative, either offline from a license name or online through FBNet followed by native
 * authorization, and every auth path writes its outcome into one shared InitInfo that
 * getAuthResult reads later. It builds download URLs from FBConfig.resourceUrl and local
 * directories from FBConfig. It sets up image, buffer or texture renderers, creating an offscreen
 * EGL pbuffer when the calling thread has no current EGL context, and passes frames and effect
 * settings straight to HTNative. Callers authorize first, then init a renderer, process frames and
 * set effects, and finally release the same kind of renderer; until an init or auth method runs,
 * applicationContext is null.
 */
package com.calnorel.facebeauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.calnorel.facebeauty.common.FBResource;
import com.calnorel.facebeauty.egl.FBEGLPBuffer;
import com.calnorel.facebeauty.library.HTNative;
import com.calnorel.facebeauty.model.FBAICompositionResult;
import com.calnorel.facebeauty.model.FBAIEnum;
import com.calnorel.facebeauty.model.FBFaceDetectionReport;
import com.calnorel.facebeauty.model.FBFormatEnum;
import com.calnorel.facebeauty.model.FBHandDetectionReport;
import com.calnorel.facebeauty.model.FBPoseDetectionReport;
import com.calnorel.facebeauty.model.FBPrompt;
import com.calnorel.facebeauty.model.FBRotationEnum;
import com.calnorel.facebeauty.model.InitInfo;
import com.calnorel.facebeauty.net.AuthResult;
import com.calnorel.facebeauty.net.AuthResultData;
import com.calnorel.facebeauty.net.FBNet;
import com.calnorel.facebeauty.net.SNAuthResult;
import com.calnorel.facebeauty.net.SNAuthResultData;
import com.calnorel.facebeauty.utils.FBBitmapUtil;
import com.calnorel.facebeauty.utils.FBSNUtil;

import java.io.File;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

@Keep
public class FBEffect {
    /**
     * Log tag; getAuthResult is the only method that uses it.
     */
    private final String TAG = "FBEffectLog";
    /**
     * Assigned by every init and auth method from context.getApplicationContext(), so the stored
     * reference is the application context rather than the caller's Context.
     */
    private Context applicationContext;
    /**
     * One result object shared by all auth paths: each call overwrites its code, and sometimes its
     * toast. The sync methods return this same object, so a later auth call also changes an
     * InitInfo that was returned earlier.
     */
    private final InitInfo initInfo = new InitInfo();
    /**
     * Sent to FBNet.auth. The values "sn" and "sgn" switch authOnline to device-number
     * authorization. The network callbacks read this field when they run, not when the request
     * starts.
     */
    private String networkNode = "cn";
    private boolean initBitmapRenderer = false;
    /**
     * Offscreen EGL surface that the init*Renderer methods create only when no context is current.
     * releaseImageRenderer and releaseBufferRenderer destroy it and set it to null, and the next
     * init recreates it.
     */
    private FBEGLPBuffer HTEGLPBuffer = new FBEGLPBuffer();

    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile FBEffect instance;

    private FBEffect() {
    }

    @Keep
    public static FBEffect shareInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (FBEffect.class) {
                if (instance == null) {
                    instance = new FBEffect();
                }
            }
        }
        return instance;
    }

    public String getMakeupUrl() {
        // resourceUrl is joined with no separator added, so it is expected to end with "/".
        return FBConfig.resourceUrl + "makeup/";
    }

    /**
     * Maps types 0 to 6 to makeup subfolders of the resource URL. For example, type 3 gives
     * resourceUrl + "makeup/eyeshadow/". Any other type returns "" rather than the base URL.
     */
    public String getMakeupUrl(int makeupType) {
        String suffixUrl = "";
        switch (makeupType) {
            case 0:
                suffixUrl = "makeup/lipstick/";
                break;
            case 1:
                suffixUrl = "makeup/eyebrow/";
                break;
            case 2:
                suffixUrl = "makeup/blush/";
                break;
            case 3:
                suffixUrl = "makeup/eyeshadow/";
                break;
            case 4:
                suffixUrl = "makeup/eyeline/";
                break;
            case 5:
                suffixUrl = "makeup/eyelash/";
                break;
            case 6:
                suffixUrl = "makeup/pupils/";
                break;
            default:
                return "";
        }
        return FBConfig.resourceUrl + suffixUrl;
    }

    public String getMakeupPath() {
        return FBConfig.getMakeupPath(applicationContext);
    }

    /**
     * Uses the same 0 to 6 numbering as getMakeupUrl(int). The suffix starts with "/" because it
     * is appended to a directory path, so type 5 gives the makeup path + "/eyelash". Out-of-range
     * types return "".
     */
    public String getMakeupPath(int makeupType) {
        String suffixPath = "";
        switch (makeupType) {
            case 0:
                suffixPath = "/lipstick";
                break;
            case 1:
                suffixPath = "/eyebrow";
                break;
            case 2:
                suffixPath = "/blush";
                break;
            case 3:
                suffixPath = "/eyeshadow";
                break;
            case 4:
                suffixPath = "/eyeline";
                break;
            case 5:
                suffixPath = "/eyelash";
                break;
            case 6:
                suffixPath = "/pupils";
                break;
            default:
                return "";
        }
        return FBConfig.getMakeupPath(applicationContext) + suffixPath;
    }

    @Keep
    public String getFilterUrl() {
        return FBConfig.resourceUrl + "filter/";
    }

    @Keep
    public String getFilterPath() {
        return FBConfig.getFilterPath(applicationContext);
    }

    /**
     * arType 0 to 4 selects sticker, mask, gift, watermark or 3d_effect. Any other value falls
     * through and returns the bare resource URL.
     */
    @Keep
    public String getARItemUrlBy(int arType) {
        String arUrl = FBConfig.resourceUrl;
        switch (arType) {
            case 0:
                arUrl += "sticker/";
                break;
            case 1:
                arUrl += "mask/";
                break;
            case 2:
                arUrl += "gift/";
                break;
            case 3:
                arUrl += "watermark/";
                break;
            case 4:
                arUrl += "3d_effect/";
                break;
        }
        return arUrl;
    }

    /**
     * Uses the same arType numbering as getARItemUrlBy. Type 4 maps to FBConfig.getAvatarPath,
     * which pairs with the "3d_effect/" URL.
     */
    @Keep
    public String getARItemPathBy(int arType) {
        String arUrl = FBConfig.resourceUrl;
        switch (arType) {
            case 0:
                arUrl = FBConfig.getStickerPath(applicationContext);
                break;
            case 1:
                arUrl = FBConfig.getMaskPath(applicationContext);
                break;
            case 2:
                arUrl = FBConfig.getGiftPath(applicationContext);
                break;
            case 3:
                arUrl = FBConfig.getWatermarkPath(applicationContext);
                break;
            case 4:
                arUrl = FBConfig.getAvatarPath(applicationContext);
                break;
        }
        return arUrl;
    }

    @Keep
    public String getAISegEffectUrl() {
        return FBConfig.resourceUrl + "aiseg_effect/";
    }

    @Keep
    public String getAISegEffectPath() {
        return FBConfig.getAISegEffectPath(applicationContext);
    }

    @Keep
    public String getGestureEffectUrl() {
        return FBConfig.resourceUrl + "gesture_effect/";
    }

    @Keep
    public String getGestureEffectPath() {
        return FBConfig.getGestureEffectPath(applicationContext);
    }

    @Keep
    public String getStyleUrl() {
        return FBConfig.resourceUrl + "style/";
    }

    @Keep
    public String getStylePath() {
        return FBConfig.getStylePath(applicationContext);
    }

    @Keep
    public String getChromaKeyingUrl() {
        // Chroma keying resources live under the "gsseg_effect/" folder, not a folder named after
        // the method.
        return FBConfig.resourceUrl + "gsseg_effect/";
    }

    @Keep
    public String getChromaKeyingPath() {
        return FBConfig.getChromaKeyingPath(applicationContext);
    }

    @Keep
    public String getResourceUrl() {
        return FBConfig.resourceUrl;
    }

    /**
     * Synchronous init. It stores the context, copies bundled resources, sets the native toast and
     * authorizes natively with licenseName, then loads the two AI processors. The processors load
     * after authorization, and because || short-circuits, AINeonHair is not tried when AINeonFace
     * fails.
     */
    @Keep
    public InitInfo initFaceBeauty(@NonNull Context context, @NonNull String licenseName) {
        applicationContext = context.getApplicationContext();
        FBResource.copyAll(applicationContext);
        initInfo.setToast(FBPrompt.NativeToast);

        int code = HTNative.authorizeSDK(licenseName, applicationContext, FBConfig.getResourcePath(applicationContext));
        // -6: a required AI processor could not be loaded
        if (!loadAIProcessor(FBAIEnum.AINeonFace.getValue()) || !loadAIProcessor(FBAIEnum.AINeonHair.getValue())) {
            code = -6;
        }
        initInfo.setCode(code);
        return initInfo;
    }

    /**
     * Asynchronous init through FBNet. Each call ends in exactly one of onInitSuccess or
     * onInitFailure, decided by whether the final code is 1, 2 or 3.
     */
    @Keep
    public void initFaceBeauty(@NonNull Context context, @NonNull String licenseName, @NonNull final InitCallback callback) {
        applicationContext = context.getApplicationContext();
        applicationContext.getResources().getDisplayMetrics();
        FBResource.copyAll(applicationContext);
        FBNet.getInstance().auth(licenseName, networkNode, new FBNet.HTNetCallback() {
            @Override
            public void failure() {
                // When the network request fails, native authorization runs with a null license
                // instead of licenseName. AI processors are not loaded on this path, so it can
                // never produce -6.
                initInfo.setCode(HTNative.authorizeSDK(null, applicationContext, FBConfig.getResourcePath(applicationContext)));
                if (initInfo.getCode() == 1 || initInfo.getCode() == 2 || initInfo.getCode() == 3) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure();
                }
            }

            @Override
            public void success(int code, String result) {
                switch (code) {
                    case 200:
                        Gson gson = new Gson();
                        // The response string and AuthResult.class are passed to gson.fromJson, and only
                        // its data part is used.
                        AuthResultData authResultData = gson.fromJson(result, AuthResult.class).getData();
                        initInfo.setToast(authResultData.getPrompt());
                        // resourceUrl is filled only while empty, so a URL set through
                        // setResourceUrl before auth takes precedence over the server's.
                        if (FBConfig.resourceUrl.isEmpty()) {
                            FBConfig.resourceUrl = authResultData.getUrl();
                        }
                        // Authorizes with the license from the server response. The processor
                        // check that follows can then replace a successful code with -6.
                        code = HTNative.authorizeSDK(authResultData.getLicense(), applicationContext, FBConfig.getResourcePath(applicationContext));
                        if (!loadAIProcessor(FBAIEnum.AINeonFace.getValue()) || !loadAIProcessor(FBAIEnum.AINeonHair.getValue())) {
                            code = -6;
                        }
                        initInfo.setCode(code);
                        break;
                    // Non-200 responses map to fixed codes without calling native code: 401→-1,
                    // 402→-4, 403→-2, 404→-8, 405→-3, 406→-7.
                    case 401:
                        initInfo.setCode(-1);
                        break;
                    case 402:
                        initInfo.setCode(-4);
                        break;
                    case 403:
                        initInfo.setCode(-2);
                        break;
                    case 404:
                        initInfo.setCode(-8);
                        break;
                    case 405:
                        initInfo.setCode(-3);
                        break;
                    case 406:
                        initInfo.setCode(-7);
                        break;
                    default:
                        // Any other response code falls back to native authorization with a null
                        // license, the same as a network failure.
                        initInfo.setCode(HTNative.authorizeSDK(null, applicationContext, FBConfig.getResourcePath(applicationContext)));
                        break;
                }
                // Only 1, 2 and 3 count as success, so -6 and every mapped negative code go to
                // onInitFailure.
                if (initInfo.getCode() == 1 || initInfo.getCode() == 2 || initInfo.getCode() == 3) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure();
                }
            }
        });
    }

    /**
     * Same steps as the synchronous initFaceBeauty, but no AI processors are loaded, so the code
     * is always the raw native result and never -6.
     */
    @Keep
    public InitInfo authOffline(@NonNull Context context, @NonNull String licenseName) {
        applicationContext = context.getApplicationContext();
        FBResource.copyAll(applicationContext);
        initInfo.setToast(FBPrompt.NativeToast);
        initInfo.setCode(HTNative.authorizeSDK(licenseName, applicationContext, FBConfig.getResourcePath(applicationContext)));
        return initInfo;
    }

    /**
     * Online auth that, unlike initFaceBeauty, never loads AI processors. For the "sn" and "sgn"
     * nodes it uses device-number authorization keyed by FBSNUtil.getAndroidId.
     */
    @Keep
    public void authOnline(@NonNull Context context, @NonNull String licenseName, @NonNull final InitCallback callback) {
        applicationContext = context.getApplicationContext();
        applicationContext.getResources().getDisplayMetrics();
        // For "sn" or "sgn", a non-empty cache.lic in the license directory lets authorization
        // finish without a request. It then returns before FBResource.copyAll, so resources are
        // not copied on that path.
        if ("sn".equals(networkNode) || "sgn".equals(networkNode)) {
            String licensePath = FBConfig.getLicensePath(context);
            File licenseDir = new File(licensePath);
            File licenseFile = new File(licensePath, "cache.lic");
            // a cached device license allows authorizing without the network
            if (licenseDir.exists() && licenseFile.exists() && licenseFile.length() != 0) {
                // Passes a null license so native code works from its own state, plus the Android
                // ID as the device number. The callback fires synchronously, before authOnline
                // returns.
                initInfo.setCode(HTNative.authorizeSDKByDeviceNum(null, applicationContext, FBConfig.getResourcePath(applicationContext), FBSNUtil.getAndroidId(applicationContext)));
                if (initInfo.getCode() == 1 || initInfo.getCode() == 2 || initInfo.getCode() == 3) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure();
                }
                return;
            }
        }
        FBResource.copyAll(applicationContext);
        FBNet.getInstance().auth(licenseName, networkNode, new FBNet.HTNetCallback() {
            @Override
            public void failure() {
                // A network failure falls back to null-license authorization, choosing the
                // device-number or plain variant by networkNode at the time the callback runs.
                if ("sn".equals(networkNode) || "sgn".equals(networkNode)) {
                    initInfo.setCode(HTNative.authorizeSDKByDeviceNum(null, applicationContext, FBConfig.getResourcePath(applicationContext), FBSNUtil.getAndroidId(applicationContext)));
                } else {
                    initInfo.setCode(HTNative.authorizeSDK(null, applicationContext, FBConfig.getResourcePath(applicationContext)));
                }
                if (initInfo.getCode() == 1 || initInfo.getCode() == 2 || initInfo.getCode() == 3) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure();
                }
            }

            @Override
            public void success(int code, String result) {
                Log.i("FBEffect", "code = " + code);
                switch (code) {
                    case 200:
                        // The "sn"/"sgn" body is read as SNAuthResult. This branch never sets the
                        // toast, so initInfo keeps whatever toast an earlier call left.
                        if ("sn".equals(networkNode) || "sgn".equals(networkNode)) {
                            Gson gson = new Gson();
                            SNAuthResultData sNAuthResultData = gson.fromJson(result, SNAuthResult.class).getData();
                            if (FBConfig.resourceUrl.isEmpty()) {
                                FBConfig.resourceUrl = sNAuthResultData.getUrl();
                            }
                            initInfo.setCode(HTNative.authorizeSDKByDeviceNum(sNAuthResultData.getLicense(), applicationContext, FBConfig.getResourcePath(applicationContext), FBSNUtil.getAndroidId(applicationContext)));
                        } else {
                            Gson gson = new Gson();
                            AuthResultData authResultData = gson.fromJson(result, AuthResult.class).getData();
                            initInfo.setToast(authResultData.getPrompt());
                            // Same only-if-empty rule as initFaceBeauty, so a URL configured
                            // beforehand is kept.
                            if (FBConfig.resourceUrl.isEmpty()) {
                                FBConfig.resourceUrl = authResultData.getUrl();
                            }
                            initInfo.setCode(HTNative.authorizeSDK(authResultData.getLicense(), applicationContext, FBConfig.getResourcePath(applicationContext)));
                        }
                        break;
                    // Same code mapping as initFaceBeauty: 401→-1, 402→-4, 403→-2, 404→-8, 405→-3,
                    // 406→-7.
                    case 401:
                        initInfo.setCode(-1);
                        break;
                    case 402:
                        initInfo.setCode(-4);
                        break;
                    case 403:
                        initInfo.setCode(-2);
                        break;
                    case 404:
                        initInfo.setCode(-8);
                        break;
                    case 405:
                        initInfo.setCode(-3);
                        break;
                    case 406:
                        initInfo.setCode(-7);
                        break;
                    default:
                        // Unlisted response codes fall back to null-license authorization,
                        // choosing the variant by node as in failure().
                        if ("sn".equals(networkNode) || "sgn".equals(networkNode)) {
                            initInfo.setCode(HTNative.authorizeSDKByDeviceNum(null, applicationContext, FBConfig.getResourcePath(applicationContext), FBSNUtil.getAndroidId(applicationContext)));
                        } else {
                            initInfo.setCode(HTNative.authorizeSDK(null, applicationContext, FBConfig.getResourcePath(applicationContext)));
                        }
                        break;
                }
                // Success again means code 1, 2 or 3. Nothing in authOnline can produce -6.
                if (initInfo.getCode() == 1 || initInfo.getCode() == 2 || initInfo.getCode() == 3) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure();
                }
            }
        });
    }

    /**
     * Must be called before an auth method to take effect. Because the callbacks read the field,
     * changing it while a request is in flight changes which branch the response takes.
     */
    @Keep
    public void setAuthNetworkNode(@NonNull String node) {
        networkNode = node;
    }

    @Keep
    public int getAuthResult() {
        Log.i(TAG, "FaceBeauty auth result: " + initInfo.getCode());
        return initInfo.getCode();
    }

    @Keep
    public String getVersion() {
        return HTNative.getVersion();
    }

    @Keep
    public String getVersionCode() {
        return HTNative.getVersionCode();
    }

    public Context getContext() {
        return applicationContext;
    }

    /**
     * Sets FBConfig.resourcePath and also marks it as customised, which the FBConfig path getters
     * can take into account.
     */
    @Keep
    public void setReourcePath(String path) {
        FBConfig.resourcePath = path;
        FBConfig.isResourcePathCustomised = true;
    }

    /**
     * Only takes effect for auth if set before the online response arrives, because auth fills
     * resourceUrl only while it is empty.
     */
    @Keep
    public void setResourceUrl(String url) {
        FBConfig.resourceUrl = url;
    }

    /**
     * Returns HTNative's success flag. initFaceBeauty relies on this result to decide on -6.
     */
    @Keep
    public boolean loadAIProcessor(int type) {
        return HTNative.loadAIProcessor(type);
    }

    public void removeAIProcessor(int type) {
        HTNative.removeAIProcessor(type);
    }

    @Keep
    public void setPortraitMattingUseGPUEnable(boolean enable) {
        HTNative.setPortraitMattingUseGPUEnable(enable);
    }

    @Keep
    public void setHairMattingUseGPUEnable(boolean enable) {
        HTNative.setHairMattingUseGPUEnable(enable);
    }

    @Keep
    public void setHandDetectUseGPUEnable(boolean enable) {
        HTNative.setHandDetectUseGPUEnable(enable);
    }

    @Keep
    public void setBodyDetectUseGPUEnable(boolean enable) {
        HTNative.setBodyDetectUseGPUEnable(enable);
    }

    @Keep
    public void setPerformancePriorityEnable(boolean performancePriority) {
        HTNative.setPerformancePriorityEnable(performancePriority);
    }

    @Keep
    public void setFaceDetectionDistanceLevel(int level) {
        HTNative.setFaceDetectionDistanceLevel(level);
    }

    @Keep
    public void setFaceDetectionCPUPowersaveEnable(boolean cpuPowerSave) {
        HTNative.setFaceDetecionCPUPowersaveEnable(cpuPowerSave);
    }

    @Keep
    public void setExtremeLimitEnable(boolean enable) {
        HTNative.setExtremeLimitEnable(enable);
    }

    /**
     * Behaves exactly like initImageRenderer, including the pbuffer setup.
     */
    @Keep
    public boolean initBitmapRenderer(FBFormatEnum formatEnum, int width, int height, FBRotationEnum rotationEnum, boolean exchangeSizeOnRotate, int deviceOrientation) {
        // Checks the calling thread's current EGL context. A pbuffer of width×height is created
        // only when there is none, so a caller already on a GL thread keeps its own context.
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        if (egl10.eglGetCurrentContext() == EGL10.EGL_NO_CONTEXT) {
            if (HTEGLPBuffer == null) {
                HTEGLPBuffer = new FBEGLPBuffer();
            }
            HTEGLPBuffer.initEGL(width, height);
        }
        // The native renderer is initialised after the EGL step, so a context is current when it
        // starts.
        return HTNative.initImageRenderer(formatEnum.getValue(), width, height, rotationEnum.getValue(), exchangeSizeOnRotate, deviceOrientation);
    }

    @Keep
    public boolean initImageRenderer(FBFormatEnum formatEnum, int width, int height, FBRotationEnum rotationEnum, boolean exchangeSizeOnRotate, int deviceOrientation) {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        if (egl10.eglGetCurrentContext() == EGL10.EGL_NO_CONTEXT) {
            if (HTEGLPBuffer == null) {
                HTEGLPBuffer = new FBEGLPBuffer();
            }
            HTEGLPBuffer.initEGL(width, height);
        }
        return HTNative.initImageRenderer(formatEnum.getValue(), width, height, rotationEnum.getValue(), exchangeSizeOnRotate, deviceOrientation);
    }

    /**
     * The native renderer is released before the pbuffer is destroyed, so that step runs while the
     * EGL surface still exists. Nulling the field makes the next init create a new pbuffer.
     */
    @Keep
    public void releaseImageRenderer() {
        HTNative.releaseImageRenderer();
        if (HTEGLPBuffer != null) {
            HTEGLPBuffer.destroy();
            HTEGLPBuffer = null;
        }
    }

    /**
     * Uses the same pbuffer rule as initImageRenderer, sharing the single HTEGLPBuffer field.
     */
    @Keep
    public boolean initBufferRenderer(FBFormatEnum formatEnum, int width, int height, FBRotationEnum rotationEnum, boolean exchangeSizeOnRotate, int deviceOrientation) {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        if (egl10.eglGetCurrentContext() == EGL10.EGL_NO_CONTEXT) {
            if (HTEGLPBuffer == null) {
                HTEGLPBuffer = new FBEGLPBuffer();
            }
            HTEGLPBuffer.initEGL(width, height);
        }
        return HTNative.initBufferRenderer(formatEnum.getValue(), width, height, rotationEnum.getValue(), exchangeSizeOnRotate, deviceOrientation);
    }

    /**
     * Destroys the shared pbuffer, so releasing the buffer renderer also removes the surface that
     * an image renderer started from this instance was using.
     */
    @Keep
    public void releaseBufferRenderer() {
        HTNative.releaseBufferRenderer();
        if (HTEGLPBuffer != null) {
            HTEGLPBuffer.destroy();
            HTEGLPBuffer = null;
        }
    }

    /**
     * Never creates a pbuffer: the caller must already have a GL context current on this thread.
     */
    @Keep
    public boolean initTextureRenderer(int width, int height, FBRotationEnum rotationEnum, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return HTNative.initTextureRenderer(width, height, rotationEnum.getValue(), exchangeSizeOnRotate, deviceOrientation);
    }

    @Keep
    public void releaseTextureRenderer() {
        HTNative.releaseTextureRenderer();
    }

    /**
     * Same requirement as initTextureRenderer, for OES texture input.
     */
    @Keep
    public boolean initTextureOESRenderer(int width, int height, FBRotationEnum rotationEnum, boolean exchangeSizeOnRotate, int deviceOrientation) {
        return HTNative.initTextureOESRenderer(width, height, rotationEnum.getValue(), exchangeSizeOnRotate, deviceOrientation);
    }

    @Keep
    public void releaseTextureOESRenderer() {
        HTNative.releaseTextureOESRenderer();
    }

    @Keep
    public void processImage(byte[] imageBuffer) {
        HTNative.processImage(imageBuffer);
    }

    /**
     * Returns the texture id that HTNative hands back for the processed frame.
     */
    @Keep
    public int processTextureOES(int textureId) {
        return HTNative.processTextureOES(textureId);
    }
    @Keep
    public Bitmap processBitmap(final Bitmap iBitmap) {
        // The bitmap is turned into an RGBA byte array, so the image renderer should be
        // initialised with a matching format and the bitmap's width and height.
        byte[] imageBuffer = FBBitmapUtil.bitmapToRgba(iBitmap);
        processImage(imageBuffer);
        // The output is built from the same array after processImage, so the effect shows only
        // through processImage writing into that buffer. The input bitmap itself is left untouched
        // by this method.
        Bitmap oBitmap = FBBitmapUtil.bitmapFromRgba(iBitmap.getWidth(), iBitmap.getHeight(), imageBuffer);
        return oBitmap;
    }

    /**
     * Delegates to releaseImageRenderer, so it also destroys and nulls the shared pbuffer.
     */
    @Keep
    public void releaseBitmapRenderer() {
        releaseImageRenderer();
    }

    @Keep
    public int processTexture(int texureId) {
        return HTNative.processTexture(texureId);
    }

    @Keep
    public void processBuffer(byte[] bufferData) {
        HTNative.processBuffer(bufferData);
    }

    @Keep
    public void setFilter(int filterType, String filterPath) {
        // Uses a fixed filter strength of 50 when none is given.
        HTNative.setFilter(filterType, filterPath, 50);
    }

    @Keep
    public void setFilter(int filterType, String filterPath, int filterStrength) {
        HTNative.setFilter(filterType, filterPath, filterStrength);
    }

    @Keep
    public void setStyle(String stylePath, int styleLevel) {
        HTNative.setStyle(stylePath, styleLevel);
    }

    @Keep
    public void setBeauty(int beautyType, int beautyValue) {
        HTNative.setBeauty(beautyType, beautyValue);
    }

    public void setMakeup(int makeupType, String makeupPath, String makeupStrength) {
        // The makeup strength is passed to native code as a String, unparsed.
        HTNative.setMakeup(makeupType, makeupPath, makeupStrength);
    }

    @Keep
    public void setReshape(int reshapeType, int reshapeValue) {
        HTNative.setReshape(reshapeType, reshapeValue);
    }

    public void setBodyBeauty(int beautyType, int beautyValue) {
        HTNative.setBodyBeauty(beautyType, beautyValue);
    }

    @Keep
    public void setHairStyling(int hairStylingType, int hairStylingValue) {
        HTNative.setHairStyling(hairStylingType, hairStylingValue);
    }

    @Keep
    public void setARItem(int arType, String arItem) {
        HTNative.setARItem(arType, arItem);
    }

    @Keep
    public void setAISegEffect(String aisegEffect) {
        HTNative.setPortraitMattingEffect(aisegEffect);
    }

    @Keep
    public void setGestureEffect(String gestureEffect) {
        HTNative.setGestureEffect(gestureEffect);
    }

    @Keep
    public void setChromaKeyingScene(String sceneName) {
        HTNative.setChromaKeyingScene(sceneName);
    }

    @Keep
    public void setChromaKeyingParams(int keyingColor, int keyingLevel) {
        HTNative.setChromaKeyingParams(keyingColor, keyingLevel);
    }

    @Keep
    public void setChromaKeyingCurtain(String resourcePath) {
        HTNative.setChromaKeyingCurtain(resourcePath);
    }

    @Keep
    public void setFaceDetectorType(int faceDetectorType) {
        HTNative.setFaceDetectorType(faceDetectorType);
    }

    public String getParam(String key, String defaultValue) {
        return HTNative.getParam(key, defaultValue);
    }

    @Keep
    public void setTransparencyRenderEnable(boolean transparencyRenderEnable) {
        HTNative.setTransparencyRenderEnable(transparencyRenderEnable);
    }

    public void setWatermarkTransparency(int watermarkTransparency) {
        HTNative.setWatermarkTransparency(watermarkTransparency);
    }

    @Keep
    public void setWatermarkParam(float id, float left, float top, float p4, float p5, float p6, float p7, float p8) {
        // All eight values go through to native code unchanged, in this order.
        HTNative.setWatermarkParam(id, left, top, p4, p5, p6, p7, p8);
    }

    @Keep
    public void setRenderEnable(boolean enable) {
        HTNative.setRenderEnable(enable);
    }

    @Keep
    public int isFullBody() {
        return HTNative.isFullBody();
    }

    @Keep
    public FBFaceDetectionReport[] getFaceDetectionReport() {
        // The report array comes straight from HTNative, with no copying or filtering here.
        return HTNative.getFaceDetectionReport();
    }

    @Keep
    public FBHandDetectionReport[] getHandDetectionReport() {
        return null;
    }

    public FBPoseDetectionReport[] getBodyDetectionReport() {
        // Body detection is served by the native pose report.
        return HTNative.getPoseDetectionReport();
    }

    @Keep
    public int isTracking() {
        return HTNative.isTracking();
    }

    @Keep
    public FBAICompositionResult getAICompostionResult() {
        return null;
    }

    @Keep
    public void setAICompositionEnable(boolean enable) {

    }


    /**
     * Receives the outcome of initFaceBeauty and authOnline with a callback. Exactly one method is
     * called per auth attempt, chosen by whether the final code is 1, 2 or 3.
     */
    @Keep
    public interface InitCallback {
        void onInitSuccess();
        void onInitFailure();
    }


}
