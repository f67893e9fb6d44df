/*
 * Pairs a count with photo URL strings; nothing ties count to the list size.
 */
package com.dalsavan.app.entity.work

data class EventUploadPhoto(val count: Int,
                            val urlList: List<String>)
