/*
 * Callback invoked with each received IMMessage.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMMessage

interface IMMessageListener {
    fun onNewMessage(imMessage: IMMessage)
}
