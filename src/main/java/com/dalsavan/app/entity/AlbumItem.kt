/*
 * Mutable value holder for one album media item; every property can be reassigned.
 */
package com.dalsavan.app.entity

data class AlbumItem(
	var url: String,
	var type: Int,
	var small_url: String,
	var duration: Int) {
}
