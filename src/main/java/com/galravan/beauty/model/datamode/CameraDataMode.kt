/*
 * Describes camera-sourced frames: a flip is requested only for the front camera, and the
 * clockwise rotation defaults to 90 degrees.
 */
package com.galravan.beauty.model.datamode

class CameraDataMode constructor(

    /**
     * 是否是前置摄像头
     */
    val isFrontCamera: Boolean,
    /**
     * 相机角度,摄像头是一个固定的画幅,需要顺时针的角度,告诉SDK一张直立的人脸图像
     */
    override val cameraRotationDegree: Int = 90

) : AbsSourceDataMode() {

    override val isNeedFlip: Boolean
        get() = isFrontCamera

}
