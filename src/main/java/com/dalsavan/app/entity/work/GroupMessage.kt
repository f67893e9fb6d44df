/*
 * Holds one group text message as a numeric id plus its content.
 */
package com.dalsavan.app.entity.work

data class GroupMessage(val id: Int,
                        val content: String)
