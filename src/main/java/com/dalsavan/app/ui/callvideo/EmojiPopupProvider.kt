/*
 * Builds an EmojiPopup for the message input; throws if the binding or either view is null.
 */
package com.dalsavan.app.ui.callvideo

import com.vanniktech.emoji.EmojiPopup

class EmojiPopupProvider(private val holder: CallActivity.CallingHolder) : () -> EmojiPopup {
    override fun invoke(): EmojiPopup {
        return EmojiPopup(holder.binding?.rootView!!, holder.binding?.etMessageInput!!)
    }

}
