/*
 * Response wrapper holding a nullable list of private media entries.
 */
package com.dalsavan.app.entity

data class AnchorPrivateMediaResp(
    val list: List<AnchorPrivateMedia>?
)
