package com.dalsavan.app.util

/**
 * The claims of a device token while SocialAuthManager builds it.
 */
object JwtTokenCreator {
    class Builder {
        var headerClaims: HashMap<String, Any> = HashMap()
        val payloadClaims: HashMap<String, Any?> = HashMap()
    }
}
