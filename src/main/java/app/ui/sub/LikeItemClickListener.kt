/*
 * Routes taps on entries of the wealthy like list: item taps and chat taps both open a chat with
 * the tapped user and log the same click_msg event with source i_like_page, while say-hi taps go
 * through the fragment's presenter.
 */
package app.ui.sub

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.WealthyNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.evlato.event.Analytics

class LikeItemClickListener(@JvmField val fragment: WealthyLikeFragment) : OldHomeAdapter.ItemViewBtnClick {
    override fun onItemClick(userInfo: UserInfo) {
        ChatActivity.startChat(fragment.context, userInfo.id)
        Analytics.trackEventWithParams(
            "click_msg",
            hashMapOf(
                "customer_id" to userInfo.id.toString(),
                "source_page" to "i_like_page"
            )
        )
    }

    override fun onChatClick(userInfo: UserInfo) {
        ChatActivity.startChat(fragment.context, userInfo.id)
        Analytics.trackEventWithParams(
            "click_msg",
            hashMapOf(
                "customer_id" to userInfo.id.toString(),
                "source_page" to "i_like_page"
            )
        )
    }

    override fun onSayHiClick(userInfo: UserInfo) {
        // When the fragment has no presenter the say-hi tap is silently ignored.
        val presenter = fragment.presenter as WealthyNoUIPresenter?
        if (presenter != null) {
            // The fragment itself is passed as the SayHiListener.
            presenter.messageModel.value.sayHi(userInfo.id, fragment)
        }
    }
}
