/*
 * Holds one record; its amounts and creation time are strings, not numbers.
 */
package com.dalsavan.app.entity

data class Record(
    val id: Int,
    val created_at_str: String,
    val income: String,
    val state: Int,
    val withdraw: String,
    val deduct: String,
    val paid: String
)
