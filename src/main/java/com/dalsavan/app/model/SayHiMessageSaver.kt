/*
 * A function object that turns each say-hi message into JSON, parses that into an IM message and
 * updates its state with true. A null list throws.
 */
package com.dalsavan.app.model

import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.SayHiMessage

object SayHiMessageSaver : (List<SayHiMessage?>?) -> Unit {

    override fun invoke(list: List<SayHiMessage?>?) {
        list!!.forEach {
            val json = it?.toJson()
            val message = IMCoreManager.getInstance().parseMessage(json?.toString())
            IMCoreManager.getInstance().updateMessageState(message, true)
        }
    }

}
