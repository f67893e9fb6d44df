/*
 * Pairs a mutable list of LikedUser entries with a separate total count.
 */
package com.dalsavan.app.entity

data class LikedUserData(
    val list:MutableList<LikedUser>,
    val total:Int
)
