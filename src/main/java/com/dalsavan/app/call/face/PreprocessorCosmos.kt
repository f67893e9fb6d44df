/*
 * Runs each captured camera frame through the Cosmos beauty kit and updates the frame's texture,
 * format and rotation to match what Cosmos returns. Frames pass through unchanged until the kit
 * reports ready. The front-camera flag drives both the isFront argument and the rotation mapping.
 * releasePreprocessor tells the kit that its GL context is gone.
 */
package com.dalsavan.app.call.face

import android.content.Context
import android.opengl.GLES20
import android.util.Log
import com.dalsavan.cosmos.CosmosBeautyKit
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.processors.IPreprocessor
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCaptureFrame

/** Agora raw-video pre-processor that delegates all rendering to Cosmos. */
class PreprocessorCosmos : IPreprocessor {

    private val tag = "PreprocessorCosmos"

    /**
     * Volatile so that a change made on another thread is seen by the frame-processing path.
     */
    @Volatile
    private var isFrontCamera: Boolean = true

    override fun enablePreProcess(enable: Boolean) {
        Log.d(tag, "enablePreProcess: $enable")
    }

    fun initCosmos(ctx: Context) {
        CosmosBeautyKit.startInit(ctx.applicationContext) { }
    }

    override fun initPreprocessor() {
        Log.d(tag, "initPreprocessor")
    }

    override fun onPreProcessFrame(
        outFrame: VideoCaptureFrame,
        context: VideoChannel.ChannelContext?
    ): VideoCaptureFrame {
        val kit = CosmosBeautyKit
        if (!kit.isReady) {
            return outFrame
        }

        val oesTex = outFrame.textureId
        val agoraRotation = outFrame.rotation
        val cosmosRotation = mapCosmosRotation(isFrontCamera, agoraRotation)

        val rendered = kit.renderOes(
            oesTex = oesTex,
            width = outFrame.format.width,
            height = outFrame.format.height,
            isFront = isFrontCamera,
            rotationDegrees = cosmosRotation
        )

        // The frame is relabelled as a 2D texture with rotation 0 only when Cosmos returns a
        // different texture id. A returned id equal to the input keeps the original OES format and
        // rotation.
        if (rendered != oesTex) {
            outFrame.format.setTexFormat(GLES20.GL_TEXTURE_2D)

            // The rendered texture is already rotated, so portrait rotations swap width and height.
            if (needsPortraitSwap(agoraRotation)) {
                val w = outFrame.format.width
                val h = outFrame.format.height
                outFrame.format.width = h
                outFrame.format.height = w
            }
            outFrame.rotation = 0
        }

        outFrame.textureId = rendered
        return outFrame
    }

    override fun releasePreprocessor(context: VideoChannel.ChannelContext?) {
        CosmosBeautyKit.onGlContextDestroyed()
        Log.d(tag, "releasePreprocessor")
    }

    fun setFrontCamera(isFrontCamera: Boolean) {
        this.isFrontCamera = isFrontCamera
    }

    /** Call when switching camera. Updates the Cosmos front-flag accordingly. */
    fun switchCamera(videoManager: CameraVideoManager) {
        videoManager.switchCamera()
        // The flag is toggled instead of read back from the camera, so it stays right only if its
        // starting value (true) matched the active camera.
        setFrontCamera(!isFrontCamera)
    }

    companion object {
        private const val DEGREES_IN_CIRCLE = 360
        private const val RIGHT_ANGLE_DEGREES = 90

        /** Normalizes a rotation into the range [0, 360). */
        private fun normalizeDegrees(deg: Int): Int {
            // Adding 360 before the second modulo keeps negative input non-negative. For example,
            // -90 becomes (-90 + 360) % 360 = 270.
            return ((deg % DEGREES_IN_CIRCLE) + DEGREES_IN_CIRCLE) % DEGREES_IN_CIRCLE
        }

        /** The front camera uses the inverted rotation. */
        fun mapCosmosRotation(isFrontCamera: Boolean, agoraRotation: Int): Int {
            val normalized = normalizeDegrees(agoraRotation)
            // For the front camera, 90 maps to 270, and 0 maps to (360 - 0) % 360 = 0. The back
            // camera passes the normalized value through.
            return if (isFrontCamera) (DEGREES_IN_CIRCLE - normalized) % DEGREES_IN_CIRCLE else normalized
        }

        fun needsPortraitSwap(rotationDegrees: Int): Boolean {
            val normalized = normalizeDegrees(rotationDegrees)
            // Because of normalization, -90 counts as 270 and 450 as 90, so both cause a swap.
            return normalized == RIGHT_ANGLE_DEGREES || normalized == 270
        }
    }
}
