/*
 * Holds contact text plus manager and official account strings, which Gson fills from snake_case
 * JSON keys.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class ContactManager(
    val text: String,
    @SerializedName("manager_account")
    val managerAccount: String,
    @SerializedName("official_account")
    val officialAccount: String
)
