/*
 * Holds one piece of text content with its group id and sort position.
 */
package com.dalsavan.app.entity

data class Content(
        val group_id : Int ,
        val content : String,
        val sort : Int
)
