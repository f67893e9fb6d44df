/*
 * Immutable pair of non-null strings, small_url and url, compared by value.
 */
package com.dalsavan.app.entity

data class UploadAlbumPhotoBean(
    val small_url: String ,
    val url: String 
)
