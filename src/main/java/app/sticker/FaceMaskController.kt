/*
 * Turns a sticker package folder into a MaskModel, hands it to the LightningEngineFilter and sets
 * up hand-gesture or object detection for it. loadMask reads params.txt or params.json, prepends
 * Sticker entries built from lookup filters, face masks and distortions, and fills in file paths.
 * It then drops the previous DetectManager, clears engine stickers, sets the Animoji face-rig
 * flag, picks a detection mode, creates a DetectManager with the lazily built listeners and sets
 * the caller's detecting flag. Last, it posts the model, or null when loading failed, to the main
 * thread. ObjectDetectCallback reads and writes this controller's boxes and gestureDetected flag.
 */
package app.sticker

import android.content.Context
import android.text.TextUtils
import app.camera.effect.FilterChainSupplier
import app.dispatch.TaskRunnable
import app.gesture.FileNameFactory
import beauty.render.AuthFileProvider
import com.cm.beauty.sticker.StickerModuleImpl
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.log.CMLog
import com.galravan.baseutil.thread.CMMainThreadExecutor
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.galravan.camera.cv.CMCVBoxes
import com.galravan.camera.cv.CMCVInfo
import com.galravan.camera.cv.detect.DetectManager
import com.galravan.camera.cv.detect.IDetectManager
import com.galravan.camera.mask.LightningEngineFilter
import com.galravan.camera.mask.Mask
import com.galravan.camera.mask.MaskModel
import com.galravan.camera.mask.Sticker
import com.galravan.camera.util.FacerigHelper
import com.galravan.camera.util.JsonUtil
import java.io.File

/**
 * 默认贴纸相关的实现
 */
