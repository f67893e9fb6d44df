/*
 * Registration check mapped from is_register, which defaults to true when built without an
 * argument.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class CheckRegister(
    @SerializedName("is_register")
    var isRegister: Boolean = true
)
