/*
 * Implements the sticker module by forwarding each call to one lazily built MaskController, which
 * loads masks, clears stickers, takes CV results and is released last. The controller is built
 * from RenderMgr's context and its isUseVk flag on first use, and loadMask receives this object as
 * its StickerHost.
 */
package com.cm.beauty.sticker

import app.sticker.MaskController
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.sticker.DetectRect
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.galravan.camera.cv.CMCVInfo
import java.io.File
import kotlin.jvm.Volatile

class StickerModuleImpl : IStickerModule(), StickerHost {
    /**
     * Built on first access, so a removeModule call made before anything is loaded still creates
     * the controller just to release it.
     */
    val stickerAuthProxy by lazy {
        MaskController(RenderMgr.context, RenderMgr.isUseVk())
    }

    interface GestureCallback {
        fun onGestureDetected(faceId: String, rect: DetectRect)
        fun onGestureLost()
    }

    var gestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null


    @Volatile
    private var detecting = false

    private val gestureDetectedListener by lazy {
        object : GestureCallback {
            override fun onGestureDetected(faceId: String, rect: DetectRect) {
                if (gestureCallback != null) {
                    gestureCallback!!.onFaceDetected(faceId, rect)
                }
            }

            override fun onGestureLost() {}
        }
    }

    /**
     * 添加贴纸模型资源
     */
    override fun addMaskModel(faceMaskFilePath: File, callback: MaskLoadCallback) {
        stickerAuthProxy.loadMask(faceMaskFilePath, callback, this)
    }

    /**
     * 清空贴纸列表
     */
    override fun clear() {
        stickerAuthProxy.clearStickers()
    }

    /**
     * 从render管理器移除贴纸Module
     */
    override fun removeModule() {
        // Stickers are cleared and the base class removal runs before release, so the controller
        // is freed only after the module has left the render manager.
        stickerAuthProxy.clearStickers()
        super.removeModule()
        stickerAuthProxy.release()
    }

    override fun setMMCVInfo(cmcvInfo: CMCVInfo?) {
        stickerAuthProxy.updateCVInfo(cmcvInfo)
    }
}
