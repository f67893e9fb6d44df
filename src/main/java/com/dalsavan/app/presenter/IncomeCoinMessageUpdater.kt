/*
 * Copies the income amount from an IncomeCoinMessage onto the stored message with the same id,
 * when that stored message is a TextMessage or missing, then asks the core manager to sync it.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.im.entity.IMMessage

class IncomeCoinMessageUpdater(private val message: IMMessage) {

    fun update() {
        val manager = IMCoreManager.getInstance()
        val target = manager.findMessageById(message.message_id)
        val imMessage = target?.message
        // This cast throws ClassCastException if the incoming payload is neither null nor an
        // IncomeCoinMessage.
        val incomeCoinMessage = message.message as IncomeCoinMessage?
        if (imMessage == null || imMessage is TextMessage) {
            (imMessage as TextMessage?)?.profit = incomeCoinMessage?.messageIncome
            target?.message = imMessage
            IMCoreManager.getInstance().syncMessage(target)
        }
    }
}
