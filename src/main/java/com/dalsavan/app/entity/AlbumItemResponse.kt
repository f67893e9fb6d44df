/*
 * Pairs a possibly null list of AlbumItem entries with optional, reassignable content text.
 */
package com.dalsavan.app.entity

data class AlbumItemResponse(
	val list: List<AlbumItem>?,
	var content: String?
) {
}
