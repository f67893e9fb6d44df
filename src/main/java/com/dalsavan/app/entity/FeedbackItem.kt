package com.dalsavan.app.entity

/**
 * Pairs an integer id with a name; FeedbackType holds a list of these.
 */
data class FeedbackItem(val id:Int,val name:String)
