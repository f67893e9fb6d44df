/*
 * Declares the state, reject text and like count that each implementing item exposes.
 */
package com.dalsavan.app.entity

interface ContentItem {
    val state: Int
    val reject: String
    val like: Int
}
