/*
 * Wraps a nullable list of Record items, so null and empty differ.
 */
package com.dalsavan.app.entity

data class UnionExtractsResponse(
    val list: List<Record>?
)
