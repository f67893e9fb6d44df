/*
 * Mutable holder for one layer element's source, z order, rects and type.
 */
package app.frame

import app.media.alpha.FrameRect

class FrameElement {
    var srcId: String = ""
    var z: Int = 0
    var frame: FrameRect? = null
    var maskFrame: FrameRect? = null
    var type: Int = 0
}
