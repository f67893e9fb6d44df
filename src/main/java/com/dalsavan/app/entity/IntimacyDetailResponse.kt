/*
 * Wraps a list of IntimacyDetail records that may be null, so readers must handle its absence.
 */
package com.dalsavan.app.entity

data class IntimacyDetailResponse(
    val list: List<IntimacyDetail>?
)
