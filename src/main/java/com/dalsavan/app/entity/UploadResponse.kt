/*
 * Upload reply fields: a header map, file keys, a numeric file type and a resource URL.
 */
package com.dalsavan.app.entity

data class UploadResponse(
    val aws_header: HashMap<String, List<String>>,
    val file_key: String,
    val file_key_all_path: String,
    val file_type: Int,
    val res_url: String
)
