package com.dalsavan.app.call

/**
 * Feature flags for RTC-native beauty/face-effects integrations.
 */
object RtcBeautyConfig {
    /**
     * Enables the FaceBeauty Live path.
     */
    val USE_QUAVEVEL_BEAUTY: Boolean = false

    /**
     * Enables the Cosmos path; camera switching then goes through CosmosCameraBridge first.
     */
    val USE_COSMOS_BEAUTY: Boolean = true
}
