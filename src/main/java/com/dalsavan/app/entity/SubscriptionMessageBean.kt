/*
 * Carries a code, result and request_id, each of which may be null.
 */
package com.dalsavan.app.entity

data class SubscriptionMessageBean(
    val code: String?,
    val result: String?,
    val request_id: String?
)
