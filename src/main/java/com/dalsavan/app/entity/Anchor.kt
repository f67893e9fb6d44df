/*
 * Serializable value record, so it can go through Java serialization; only sort can be reassigned.
 */
package com.dalsavan.app.entity

import java.io.Serializable

data class Anchor(
	val created_at: String,
	val diamonds: Int,
	val dst_id: Int,
	val id: Int,
	val title: String,
	val updated_at: String,
	var sort: Int): Serializable {
}
