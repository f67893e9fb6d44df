/*
 * Holds an optional list of AlbumBean entries; null means no list was set.
 */
package com.dalsavan.app.entity

class AlbumData {
	var list: List<AlbumBean>? = null
}
