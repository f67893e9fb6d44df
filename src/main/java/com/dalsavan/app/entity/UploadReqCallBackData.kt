/*
 * Immutable record of a file_type integer with non-null res_url and res_file_key.
 */
package com.dalsavan.app.entity

data class UploadReqCallBackData(
    val file_type: Int,
    val res_url: String,
    val res_file_key: String
)
