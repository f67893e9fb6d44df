/*
 * Holds a title, description and button label read from JSON.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class CompleteInfo(val title: String, val desc: String, @SerializedName("button_text") val btnText : String) {
}
