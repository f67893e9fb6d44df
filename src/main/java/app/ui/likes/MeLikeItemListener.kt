/*
 * Handles row taps from the liked-by-me list adapter. Item taps and say-hi taps open a chat with
 * the tapped user and log click_msg tagged with source_page i_like_page. The chat button routes a
 * greeting through the fragment's presenter, and MeLikeFragment receives the result.
 */
package app.ui.likes

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.MeLikeNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.evlato.event.Analytics

class MeLikeItemListener(val fragment: MeLikeFragment) : OldHomeAdapter.ItemViewBtnClick {

    override fun onItemClick(entity: UserInfo) {
        ChatActivity.startChat(fragment.context, entity.getId())
        val properties = HashMap<String, String>()
        properties["customer_id"] = entity.getId().toString()
        properties["source_page"] = "i_like_page"
        Analytics.logEvent("click_msg", properties)
    }

    /**
     * A null presenter means nothing is sent.
     */
    override fun onChatClick(entity: UserInfo) {
        (fragment.presenter as MeLikeNoUIPresenter?)?.run {
            // Passing the fragment makes it the receiver of the say-hi result and any toast
            // message.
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
