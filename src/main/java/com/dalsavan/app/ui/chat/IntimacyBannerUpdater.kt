/*
 * Shows or hides the quick-reply content view based on an intimacy value. Any positive value hides
 * it; otherwise ChatPresenter.shouldHideBanner decides.
 */
package com.dalsavan.app.ui.chat

import androidx.appcompat.widget.LinearLayoutCompat
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.common.hide
import com.dalsavan.common.show

class IntimacyBannerUpdater(private val intimateValue: Int, private val activity: ChatActivity) {

    fun run() {
        if (intimateValue > 0) {
            activity.quickReplyBinding?.bottomQuickReply?.let { it.hide() }
        } else {
            // A null presenter or a false answer both lead to showing the view. A null
            // quickReplyBinding makes every branch a no-op.
            val presenter = activity.presenter as ChatPresenter?
            if (presenter?.isSystemChat() == true) {
                activity.quickReplyBinding?.bottomQuickReply?.let { it.hide() }
            } else {
                activity.quickReplyBinding?.bottomQuickReply?.let { it.show() }
            }
        }
    }
}
