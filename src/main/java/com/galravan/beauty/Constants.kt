/*
 * Holds shared constants in nested interfaces whose companion objects carry the values: client
 * error codes, image rotation angles and model name keys.
 */
package com.galravan.beauty

class Constants {
    /**
     * 美颜错误码
     */
    interface ClientErrorCode {
        companion object {
            /**
             * Zero means success and every failure is negative, running from -1001 to -1013 in
             * steps of one, with -2000 for anything unclassified.
             */
            const val Success: Int = 0
            const val CVDownloadError: Int = -1001
            const val AuthError: Int = -1002
            const val AuthDecodeError: Int = -1003
            const val DestroyThreadError: Int = -1004
            const val RenderError: Int = -1005
            const val NoNetError: Int = -1006
            const val Expired: Int = -1007
            const val NoBeautyAuth: Int = -1008
            const val LevelNotMatch: Int = -1009
            const val PackageNotMatch: Int = -1010
            const val LicenceInvalid: Int = -1011
            const val SoLoadError: Int = -1012
            const val LicenceRevert: Int = -1013

            const val UnknownError: Int = -2000
        }
    }


    /**
     * 图片旋转角度信息
     */
    interface RotationDegree {
        companion object {
            /**
             * Angles are in degrees and step by 90, so only the four right-angle rotations are
             * named.
             */
            const val Degree0: Int = 0
            const val Degree90: Int = 90
            const val Degree180: Int = 180
            const val Degree270: Int = 270
        }
    }

    interface Model {
        companion object {
            val MMCV_FACERIG_MODEL: String = "facerig"
            val MMCV_OD_MODEL: String = "od"
            val MMCV_FD_MODEL_222_BIG: String = "fd_big"


            val MMCV_SG_MODEL: String = "sg"


            val MMCV_FA_MODEL: String = "fa"

            val MMCV_BODY_MODEL: String = "body"


            /**
             * Declared var, unlike the other model keys, so this one name can be reassigned at
             * runtime and is not a compile-time constant.
             */
            var MMCV_FD_MODEL_222_SMALL: String = "fd_small"
        }
    }
}
