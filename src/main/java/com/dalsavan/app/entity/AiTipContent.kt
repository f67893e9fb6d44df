/*
 * Carries content and reply_type strings; both are nullable, so callers must handle null.
 */
package com.dalsavan.app.entity

data class AiTipContent(val content:String?,val reply_type:String?)
