package com.dalsavan.im.entity

/**
 * A chat peer as the IM layer caches it: id, name, avatar and the profile extras (level,
 * intimacy, online state, VIP and tag flags …) keyed by name.
 */
class IMUser {
    var uid: String? = null
    var name: String? = null
    var avatar: String? = null
    var extraMap: Map<String, Any?>? = null
}
