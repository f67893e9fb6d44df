/*
 * Callbacks reporting success, failure and progress for a sent IMMessage.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.IMMessage

interface MsgSendResultListener {
    fun onSendSuccess(message: IMMessage)
    fun onSendFailed(message: IMMessage)
    fun onSending(message: IMMessage)
}
