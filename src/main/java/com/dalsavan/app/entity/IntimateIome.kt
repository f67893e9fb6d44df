/*
 * Plain data holder for a ration string and nullable base and reward integers.
 */
package com.dalsavan.app.entity

data class IntimateIome (
    var ration: String?,
    var base: Int?,
    var reward: Int?
)
