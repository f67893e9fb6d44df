package com.dalsavan.app.entity

/**
 * Wraps a list of FeedbackItem entries under the property list.
 */
data class FeedbackType(val list:List<FeedbackItem>)
