/*
 * Wraps the single URL that a task's nullable redirect points to.
 */
package com.dalsavan.app.entity.task

data class Redirect(
    val url: String
)
