/*
 * Connects the live SDK's beauty callbacks to the FBEffect singleton. initPlayer must succeed
 * first, because every other entry point returns early until ready is set. The slider and filter
 * callbacks turn a progress float into an integer level for setBeauty, setReshape or setFilter.
 * processFrame owns the renderers: it caches stride, height, rotation and texture target, and
 * releases and rebuilds when any of them changes. setMuted only records a new mirror flag and
 * raises needsReset, so the teardown and rebuild run inside processFrame.
 */
package quavevel.beauty

import android.content.Context
import android.util.Log
import com.dalsavan.quavevel.QuaveVelSdkDelegate
import com.calnorel.facebeauty.FBEffect
import com.calnorel.facebeauty.model.FBBeautyEnum
import com.calnorel.facebeauty.model.FBFilterEnum
import com.calnorel.facebeauty.model.FBFormatEnum
import com.calnorel.facebeauty.model.FBRotationEnum
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * FaceBeautyDelegate — face-beauty processing for [QuaveVelSdkDelegate], backed by the
 * [FBEffect] singleton.
 *
 * Renderers are created lazily from the size, rotation and texture target of the
 * incoming frames, and rebuilt whenever one of them changes.
 */
class FaceBeautyDelegate : QuaveVelSdkDelegate {

    private val logTag = javaClass.simpleName

    /* Renderer state flags. */
    private var ready = false
    /**
     * After a rebuild at most one of these is true: releaseRenderers clears all three, only one
     * texture renderer is tried, and the buffer renderer is tried only when that one fails.
     */
    private var textureRendererReady = false
    private var oesRendererReady = false
    private var bufferRendererReady = false
    /** Cached so processFrame rebuilds the renderers only when the frame size changes. */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Set when the renderers must be recreated; the next processFrame call
     * releases them and rebuilds.
     */
    @Volatile private var needsReset = false
    private var rotation: FBRotationEnum = FBRotationEnum.FBRotationClockwise0
    /** Cached so processFrame can detect a texture target change and reinitialize the renderer. */
    private var textureTarget = 0x0DE1 // GL_TEXTURE_2D
    /**
     * Passed to every renderer init, so changing it takes effect only after a rebuild.
     */
    private var mirrored = true

    /**
     * type picks the control and unknown types change no effect. The level rounds and caps only
     * the top: 37.6 gives 38 and 120 gives 100. Negative progress passes through, although the
     * value stored in Countdown is clamped to 0–100. Types 4, 6 and 7 subtract 50 so the midpoint
     * is neutral: 50 gives 0, 0 gives -50 and 100 gives 50.
     */
    override fun onSizeChanged(progress: Float, type: Int) {
        if (!ready) return
        Countdown.levels[type] = progress.coerceIn(0f, 100f)
        val level = progress.roundToInt().coerceAtMost(100)

        val fb = FBEffect.shareInstance()
        when (type) {
            0 -> fb.setBeauty(
                FBBeautyEnum.FBBeautyImageSharpness.value, level)
            1 -> fb.setBeauty(
                FBBeautyEnum.FBBeautySkinWhitening.value, level)
            2 -> fb.setBeauty(
                FBBeautyEnum.FBBeautySkinRosiness.value, level)
            3 -> fb.setBeauty(
                FBBeautyEnum.FBBeautyClearSmoothing.value, level)
            4 -> fb.setReshape(
                40, level - 50)
            5 -> fb.setReshape(
                31, level)
            6 -> fb.setReshape(
                1, level - 50)
            7 -> fb.setReshape(
                0, level - 50)
            8 -> fb.setReshape(
                20, level)
            9 -> fb.setReshape(
                22, level)
            10 -> fb.setReshape(
                28, level)
            11 -> fb.setReshape(
                21, level)
            12 -> fb.setBeauty(
                FBBeautyEnum.FBBeautyToothWhitening.value, level)
            13 -> fb.setBeauty(
                FBBeautyEnum.FBBeautyEyeBrightening.value, level)
            14 -> fb.setReshape(
                10, level)
        }
    }

    override fun onStatusValue(filterKey: String?, progress: Float) {
        if (!ready) return
        // filterKey goes to setFilter unchanged, even when it is null.
        val level = progress.roundToInt().coerceAtMost(100)
        FBEffect.shareInstance()
            .setFilter(FBFilterEnum.FBFilterBeauty.value, filterKey, level)
    }

