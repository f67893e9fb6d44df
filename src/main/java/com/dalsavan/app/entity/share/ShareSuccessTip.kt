/*
 * The text of the popup shown after a successful share.
 */
package com.dalsavan.app.entity.share

data class ShareSuccessTip(
    val pop_content: String?
)
