/*
 * Holds the settings of one alpha animation: frame count, display and video sizes, fps,
 * orientation, mix and default flags, the source JSON, and two FrameRect regions.
 */
package app.media.alpha

import org.json.JSONObject

class AnimConfig {
    var alphaPointRect: FrameRect
    var fps: Int = 0
    var height: Int = 0
    var isDefaultConfig: Boolean = false
    var isMix: Boolean = false
    var json: JSONObject? = null
    var mode: Int = 1
    var orientation: Int = 0
    var rgbPointRect: FrameRect
    var totalFrames: Int = 0
    var videoHeight: Int = 0
    var videoWidth: Int = 0
    var width: Int = 0

    /**
     * Sizes start at zero and both rects start as empty FrameRects, so neither rect is null before
     * values are assigned.
     */
    init {
        width = 0
        height = 0
        videoWidth = 0
        videoHeight = 0
        rgbPointRect = FrameRect(0, 0, 0, 0)
        alphaPointRect = FrameRect(0, 0, 0, 0)
    }

    /**
     * Always reports version as a fixed 2 and prints orientation under the short key orien.
     */
    override fun toString(): String {
        return (("AnimConfig(version=2, totalFrames=" + totalFrames
                + ", width=" + width) + ", height=" + height) + ", videoWidth=" + videoWidth
                + ", videoHeight=" + videoHeight + ", orien=" + orientation + ", fps=" + fps
                + ", isMix=" + isMix + ", alphaPointRect=" + alphaPointRect + ", rgbPointRect="
                + rgbPointRect + ", isDefaultConfig=" + isDefaultConfig + ")"
    }

    companion object
}
