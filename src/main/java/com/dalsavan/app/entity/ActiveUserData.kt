/*
 * Bundles a list of ActiveUserItem entries with the say_hi_num count.
 */
package com.dalsavan.app.entity

data class ActiveUserData(
    val list: List<ActiveUserItem>,
    val say_hi_num: Int,
)
