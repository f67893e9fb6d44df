/*
 * Immutable record bundling a java.io.File with its name and two integer codes.
 */
package com.dalsavan.app.entity

import java.io.File

data class UploadFile(
    val serverSource: Int,
    val fileType: Int,
    val fileName: String,
    val file: File
)
