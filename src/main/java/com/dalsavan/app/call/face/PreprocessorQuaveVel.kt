/*
 * Beauty preprocessing stage in the Agora capture pipeline: onPreProcessFrame passes frames
 * through unchanged until renderSwitch is on, then hands each texture to the QuaveVel delegate.
 * initQuaveVel starts the SDK and turns rendering on, either at once or from the init-finished
 * listener, but only after the beauty snapshot applies without throwing. renderGeneration guards
 * that asynchronous path: every init or disable bumps it, so an older callback cannot re-enable
 * rendering. Camera switches update isFrontCamera, pass it to the delegate through setMuted, and
 * blank the next five frames.
 */
package com.dalsavan.app.call.face

import android.content.Context
import android.opengl.GLES20
import android.util.Log
import androidx.annotation.VisibleForTesting
import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.quavevel.QuaveVelInitFinishedListener
import com.dalsavan.quavevel.QuaveVelSdkDelegate
import quavevel.beauty.BeautyFaceSettings
import quavevel.beauty.QuaveVelSdkState
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.processors.IPreprocessor
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCaptureFrame
import java.util.concurrent.atomic.AtomicLong

/**
 * <pre>
 * desc   : QuaveVel Processor类
</pre> *
 */
class PreprocessorQuaveVel : IPreprocessor {

    private val tag = "PreprocessorQuaveVel"

    /**
     * QuaveVel 初始化尚未完成时注册的监听；完成前 {@link #renderSwitch} 保持 false，{@link #onPreProcessFrame} 直接透传帧。
     */
    private var initFinishedListener: QuaveVelInitFinishedListener? = null

    /**
     * 是否让帧走 QuaveVel 渲染；{@link #disableRender} 后置 false。
     */
    @Volatile
    private var renderSwitch = false

    /** 切摄像头后剩余需丢弃的帧数，逐帧递减。 */
    @Volatile
    private var skipFrame = 0

    /** 当前是否为前置摄像头；经 {@link #onCameraFacingChanged} / {@link #setInitialFacing} 写入。 */
    @Volatile
    private var isFrontCamera = true

    /**
     * 渲染流程代际：
     * 每次 {@link #initQuaveVel} / {@link #disableRender} 自增，异步回调只允许启用「创建 QuaveVel 时」的代际。
     */
    private val renderGeneration = AtomicLong(0)

    /**
     * Only onSurfaceDestroyed is invoked here, from releaseQuaveVelRender, after which the listener
     * is dropped.
     */
    private var surfaceViewListener: SurfaceViewListener? = null

    interface SurfaceViewListener {
        fun onSurfaceCreated()
        fun onSurfaceDestroyed()
    }

    fun initQuaveVel(context: Context) {
        // The bump comes first, so callbacks from any earlier init are already stale before the
        // old listener is removed.
        val generation = nextRenderGeneration()
        clearInitFinishedListener()

        val appCtx = context.applicationContext
        BeautyFaceSettings.initSdk(appCtx)

        // If the SDK is already ready, rendering is enabled synchronously and no listener is
        // registered.
        if (BeautyFaceSettings.isSdkReady()) {
            enableRenderIfActive(generation)
            return
        }

        renderSwitch = false
        // The listener captures this call's generation; for example, init gets 3, a release bumps
        // it to 4, and a late success calls enableRenderIfActive(3), which returns without
        // enabling.
        val listener = QuaveVelInitFinishedListener { ok ->
            if (ok) {
                enableRenderIfActive(generation)
            } else if (generation == renderGeneration.get()) {
                // A failure clears rendering only if no newer init or disable has happened.
                renderSwitch = false
                Log.w(tag, "QuaveVel init failed, beauty frames will passthrough")
            }
        }
        initFinishedListener = listener
        BeautyFaceSettings.addInitFinishedListener(listener)
    }

    /** 此处仅用于日志标识 Processor 创建。 */
    override fun initPreprocessor() {
        Log.d(tag, "initPreprocessor")
    }

    /**
     * 渲染开启时把帧交给 QuaveVel 处理；切摄像头后的跳帧期间输出 textureId 为 0。
     */
    override fun onPreProcessFrame(outFrame: VideoCaptureFrame, context: VideoChannel.ChannelContext?): VideoCaptureFrame {
        // While rendering is off, the frame is returned untouched, including its texture and
        // format.
        if (!renderSwitch) {
            return outFrame
        }

        // After a camera switch sets the count to 5, the next five frames go out with texture 0
        // and the sixth is processed.
        val skipping = synchronized(this) {
            if (skipFrame > 0) {
                skipFrame--
                true
            } else {
                false
            }
        }
        if (skipping) {
            outFrame.textureId = 0
            return outFrame
        }

        val image = outFrame.image
        var textureId = outFrame.textureId
        val width = outFrame.format.width
        val height = outFrame.format.height
        val rotation = outFrame.rotation
        val pixelFormat = outFrame.format.texFormat
        // When the SDK is not Ready, the original texture id flows on and is still relabelled as
        // GL_TEXTURE_2D below.
        if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
            textureId = BeautyFaceSettings.sdkDelegate.value.processFrame(image, textureId, width, height, rotation, pixelFormat)
        }

        // Checked again because a camera switch during processFrame sets the count; such a frame
        // is blanked instead of using the processed texture.
        if (skipFrame <= 0) {
            outFrame.textureId = textureId
            outFrame.format.setTexFormat(GLES20.GL_TEXTURE_2D)
        } else {
            outFrame.textureId = 0
        }

