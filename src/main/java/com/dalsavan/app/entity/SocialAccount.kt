/*
 * Holds one linked account's type, id, token, name and avatar; typeId defaults to -1.
 */
package com.dalsavan.app.entity

data class SocialAccount(
    var typeId: Int = -1,
    var type: String?,
    var id: String?,
    var token: String?,
    var name: String?,
    var avatar: String?
)
