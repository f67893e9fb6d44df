/*
 * Bundles IntimacyExplain lists for details and tips, plus a list and basic price info that may
 * both be null.
 */
package com.dalsavan.app.entity

data class IntimacyExplainResponse(
    val detail_info: List<IntimacyExplain>,
    val tips_info_v1: List<IntimacyExplain>,
    val list: List<IntimacyExplain>?,
    val basic_info: IntimacyBasicInfo?
)
