/*
 * Pairs a rule's title with its content text, both non-null strings.
 */
package com.dalsavan.app.entity.call

data class CallRule(val title: String, val content: String)
