/*
 * Wraps one page of album items: list stays null until set, and total defaults to zero.
 */
package com.dalsavan.app.entity

class VideoAlbumData() {
    var list: List<VideoAlbumBean>? = null
    var total: Int = 0
}
