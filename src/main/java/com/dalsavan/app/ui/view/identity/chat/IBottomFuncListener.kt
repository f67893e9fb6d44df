/*
 * Receives what the bottom area produces: a message to send and translated input text.
 */
package com.dalsavan.app.ui.view.identity.chat

import com.dalsavan.im.entity.CustomMessage

interface IBottomFuncListener {

    /**
     * 编辑消息发送
     */
    fun onSendMessage(message: CustomMessage)

    fun onTranslateInputContentResult(content: String)
}
