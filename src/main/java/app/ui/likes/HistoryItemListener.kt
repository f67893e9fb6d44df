/*
 * Handles row taps from the history list adapter. Item taps and say-hi taps both open a chat with
 * the tapped user and log a click event with source_page set to i_like_page. The chat button
 * instead sends a greeting through the fragment's presenter, and the result comes back to the
 * fragment.
 */
package app.ui.likes

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.HistoryNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.evlato.event.Analytics

class HistoryItemListener(val fragment: HistoryFragment) : OldHomeAdapter.ItemViewBtnClick {

    override fun onItemClick(entity: UserInfo) {
        ChatActivity.startChat(fragment.context, entity.getId())
        val properties = HashMap<String, String>()
        properties["customer_id"] = entity.getId().toString()
        properties["source_page"] = "i_like_page"
        Analytics.logEvent("click_msg", properties)
    }

    /**
     * Nothing happens when the presenter is null.
     */
    override fun onChatClick(entity: UserInfo) {
        (fragment.presenter as HistoryNoUIPresenter?)?.run {
            // The fragment is passed as the say-hi listener, so onSayHiResult and showToast there
            // receive the outcome.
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
