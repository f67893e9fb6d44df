/*
 * Pairs an uploaded file's key with its URL as one immutable value.
 */
package com.dalsavan.app.entity

data class UploadSuccess(val fileKey:String, val fileUrl:String)
