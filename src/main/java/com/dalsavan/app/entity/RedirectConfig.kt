/*
 * Groups a URL, a pop code and native content; each field may be null.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class RedirectConfig(
    val url: String?,
    @SerializedName("pop_code")
    val popCode: String?,
    @SerializedName("native_content")
    val nativeContent: NativeContent?
)
