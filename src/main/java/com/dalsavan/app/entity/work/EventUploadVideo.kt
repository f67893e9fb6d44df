/*
 * Pairs a count with UploadSuccess results; count is stored apart from the list size.
 */
package com.dalsavan.app.entity.work

import com.dalsavan.app.entity.UploadSuccess

data class EventUploadVideo(val count: Int,
                            val urlList: List<UploadSuccess>)
