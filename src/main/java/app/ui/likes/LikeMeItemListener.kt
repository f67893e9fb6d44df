/*
 * Handles row taps from the like-me list adapter. Item taps and say-hi taps open a chat with the
 * tapped user and log click_msg with source_page set to i_like_page. The chat button asks the
 * fragment's presenter to send a greeting, and the outcome is delivered back to LikeMeFragment.
 */
package app.ui.likes

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.LikeMeNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.evlato.event.Analytics

class LikeMeItemListener(val fragment: LikeMeFragment) : OldHomeAdapter.ItemViewBtnClick {

    override fun onItemClick(entity: UserInfo) {
        ChatActivity.startChat(fragment.context, entity.getId())
        val properties = HashMap<String, String>()
        properties["customer_id"] = entity.getId().toString()
        properties["source_page"] = "i_like_page"
        Analytics.logEvent("click_msg", properties)
    }

    /**
     * Skipped entirely when the fragment has no presenter.
     */
    override fun onChatClick(entity: UserInfo) {
        (fragment.presenter as LikeMeNoUIPresenter?)?.run {
            // The fragment is the listener, so its onSayHiResult and showToast get the reply.
            messageModelLazy.value
                .sayHi(entity.getId(), fragment)
        }
    }

    override fun onSayHiClick(entity: UserInfo) {
        ChatActivity.startChat(fragment.context, entity.getId())
        val properties = HashMap<String, String>()
        properties["customer_id"] = entity.getId().toString()
        properties["source_page"] = "i_like_page"
        Analytics.logEvent("click_msg", properties)
    }
}
