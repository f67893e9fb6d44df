/*
 * A single pair of key and value strings, both non-null and immutable.
 */
package com.dalsavan.app.entity

data class UserFakeInfo(
    val key: String,
    val value: String)
