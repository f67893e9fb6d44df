/*
 * Describes a language through its code, en_name, name and integer id.
 */
package com.dalsavan.app.entity

data class Language(
    val code: String,
    val en_name: String,
    val name: String,
    val id:Int
)
