/*
 * Titled group of CallDurationItem entries; JSON keys match property names.
 */
package com.dalsavan.app.entity.call

data class CallDurationData(
    val title: String,
    val desc: String,
    val list: List<CallDurationItem>
)
