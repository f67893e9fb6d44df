/*
 * Process-wide holder of one preprocessor and camera-manager pair, so callers without those
 * references can still switch cameras; bind replaces both and clear drops both.
 */
package com.dalsavan.app.call.face

import io.agora.capture.video.camera.CameraVideoManager

/**
 * QuaveVel 美颜与摄像头切换的桥接层。
 *
 * 内部持有 {@link PreprocessorQuaveVel} 与 Agora {@link CameraVideoManager}。
 */
object QuaveVelCameraBridge {

    private var preprocessor: PreprocessorQuaveVel? = null
    private var videoManager: CameraVideoManager? = null

    fun bind(preprocessor: PreprocessorQuaveVel?, videoManager: CameraVideoManager?) {
        this.preprocessor = preprocessor
        this.videoManager = videoManager
    }

    fun clear() {
        preprocessor = null
        videoManager = null
    }

    /**
     * Returns false when either reference is missing; otherwise the preprocessor switches the
     * manager and restarts its frame skipping.
     */
    fun switchCamera(): Boolean {
        val manager = videoManager ?: return false
        val pp = preprocessor ?: return false
        pp.switchCamera(manager)
        return true
    }
}
