/*
 * Wraps a single, lazily created RtcEngine so call screens set up video, audio, channel membership
 * and the camera through one object. initRtcEngine must run first: it creates the engine with a
 * shared RtcEngineEvent, registers the caller's handler on it, and applies encoder and audio
 * settings. Before that call, and after destory, most methods find a null engine and do nothing or
 * return -1, false or null. The encoder settings come from DeviceLevelUtils.judgeDeviceLevel,
 * while videoWidth, videoHeight and frameRate read DeviceLevelConfig.DEVICE_LEVEL instead.
 */
package com.dalsavan.app.call

import android.content.Context
import android.util.Log
import android.view.TextureView
import android.view.View
import com.dalsavan.app.call.face.CosmosCameraBridge
import com.dalsavan.app.call.listener.RtcEngineEvent
import com.dalsavan.app.call.listener.RtcEventListener
import com.dalsavan.common.BaseApp
import com.dalsavan.common.LogUtils
import io.agora.capture.util.DeviceLevelConfig
import io.agora.capture.util.DeviceLevelUtils
import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class IRtcEngine private constructor() {

    companion object {

        /**
         * SYNCHRONIZED lazy initialisation means concurrent first calls to get() still build
         * exactly one instance.
         */
        private val instance: IRtcEngine by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IRtcEngine()
        }

        fun get(): IRtcEngine = instance
    }

    private var rtcEngine: RtcEngine? = null

    private var rtcEngineEvent: RtcEngineEvent? = null

    /**
     * Any exception during creation or setup is caught and only logged, so callers get no failure
     * signal and rtcEngine may be null or only partly configured; a repeated call creates a new
     * engine but reuses the same event object.
     */
    fun initRtcEngine(agoraId: String?, handler: RtcEventListener) {
        try {
            Log.i("[ CallManager ]", "getRtcEngine: start agoraId:$agoraId")
            if (rtcEngineEvent == null) {
                rtcEngineEvent = RtcEngineEvent()
            }
            rtcEngine =
                RtcEngine.create(BaseApp.appContext, agoraId, rtcEngineEvent)

            // The event object outlives each engine, so listeners from earlier init calls are
            // cleared before handler is registered.
            rtcEngineEvent?.removeAllListener()
            rtcEngineEvent?.registerEventListener(handler)
            // Must come after rtcEngine is assigned, because the configuration is applied through
            // that field.
            setVideoEncoderConfiguration(BaseApp.appContext)
            rtcEngine?.enableVideo()
            rtcEngine?.enableAudio()
            rtcEngine?.enableDualStreamMode(true)
            rtcEngine?.enableFaceDetection(true)
            // Volume reports arrive every 1000 ms with a smoothing factor of 5.
            rtcEngine?.enableAudioVolumeIndication(1_000, 5, true)
            // 200 on both recording and playback is twice the SDK's unchanged level of 100.
            rtcEngine?.adjustRecordingSignalVolume(200)
            rtcEngine?.adjustPlaybackSignalVolume(200)
            rtcEngine?.setEnableSpeakerphone(true)
            LogUtils.e("getRtcEngine:  end")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("getRtcEngine: catch" + e.message)
        }

    }

    /**
     * Maps the device level to size and rate. For example, level 1 gives 840x480 at 24 fps, level
     * 2 gives 1280x720 at 24 fps, and level 0 gives 640x360 at 15 fps.
     */
    private fun setVideoEncoderConfiguration(context: Context) {
        val final_level: VideoEncoderConfiguration.VideoDimensions
        val final_fps: VideoEncoderConfiguration.FRAME_RATE
        val videoEncoderConfiguration = VideoEncoderConfiguration()
        val deviceLevel = DeviceLevelUtils.judgeDeviceLevel(context)

        when (deviceLevel) {
            0 -> {
                final_level = VideoEncoderConfiguration.VD_640x360

                final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
            }

            1 -> {
                final_level = VideoEncoderConfiguration.VD_840x480
                final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
            }

            2 -> {
                final_level = VideoEncoderConfiguration.VD_1280x720
                final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
            }

            else -> {
                final_level = VideoEncoderConfiguration.VD_640x360
                // Levels above 2 keep the low resolution but still get the higher frame rate
                final_fps = if (deviceLevel >= 1) {
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                } else {
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
                }
            }
        }
        videoEncoderConfiguration.dimensions = final_level
        videoEncoderConfiguration.frameRate = final_fps.value
        // A bitrate of 0 lets the SDK pick its standard bitrate for the chosen size and frame
        // rate.
        videoEncoderConfiguration.bitrate = 0
        videoEncoderConfiguration.orientationMode =
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT

        rtcEngine?.setVideoEncoderConfiguration(videoEncoderConfiguration)
    }

    /**
     * Paired with videoHeight: level 0 or any unknown level gives 640x360, level 1 gives 840x480,
     * and level 2 gives 1280x720.
     */
    val videoWidth: Int
        get() {
            when (DeviceLevelConfig.DEVICE_LEVEL) {
                0 -> {
                    return 640
                }

                1 -> {
                    return 840
                }

                2 -> {
                    return 1280
                }

                else -> {
                    return 640
                }
            }
        }

    val videoHeight: Int
        get() {
            when (DeviceLevelConfig.DEVICE_LEVEL) {
                0 -> {
                    return 360
                }

                1 -> {
                    return 480
                }

                2 -> {
                    return 720
                }

                else -> {
                    return 360
                }
            }
        }

    /**
     * Any level outside 0 to 2 gives 15 fps here.
     */
    val frameRate: Int
        get() {
            val final_fps: VideoEncoderConfiguration.FRAME_RATE
            val deviceLevel = DeviceLevelConfig.DEVICE_LEVEL
            when (deviceLevel) {
                0 -> {
                    final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
                }

                1 -> {
                    final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                }

                2 -> {
                    final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
                }

                else -> {
                    final_fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
                }
            }

            return final_fps.value
        }

    /**
     * Clears the local canvas and then leaves the channel; the engine itself stays alive for a
     * later joinChannel.
     */
    fun levelChannel() {
        rtcEngine?.setupLocalVideo(null)
        rtcEngine?.leaveChannel()
    }

    fun startPreview() {
        rtcEngine?.startPreview()
    }

    fun stopPreview() {
        rtcEngine?.stopPreview()
    }

    /**
     * After this, rtcEngine is null, so later calls are no-ops until initRtcEngine runs again;
     * rtcEngineEvent is kept and reused.
     */
    fun destory() {
        rtcEngineEvent?.removeAllListener()
        RtcEngine.destroy()
        rtcEngine = null
    }

    fun setVideoSource(source: IVideoSource) {
        rtcEngine?.setVideoSource(source)
    }

    fun setClienRole(role: Int) {
        rtcEngine?.setClientRole(role)
    }

    /**
     * Returns -1 without calling the SDK if the token or channel name is null or empty, if uid is
     * null, or if there is no engine; otherwise it returns the SDK's join result.
     */
    fun joinChannel(rtcToken: String?, channelName: String?, uid: Int?): Int {
        return if (!rtcToken.isNullOrEmpty() && !channelName.isNullOrEmpty() && uid != null) {
            rtcEngine?.joinChannel(rtcToken, channelName, "", uid) ?: -1
        } else {
            -1
        }
    }

    fun setupLocalVideo(view: View?, uid: Int) {
        // Setup local video to render your local camera preview
        rtcEngine?.setupLocalVideo(
            VideoCanvas(
                view, VideoCanvas.RENDER_MODE_HIDDEN,
                uid
            )
        )
        rtcEngine?.setLocalRenderMode(
            VideoCanvas.RENDER_MODE_HIDDEN,
            0
        )
    }

    fun setupRemoteVideo(view: View?, uid: Int) {
        rtcEngine?.setupRemoteVideo(
            VideoCanvas(
                view, VideoCanvas.RENDER_MODE_HIDDEN,
                uid
            )
        )
    }

    /**
     * Returns null when there is no engine.
     */
    fun getCallId() = rtcEngine?.callId

    fun setUseFrontCamera() {
        // Manual output preference with the front camera direction.
        rtcEngine?.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(
                CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_MANUAL,
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            )
        )
    }

    fun enableSpeaker(enable: Boolean) {
        // Changes only the default audio route, unlike the setEnableSpeakerphone call made during
        // init.
        rtcEngine?.setDefaultAudioRoutetoSpeakerphone(enable)
    }

    fun switchCamera() {
        if (RtcBeautyConfig.USE_COSMOS_BEAUTY) {
            // The engine's own switch is skipped only when the bridge returns true; otherwise
            // control falls through to it.
            if (CosmosCameraBridge.switchCamera()) return
        }
        rtcEngine?.switchCamera()
    }

    fun createTextureView(context: Context): TextureView {
        // Static SDK call, so it works even before initRtcEngine.
        return RtcEngine.CreateTextureView(context)
    }

    fun enableLocalVideo() {
        rtcEngine?.enableLocalVideo(true)
    }

    fun enableAudio() {
        // Turning local audio off and back on restarts capture, and the unmute that follows makes
        // sure the stream is actually sent.
        rtcEngine?.enableLocalAudio(false)
        rtcEngine?.enableLocalAudio(true)
        rtcEngine?.muteLocalAudioStream(false)
    }

    fun muteLocalAudioStream(mute: Boolean) {
        rtcEngine?.muteLocalAudioStream(mute)
    }
    /**
     * Returns false when there is no engine.
     */
    fun isEnableSpeaker(): Boolean {
        return rtcEngine?.isSpeakerphoneEnabled ?: false
    }

}