    override fun processFrame(
        frame: ByteArray?,
        textureId: Int,
        stride: Int,
        frameHeight: Int,
        rotation: Int,
        textureTarget: Int
    ): Int {
        // Returns the input texture so the frame passes through unprocessed before init or without
        // a texture.
        if (!ready || textureId <= 0) return textureId
        val fb = FBEffect.shareInstance()
        // Zeroing the cached size makes sizeChanged true, so the rebuild below uses the new
        // mirrored value, as long as the frame has positive dimensions.
        if (needsReset) {
            releaseRenderers(fb)
            frameWidth = 0
            this.frameHeight = 0
            needsReset = false
        }
        // Any other angle, including 360 or a negative value, is treated as no rotation.
        val fbRotation = when (rotation) {
            90 -> FBRotationEnum.FBRotationClockwise90
            180 -> FBRotationEnum.FBRotationClockwise180
            270 -> FBRotationEnum.FBRotationClockwise270
            else -> FBRotationEnum.FBRotationClockwise0
        }
        // With non-positive dimensions, existing renderers are kept and used as they are.
        if (stride > 0 && frameHeight > 0) {
            val sizeChanged = stride != frameWidth || frameHeight != this.frameHeight ||
                fbRotation != this.rotation
            val targetChanged = textureTarget != this.textureTarget
            // The last condition retries init on every frame while all three renderers have
            // failed.
            if (sizeChanged || targetChanged ||
                (!textureRendererReady && !oesRendererReady && !bufferRendererReady)
            ) {
                releaseRenderers(fb)
                frameWidth = stride
                this.frameHeight = frameHeight
                this.rotation = fbRotation
                this.textureTarget = textureTarget
                if (textureTarget == 0x8D65) { // GL_TEXTURE_EXTERNAL_OES
                    oesRendererReady = fb.initTextureOESRenderer(
                        stride,
                        frameHeight,
                        fbRotation,
                        mirrored,
                        5
                    )
                } else {
                    textureRendererReady = fb.initTextureRenderer(
                        stride,
                        frameHeight,
                        fbRotation,
                        mirrored,
                        5
                    )
                }
                // Falls back to an NV21 buffer renderer when the texture renderer for this target
                // failed to init.
                if (!textureRendererReady && !oesRendererReady) {
                    bufferRendererReady = fb.initBufferRenderer(
                        FBFormatEnum.FBFormatNV21,
                        stride,
                        frameHeight,
                        fbRotation,
                        mirrored,
                        5
                    )
                }
            }
        }
        // An OES target uses the OES renderer and a 2D target uses the texture renderer, whose
        // output texture id is returned. With the buffer renderer, the frame bytes are processed
        // but the input texture id is returned.
        return try {
            when {
                textureTarget == 0x8D65 && oesRendererReady ->
                    fb.processTextureOES(textureId)
                textureRendererReady ->
                    fb.processTexture(textureId)
                frame != null && bufferRendererReady -> {
                    fb.processBuffer(frame)
                    textureId
                }
                else -> textureId
            }
        } catch (throwable: Throwable) {
            // Any Throwable falls back to the unprocessed texture so the stream keeps drawing.
            Log.e(logTag, "onDrawFrameDualInput failed: ${throwable.message}")
            textureId
        }
    }

    override fun initPlayer(appContext: Context): Int {
        // Returns 0 again once ready. It returns -4 for a blank APP_ID and -1 on timeout, failed
        // init or exception, leaving ready false so a later call can retry.
        if (ready) return 0
        if (APP_ID.isBlank()) {
            return -4
        }

        val ctx = appContext.applicationContext

        // Block until the init callback arrives, but give up after 15s.
        val latch = CountDownLatch(1)
        // Written by the init callback and read only after the latch has been counted down.
        var okFlag = false
        return try {
            val fb = FBEffect.shareInstance()
            fb.initFaceBeauty(
                ctx,
                APP_ID,
                object : InitFuBeautyCallback {
                    override fun onComplete(ok: Boolean) {
                        okFlag = ok
                        latch.countDown()
                    }
                }
            )
            // Blocks the calling thread for up to 15 000 ms waiting for onComplete.
            val finished = latch.await(15_000L, TimeUnit.MILLISECONDS)
            if (!finished) {
                Log.w(logTag, "initFaceBeauty timeout: appId=$APP_ID")
                return -1
            }
            val result = if (okFlag) {
                ready = true
                fb.setRenderEnable(true)
                // An auth result of 2 still counts as success and only logs a warning.
                if (fb.authResult == 2) {
                    Log.w(logTag, "QuaveVel auth is test certificate; use production APP ID before release")
                }
                0
            } else {
                val authResult = fb.authResult
                Log.w(
                    logTag,
                    "initFaceBeauty failed: appId=$APP_ID " +
                        "authResult=$authResult (${describeAuthResult(authResult)})"
                )
                -1
            }
            result
        } catch (t: Throwable) {
            Log.e(logTag, "initFaceBeauty crashed safely: ${t.message}")
            -1
        }
    }

    override fun setMuted(muted: Boolean) {
        if (!ready) return
        val nextMirrored = muted
        // An unchanged value skips the rebuild.
        if (mirrored == nextMirrored) return

        // Publish the desired mirror state, but leave renderer teardown and
        // rebuild to the next processFrame call.
        mirrored = nextMirrored
        needsReset = true
    }

    /**
     * Short label for an [FBEffect] auth result code, for debug logs.
     */
    private fun describeAuthResult(code: Int): String = when (code) {
        1 -> "INIT_OK"
        -1 -> "INVALID_LICENSE"
        -2 -> "INVALID_PACKAGE"
        -3 -> "INVALID_APP_NAME"
        -4 -> "OVERDUE_LICENSE"
        -5 -> "INVALID_PERMISSION"
        -6 -> "INVALID_MODEL"
        -7 -> "INEFFECTIVE_LICENSE"
        -8 -> "VERSION_TOO_LOW"
        else -> "UNKNOWN"
    }

    /**
     * Releases only renderers whose flag is set and clears each flag, so a second call releases
     * nothing.
     */
    private fun releaseRenderers(fb: FBEffect) {
        if (textureRendererReady) {
            fb.releaseTextureRenderer()
            textureRendererReady = false
        }
        if (oesRendererReady) {
            fb.releaseTextureOESRenderer()
            oesRendererReady = false
        }
        if (bufferRendererReady) {
            fb.releaseBufferRenderer()
            bufferRendererReady = false
        }
    }

    private companion object {
        const val APP_ID = "YOUR_QUAVEVEL_APP_ID"
    }
}
