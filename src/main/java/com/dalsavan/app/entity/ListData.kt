/*
 * Groups an hour value with album, photo and video lists, where only the album list may be null.
 */
package com.dalsavan.app.entity

data class ListData(
        val hour: Int,
        val albumsList: MutableList<Album>?,
        val photoList: MutableList<Photo>,
        val videoList: MutableList<Video>
)
