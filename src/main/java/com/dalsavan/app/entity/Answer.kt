/*
 * Gson-mapped pair of a question id and its chosen answer_no.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("id")
    val id: Int,
    @SerializedName("answer_no")
    val answer: Int
)
