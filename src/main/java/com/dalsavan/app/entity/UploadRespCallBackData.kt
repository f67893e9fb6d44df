/*
 * Immutable record of an integer res_db_id and a non-null small_res_url.
 */
package com.dalsavan.app.entity

data class UploadRespCallBackData(
    val res_db_id: Int,
    val small_res_url: String
)
