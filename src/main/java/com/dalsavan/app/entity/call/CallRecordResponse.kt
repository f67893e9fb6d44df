/*
 * Wraps call records in a list that may be null or empty.
 */
package com.dalsavan.app.entity.call

data class CallRecordResponse(
    val list: List<CallRecord>?
)
