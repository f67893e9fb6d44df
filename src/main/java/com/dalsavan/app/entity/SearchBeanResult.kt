/*
 * Holds one search result record for JSON parsing; the JSON key "levels" is read into level
 * through SerializedName.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class SearchBeanResult(
    val id: Long,
    val nickname: String? = null,
    val avatar: String? = null,
    val created_at_str:String? = null,
    val online: Int,
    @SerializedName(value = "levels")
    val level: Int,
    val today_union_income: Int,
    val total_union_income: Int,
    val working_time: String,
)
