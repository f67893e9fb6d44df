/*
 * Forwards every click to the chat activity's toggleVoiceInput and ignores the view.
 */
package com.dalsavan.app.ui.chat

import android.view.View

class VoiceClickAction(
    private val activity: ChatActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.toggleVoiceInput()
    }
}
