/*
 * One answer choice: id, text and right-answer flag come from renamed JSON keys, and the mutable
 * isSelected starts false.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("answer_no")val id: Int,//选项 id
    @SerializedName("subject")val options: String?,//选项内容
    @SerializedName("is_right_answer")val isRightAnswer:Boolean?,//是否为证确答案
    var isSelected:Boolean = false
)
