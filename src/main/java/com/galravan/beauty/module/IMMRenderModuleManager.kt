/*
 * Declares the contract for a render manager that takes frames as OES textures, other textures,
 * raw byte buffers or MMRenderFrameParams bundles, runs them through registered modules and
 * returns an Int. For the OES path, that Int is documented as a processed texture the caller must
 * recycle. Callers prepare modules with optional gesture, face, body and model-status callbacks,
 * and add or remove IModule instances. They then tear everything down with destroyModuleChain or
 * release. Nested interfaces carry detection results back to the caller.
 */
package com.galravan.beauty.module

import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.sticker.DetectRect
import com.fenvarex.SingleFaceInfo
import com.fenvarex.miverel.MiveRelPostInfo

interface IMMRenderModuleManager {
    /**
     * 线上渲染接口,由于内部自动判断数据源类型,在surface的onDrawFrameGLES线程使用
     *
     * @param filterWidth 渲染的宽度，一般来说这个宽度会跟视图一致
     *
     * @param filterHeight 渲染的高度，一般来说这个高度会跟视图一致
     *
     * @param rotation        顺时针的角度,标识SDK应该渲染一个标准的正向的图像
     *                        需要客户传入对图像进行顺时针旋转的角度
     *
     * @return 返回处理完成的纹理,需要自行回收
     */
    fun renderOESFrame(
            textureId: Int,
            filterWidth: Int,
            filterHeight: Int,
            rotation: Int,
            isFlipX: Boolean,
            isMirror: Boolean = false
    ): Int

    /**
     * Takes a texture id like renderOESFrame, but has an isFlipY flag, defaulting to false, in
     * place of isMirror.
     */
    fun renderFrame(
            textureId: Int,
            filterWidth: Int,
            filterHeight: Int,
            rotation: Int,
            isFlipX: Boolean,
            isFlipY: Boolean = false
    ): Int

    /**
     * 离线渲染接口
     */
    fun renderFrame(
            params: MMRenderFrameParams,
            isAddCallback: Boolean = false
    ): Int

    /**
     * Pairs an existing texture id with an MMRenderFrameParams, so the bundle's sizes and format
     * accompany that texture.
     */
    fun renderFrame(
            textureId: Int,
            params: MMRenderFrameParams
    ): Int

    /**
     * Takes raw frame bytes with explicit size, rotation, frame type and camera facing instead of
     * a prepared MMRenderFrameParams. Like the params overload, isAddCallback defaults to false.
     */
    fun renderFrame(
            frameData: ByteArray,
            width: Int,
            height: Int,
            rotationDegrees: Int,
            frameType: Int,
            isFrontCamera: Boolean,
            isAddCallback: Boolean = false
    ): Int

    /**
     * 是否是静态图片
     *
     * @param isStaticImg 是否是静态图片
     */
    fun detectStaticPic(isStaticImg: Boolean)

    /**
     * 准备所需要的模块
     */
    fun prepare(
            isSticker: Boolean,
            detectGestureCallback: IDetectGestureCallback? = null,
            detectFaceCallback: IDetectFaceCallback? = null,
            detectMiveRelCallback: IDetectBodyCallback? = null
    )

    /**
     * The three prepare overloads differ only in whether they also accept a body callback or a
     * CVModelStatusListener.
     */
    fun prepare(
            isSticker: Boolean,
            detectGestureCallback: IDetectGestureCallback? = null,
            detectFaceCallback: IDetectFaceCallback? = null
    )

    /**
     * @param listener 模型初始化状态回调接口
     **/
    fun prepare(
            isSticker: Boolean,
            listener: CVModelStatusListener? = null,
            detectGestureCallback: IDetectGestureCallback? = null,
            detectFaceCallback: IDetectFaceCallback? = null
    )

    /**
     * 设置需要检测的人脸个数
     * @param faceCount 需要检测的人脸个数
     */
    fun setMultiFaceCount(faceCount: Int)

    /**
     * 设置是否需要检测人体关键点
     */
    fun setBodyDetectEnable(enable: Boolean)

    /**
     * 把所有模块都移除掉掉
     */
    fun destroyModuleChain()

    /**
     * 将特效添加到滤镜链中
     */
    fun registerModule(module: IModule)

    /**
     * 注销特效
     */
    fun unRegisterModule(module: IModule)

    /**
     * 释放所有资源
     */
    fun release()

    /**
     * Reports a gesture by name together with its DetectRect, and has a separate notification for
     * a missed gesture.
     */
    interface IDetectGestureCallback {
        fun onDetectGesture(gestureName: String, faceRect: DetectRect)
        fun onGestureMiss()
    }

    /**
     * Receives the detected face count and, separately, a possibly null array of per-face info.
     */
    interface IDetectFaceCallback {
        fun onDetectFace(faceCount: Int)
        fun onDetectFaceFeatures(faceFeatures: Array<SingleFaceInfo>?)
    }

    /**
     * Receives a single boolean load status for the model initialization.
     */
    interface CVModelStatusListener {
        fun onCvModelLoadSatus(loadStatus: Boolean)
    }

    /**
     * The body result arrives as a nullable MiveRelPostInfo, so implementers must handle null.
     */
    interface IDetectBodyCallback {
        fun onDetectBodyFeatures(bodyInfo: MiveRelPostInfo?)
    }

}
