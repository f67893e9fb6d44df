/*
 * Pairs a count, kept as a string, with its description text.
 */
package com.dalsavan.app.entity

data class MatchCallExtraInfo(val count: String, val desc: String)
