/*
 * Pairs an integer id with a title, and is used in ImAiBean's group list.
 */
package com.dalsavan.app.entity

data class Group(val id: Int, val title: String)
