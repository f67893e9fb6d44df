/*
 * Wraps a list of Answer entries, serialized by Gson under the key answer.
 */
package com.dalsavan.app.entity

data class AnswerReq(
    val answer: List<Answer>
)
