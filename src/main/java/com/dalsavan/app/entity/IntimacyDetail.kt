/*
 * One detail record: income text, extra description text and a Long created time.
 */
package com.dalsavan.app.entity

data class IntimacyDetail(
    val income: String,
    val extra_desc: String,
    val created_time: Long
)
