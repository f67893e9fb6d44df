/*
 * Wraps a single Boolean jump flag in a data class.
 */
package com.dalsavan.app.entity.act

data class TaskJumpQuery(
    val jump:Boolean,
)
