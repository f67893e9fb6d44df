/*
 * Bundles one frame's raw bytes with its source data mode, source size, filter size, data format
 * and a scale factor.
 */
package com.galravan.beauty.model

import com.galravan.beauty.model.datamode.AbsSourceDataMode

class MMRenderFrameParams @JvmOverloads constructor(

        var sourceDataMode: AbsSourceDataMode,

        var frameData: ByteArray,

        var sourceDataWidth: Int,

        var sourceDataHeight: Int,

        var filterWidth: Int,

        var filterHeight: Int,

        var dataFormat: Int,

        var scaleFactor: Float = 1F
) {
    /**
     * This shorter form passes 0 for both filterWidth and filterHeight and leaves scaleFactor at
     * 1.
     */
    constructor(sourceDataMode: AbsSourceDataMode, frameData: ByteArray, sourceDataWidth: Int, sourceDataHeight: Int, dataFormat: Int) : this(sourceDataMode, frameData, sourceDataWidth, sourceDataHeight, 0, 0, dataFormat) {
    }
}
