/*
 * Callback receiving a loaded list of messages with untyped elements.
 */
package com.dalsavan.im.listener

interface IMMessageListCallback {
    fun onMessagesLoaded(messages: List<*>)
}