        return outFrame
    }

    override fun enablePreProcess(enablePreProcess: Boolean) {
        Log.d(tag, "enablePreProcess: $enablePreProcess")
    }


    /**
     * 释放美颜渲染：停止渲染、移除初始化监听并通知 surface 销毁。
     */
    fun releaseQuaveVelRender() {
        // Disabling first bumps the generation, so a pending init callback cannot turn rendering
        // back on after release.
        disableRender()
        clearInitFinishedListener()
        surfaceViewListener?.onSurfaceDestroyed()
        surfaceViewListener = null
    }

    override fun releasePreprocessor(context: VideoChannel.ChannelContext?) {
        // Disables and bumps the generation but keeps the init listener and surface listener,
        // unlike releaseQuaveVelRender.
        disableRender()
        Log.d(tag, "releasePreprocessor")
    }



    fun onCameraFacingChanged(useFrontCamera: Boolean) {
        // A repeat call with the same facing does nothing, so no extra frames are skipped.
        if (isFrontCamera == useFrontCamera) return
        isFrontCamera = useFrontCamera
        if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
            BeautyFaceSettings.sdkDelegate.value.setMuted(isFrontCamera)
        }
        skipFrame()
    }

    private fun clearInitFinishedListener() {
        // Removes only the listener this instance registered.
        initFinishedListener?.let { BeautyFaceSettings.initFinishedListeners.remove(it) }
        initFinishedListener = null
    }

    /** 关闭美颜渲染并递增代际，使尚未执行的 init 回调失效。 */
    private fun disableRender() {
        nextRenderGeneration()
        renderSwitch = false
    }

    /**
     * @param generation 须与 {@link #initQuaveVel} 时一致；若已 {@link #releaseQuaveVelRender} 或再次 {@link #initQuaveVel}，则不再开美颜。
     */
    private fun enableRenderIfActive(generation: Long) {
        // The generation is checked before and after the snapshot, because a release or new init
        // can bump it while the snapshot runs.
        if (generation != renderGeneration.get()) return
        val front = isFrontCamera
        if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
            BeautyFaceSettings.sdkDelegate.value.setMuted(front)
        }
        // A throwing snapshot leaves renderSwitch false, so frames keep passing through.
        if (!applyBeautySnapshot()) return
        if (generation == renderGeneration.get()) {
            renderSwitch = true
        }
    }

    /**
     * 测试用：替换应用美颜配置快照的逻辑。
     */
    @VisibleForTesting
    fun setBeautySnapshotApplierForTest(applier: () -> Unit) {
        beautySnapshotApplier = applier
    }

    private fun applyBeautySnapshot(): Boolean {
        return try {
            beautySnapshotApplier.invoke()
            true
        } catch (t: Throwable) {
            Log.w(tag, "apply beauty snapshot failed, beauty frames will passthrough", t)
            false
        }
    }

    /** 开镜前把初始朝向写入预处理状态（0 为前置）。 */
    fun setInitialFacing(facing: Int) {
        // Any nonzero facing counts as rear; the delegate is updated only when the SDK is ready.
        isFrontCamera = facing == 0
        if (!BeautyFaceSettings.isSdkReady()) return
        val front = isFrontCamera
        if (BeautyFaceSettings.state == QuaveVelSdkState.Ready) {
            BeautyFaceSettings.sdkDelegate.value.setMuted(front)
        }
    }

    /** 切换前后摄：先 {@link CameraVideoManager#switchCamera} 再由 Processor 跳帧并同步朝向。 */
    fun switchCamera(videoManager: CameraVideoManager) {
        // The new facing comes from inverting the local flag, not from the manager, so both must
        // start in sync through setInitialFacing.
        videoManager.switchCamera()
        onCameraFacingChanged(!isFrontCamera)
    }

    /**
     * 恢复渲染标志：仅在 SDK 已就绪时开启。
     */
    fun resumeQuaveVelRender() {
        // Skips the generation check and the snapshot, so it can turn rendering on without a
        // matching init.
        renderSwitch = BeautyFaceSettings.isSdkReady()
    }

    /**
     * The default applier pushes every stored beauty setting from BeautyFaceStore into QuaveVel;
     * tests can swap it out.
     */
    private var beautySnapshotApplier: () -> Unit = {
        QuaveVelBeautyApplicator.applyAllFrom(BeautyFaceStore.getInstance())
    }

    @VisibleForTesting
    fun isRenderSwitchEnabled(): Boolean = renderSwitch

    fun stopPreviewSession() {
        // Same effect as releasePreprocessor without the log line: pending init callbacks become
        // stale.
        disableRender()
    }

    fun setSurfaceListener(surfaceViewListener: SurfaceViewListener?) {
        this.surfaceViewListener = surfaceViewListener
    }

    private fun nextRenderGeneration(): Long = renderGeneration.incrementAndGet()

    /**
     * Set how many frames bypass QuaveVel per camera switch.
     */
    fun skipFrame() {
        // Resets the count instead of adding to it, so back-to-back switches skip five frames
        // counted from the last one.
        synchronized(this) {
            this.skipFrame = SKIP_FRAME_COUNT
        }
    }

    fun setRenderEnable(enabled: Boolean) {
        // Writes the flag directly and bypasses the generation and SDK-readiness checks.
        this.renderSwitch = enabled
    }

    companion object {
        /** 切换前后摄后丢弃的帧数。 */
        private const val SKIP_FRAME_COUNT = 5
    }
}
