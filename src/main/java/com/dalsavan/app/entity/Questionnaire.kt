/*
 * A questionnaire item with its id, a title taken from the subject key, and nullable answer
 * options.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class Questionnaire(
    @SerializedName("id")val id:Int,
    @SerializedName("subject")val title:String?,
    @SerializedName("answer_list")val questions:List<Question>?
)