class FaceMaskController(
    val engineFilter: LightningEngineFilter?,
    gestureDetectedListener: StickerModuleImpl.GestureCallback
) : MaskController() {
    /**
     * Reused by ObjectDetectCallback to carry each frame's filtered boxes to the engine; emptyBox
     * is sent instead when no box passes.
     */
    val mmBox by lazy { CMCVBoxes() }
    val emptyBox by lazy { CMCVBoxes() }
    /**
     * ObjectDetectListenerFactory serves as the lazy initializer, so one ObjectDetectCallback
     * bound to this controller and the gesture callback is built on first access.
     */
    val objectDetectedListener by lazy(ObjectDetectListenerFactory(this, gestureDetectedListener))
    /**
     * Built once by FilterChainSupplier and cast to IGestureDetectListener when registered in
     * loadMask.
     */
    val gestureDetectedDistatchListener by lazy(FilterChainSupplier(this, 2))
    val gestureDetector = FileNameFactory.INSTANCE
    /**
     * Set true when a frame has a valid gesture box and false when a later frame has no results,
     * so onGestureLost fires only once per gesture.
     */
    var gestureDetected: Boolean = false
    var maskCallback: MaskLoadCallback? = null
    /**
     * Null until loadMask creates one for a model whose modelType is not 6; while null,
     * updateMMCVInfo and release do nothing.
     */
    var detectManager: DetectManager? = null
    override fun clearStickers() {
        engineFilter?.clearAllEngineStickerModel()
    }


    override fun updateMMCVInfo(cvInfo: CMCVInfo?) {
        detectManager?.setMMCVInfo(cvInfo)
    }

    override fun release() {
        detectManager?.release()
        // Clearing the reference makes the next loadMask build a fresh DetectManager.
        detectManager = null
    }

    /**
     * The `listener` and `engineFilter` must be non-null whenever a model is parsed, as both are
     * dereferenced with `!!` on that path.
     */
    override fun loadMask(faceMaskFilePath: File, callback: MaskLoadCallback, listener: StickerModuleImpl?) {
        maskCallback = callback
        val context: Context = AppContext.getContext()
        var maskModel: MaskModel? = null
        if (faceMaskFilePath.exists()) {
            // For a folder "/x/pkg" this is "/x/pkg/params.txt".
            var metaDataPath = "${faceMaskFilePath.path}/params.txt"
            // When params.txt does not exist, params.json is read instead.
            if (!File(metaDataPath).exists()) {
                metaDataPath = faceMaskFilePath.path + "/params.json"
            }
            val mask = JsonUtil.getInstance().jsonStringFromFile(context, metaDataPath)
            // An empty or null file content leaves maskModel null, so null is posted at the end.
            if (!TextUtils.isEmpty(mask)) {
                // A parse failure is logged and maskModel stays null.
                try {
                    maskModel = JsonUtil.getInstance().fromJson(mask, MaskModel::class.java)
                } catch (e: Throwable) {
                    CMLog.printErrStackTrace("VideoFaceUtils", e)
                }

                if (maskModel != null) {
                    // A list is needed because the loops below insert into it at index 0.
                    if (maskModel.stickers == null) {
                        maskModel.stickers = ArrayList()
                    }

                    if (!TextUtils.isEmpty(maskModel.sound)) {
                        // The sound name is relative to the package, e.g. "a.mp3" becomes
                        // "/x/pkg/a.mp3".
                        maskModel.soundPath = "${faceMaskFilePath.path}/${maskModel.sound}"
                    }

                    maskModel.folderPath = faceMaskFilePath.path
                    if (maskModel.lookUpFilters != null) {
                        // Each insert goes to index 0, so the final list is distortions, then
                        // masks, then lookups, each group in reverse order, followed by the
                        // stickers from the JSON.
                        for (lookUp in maskModel.lookUpFilters) {
                            lookUp.lookupPath = faceMaskFilePath.path + "/" + lookUp.folder + "/lookup.png"
                            val sticker = Sticker()
                            sticker.stickerType = "FACE_LOOK_UP_TYPE"
                            sticker.triggerType = lookUp.triggerType
                            sticker.lookUpModel = lookUp
                            sticker.hiddenTriggerType = lookUp.hiddenTriggerType
                            maskModel.stickers.add(0, sticker)
                        }
                    }

                    if (maskModel.masks != null) {
                        for (maskStruct in maskModel.masks) {
                            // A mask whose metadata.json is missing or has no landmarks is skipped
                            // and gets no sticker.
                            val maskmetaDataPath = faceMaskFilePath.path + "/" + maskStruct.folder + "/metadata.json"
                            val maskItemStr = JsonUtil.getInstance().jsonStringFromFile(context, maskmetaDataPath)
                            val maskLm = JsonUtil.getInstance().fromJson(maskItemStr, Mask::class.java)
                            if (maskLm != null && maskLm.landmarks != null) {
                                maskStruct.landmarks = maskLm.landmarks
                                maskStruct.texturePath = faceMaskFilePath.path + "/" + maskStruct.folder + "/texture.png"
                                val sticker = Sticker()
                                sticker.stickerType = "FACE_MASK_TYPE"
                                sticker.triggerType = maskStruct.triggerType
                                sticker.hiddenTriggerType = maskStruct.hiddenTriggerType
                                sticker.mask = maskStruct
                                maskModel.stickers.add(0, sticker)
                            }
                        }
                    }
                    // Distortion stickers get no stickerType, and the scale and wrap values are
                    // overwritten per entry, so the last distortion's values win.
                    if (maskModel.distortionList != null) {
                        for (ds in maskModel.distortionList) {
                            val maskmetaDataPath = faceMaskFilePath.path + "/" + ds.folder
                            val sticker = Sticker()
                            sticker.triggerType = ds.triggerType
                            sticker.hiddenTriggerType = ds.hiddenTriggerType
                            sticker.mask = ds
                            maskModel.stickers.add(0, sticker)
                            maskModel.faceScale = ds.strength
                            maskModel.faceFacialFeatureScale = ds.strengthB
                            maskModel.wrapType = ds.type
                        }
                    }
                    // Runs over every sticker, including the ones generated above.
                    for (item in maskModel.stickers) {
                        item.frameRate = maskModel.frameRate
                        item.imageFolderPath = faceMaskFilePath.path
                        // The 3D path is the package's parent folder, e.g. "/x/pkg" gives "/x".
                        if (!TextUtils.isEmpty(item.layerType) && item.layerType == "3d") {
                            // 表示需要将道具添加到3D引擎中进行渲染
                            // xengine的模型路径需要截取一些
                            maskModel.xengineEsPath = faceMaskFilePath.getParent()
                        }
                        // A nonzero pitch shift replaces the model's mode, so the last sticker
                        // with one wins.
                        if (item.additionalInfo != null) {
                            val pitchShift: Int = item.additionalInfo.soundPitchShift
                            if (pitchShift != 0) {
                                maskModel.soundPitchMode = pitchShift
                            }
                        }
                    }
                    if (maskModel.effectList != null) {
                        for (effectModel in maskModel.effectList) {
                            effectModel.imageFolderPath = faceMaskFilePath.path
                        }
                    }

                }
            }
        }

        // The old detection and engine stickers are torn down before the new model is added.
        if (maskModel != null) {
            release()
            engineFilter?.clearAllEngineStickerModel()


            // 是否使用Animoji驱动？
            if (maskModel.additionalInfo != null) {
                val additionalInfo = maskModel.additionalInfo
                if (additionalInfo.isAnimojiDetectEnable) {
                    FacerigHelper.setUseAnimojiFaceRig(true)
                } else {
                    FacerigHelper.setUseAnimojiFaceRig(false)
                }
            } else {
                FacerigHelper.setUseAnimojiFaceRig(false)
            }


            // 是否有手势识别,默认给false，只要有一个时机是true的，则为true
            var isHandGestureEnable = false
            var isObjectupEnable = false
            var mHandGestureType = -1

            // 判断 是否有 多时机/多手势

            for (model in maskModel.stickers) {
                // 有触发时机才需要判断
                if (model.objectTriggerType != null && !isObjectupEnable && !isHandGestureEnable) {
                    isHandGestureEnable = model.isUseHandGestureDetectNewVersion
                    if (isHandGestureEnable) {
                        // 多手势
                        mHandGestureType = model.handGestureType
                    } else {
                        isObjectupEnable = true
                    }
                }
            }

            // Distortion triggers are consulted only when no sticker chose a mode.
            if (!isObjectupEnable && !isHandGestureEnable) {
                if (maskModel.distortionList != null) {
                    for (d in maskModel.distortionList) {
                        if (d.objectTriggerType != null) {
                            isObjectupEnable = true
                            break
                        }
                    }
                }
            }

            // additionalInfo can still turn object detection on even when hand gesture is on.
            if (!isObjectupEnable) {
                if (maskModel.additionalInfo != null) {
                    isObjectupEnable = maskModel.additionalInfo.isObjectDetectEnable
                }
            }

            val fileUtils = AuthFileProvider.getInstance()
            // A false `a()` yields false without calling `o`; the result goes to the engine with
            // the model.
            var ret = if (!fileUtils.a()) false else fileUtils.o(fileUtils.g)

            engineFilter!!.add3DMaskModel(maskModel, ret)

            // [0] 总开关, [1] 手势识别, [2] 物体识别, [3] 手势类型
            var detectMode = intArrayOf(
                1,
                if (isHandGestureEnable) 1 else 0,
                if (isObjectupEnable) 1 else 0,
                mHandGestureType
            )

            // 类型 6 不启动检测
            if (maskModel.modelType != 6) {
                if (detectManager == null) {
                    detectManager = DetectManager()
                }
                // Hand gesture takes priority: with both flags set only gesture detection starts,
                // and the listeners are registered even when neither starts.
                if (detectMode[1] == 1) {
                    detectManager!!.setHandGestureType(detectMode[3])
                    detectManager!!.startGestureDetect()
                } else if (detectMode[2] == 1) {
                    detectManager!!.startObjectDetect()
                }

                // 物体识别结果回调
                detectManager!!.registerObjectDetectListener(objectDetectedListener as IDetectManager.IObjectDetectListener)
                // 手势识别结果回调
                detectManager!!.registerGestureDetectListener(gestureDetectedDistatchListener as IDetectManager.IGestureDetectListener)
            }

            var detecting = false
            // detectMode[0] is always 1, so detecting depends only on the AuthFileProvider check.
            if (detectMode[0] == 1) {
                val authUtils = AuthFileProvider.getInstance()
                if (if (!authUtils.a()) false else authUtils.i(authUtils.g)) {
                    detecting = true
                }
            }
            listener!!.detecting = detecting
        }

        // Posted whether or not loading succeeded; maskModel is null when the folder is missing or
        // parsing failed.
        CMMainThreadExecutor.post(TaskRunnable(22, this, maskModel));
    }
}
