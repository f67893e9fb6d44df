/*
 * Hands camera frames to the RTC engine as its custom video source, with the engine driving the
 * lifecycle. onInitialize keeps the engine's frame consumer and attaches this object to the camera
 * manager, onStart and onStop open and close forwarding, and onDispose clears everything and
 * detaches. A frame is forwarded only while a consumer is held and started is true. Both fields
 * are read on the frame path and written by engine callbacks without locking, so each is
 * @Volatile.
 */
package com.dalsavan.app.call.face

import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.consumers.IVideoConsumer
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCaptureFrame
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.mediaio.MediaIO

/**
 * The engine's video source during a call: takes the (beautified) texture frames of the camera
 * manager and hands them to the RTC engine's frame consumer while the engine has started it.
 */
class RtcVideoConsumer(private val cameraManager: CameraVideoManager) : IVideoConsumer, IVideoSource {

    @Volatile
    private var rtcConsumer: IVideoFrameConsumer? = null

    @Volatile
    private var started = false

    override fun onConsumeFrame(frame: VideoCaptureFrame, context: VideoChannel.ChannelContext?) {
        // There is no consumer before onInitialize or after onDispose, so the frame is dropped.
        val consumer = rtcConsumer ?: return
        // Between onInitialize and onStart, or after onStop, the camera stays attached and its
        // frames are discarded here.
        if (!started) return
        consumer.consumeTextureFrame(
            frame.textureId,
            MediaIO.PixelFormat.TEXTURE_2D.intValue(),
            frame.format.width,
            frame.format.height,
            frame.rotation,
            frame.timestamp,
            frame.textureTransform
        )
    }

    override fun onInitialize(consumer: IVideoFrameConsumer?): Boolean {
        rtcConsumer = consumer
        // Frames start flowing at this point, but the started check holds them back until onStart.
        cameraManager.attachConsumer(this)
        return true
    }

    override fun onStart(): Boolean {
        started = true
        return true
    }

    override fun onStop() {
        started = false
    }

    override fun onDispose() {
        // Clearing the flag and the consumer before detaching makes any frame still in flight
        // return early.
        started = false
        rtcConsumer = null
        cameraManager.detachConsumer(this)
    }

    /**
     * TEXTURE matches the texture ids that onConsumeFrame passes on.
     */
    override fun getBufferType(): Int = MediaIO.BufferType.TEXTURE.intValue()

    override fun getCaptureType(): Int = MediaIO.CaptureType.CAMERA.intValue()

    override fun getContentHint(): Int = MediaIO.ContentHint.NONE.intValue()
}
