/*
 * Mutable holder for a token and its expire value, both null until set.
 */
package com.dalsavan.app.entity

class RtmToken {
    var expire: Long? = null
    var token: String? = null
}
