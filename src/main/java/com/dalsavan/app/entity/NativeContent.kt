/*
 * Gson maps the snake_case JSON keys ui_page and user_id onto these two fields.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class NativeContent(@SerializedName("ui_page") val uiPage: String, @SerializedName("user_id") val userId: Long)
