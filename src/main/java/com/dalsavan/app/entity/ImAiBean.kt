/*
 * Bundles optional content and group lists; either may be null, so callers check first.
 */
package com.dalsavan.app.entity

data class ImAiBean(
    val contentList: List<Content>?,
    val groupList: List<Group>?,
)
