/*
 * Callback receiving a loaded list of messages with untyped elements.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMMessage

interface IMMessageListCallback {
    fun onMessagesLoaded(list: List<IMMessage>?)
}
