/*
 * Wraps one non-null BanInfoX under a single ban_info property.
 */
package com.dalsavan.app.entity

data class BanInfo(
    val ban_info: BanInfoX
)
