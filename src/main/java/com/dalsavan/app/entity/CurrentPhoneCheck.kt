/*
 * Carries a single extra text value and nothing else.
 */
package com.dalsavan.app.entity

data class CurrentPhoneCheck(
    val extra: String
)
