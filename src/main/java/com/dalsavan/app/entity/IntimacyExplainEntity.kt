/*
 * Pairs a list of Intimacy items with a list of IntimacyContent price records.
 */
package com.dalsavan.app.entity

data class IntimacyExplainEntity(
    val intimacy_list: List<Intimacy>,
    val list: List<IntimacyContent>
)
