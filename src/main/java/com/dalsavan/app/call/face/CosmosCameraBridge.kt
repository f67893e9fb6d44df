/*
 * Keeps one shared preprocessor and camera manager so other code can switch cameras without
 * holding either. bind replaces both, and clear drops them. switchCamera returns false unless both
 * are currently set.
 */
package com.dalsavan.app.call.face

import io.agora.capture.video.camera.CameraVideoManager

object CosmosCameraBridge {
    private var preprocessor: PreprocessorCosmos? = null
    private var videoManager: CameraVideoManager? = null

    fun bind(preprocessor: PreprocessorCosmos?, videoManager: CameraVideoManager?) {
        this.preprocessor = preprocessor
        this.videoManager = videoManager
    }

    fun clear() {
        preprocessor = null
        videoManager = null
    }

    fun switchCamera(): Boolean {
        val manager = videoManager ?: return false
        val pre = preprocessor ?: return false
        pre.switchCamera(manager)
        return true
    }
}
