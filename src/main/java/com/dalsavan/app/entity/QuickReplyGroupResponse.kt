/*
 * Wraps a list of quick-reply groups; the list is mutable and may be null.
 */
package com.dalsavan.app.entity

data class QuickReplyGroupResponse(
    var list: List<QuickReplyGroup>?
)
