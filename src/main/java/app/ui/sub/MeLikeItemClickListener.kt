/*
 * Handles taps on rows of the me-like list. Row and chat taps open a chat with the user and log a
 * click event with the id and source page. A greeting tap sends a greeting through the presenter's
 * message model, reached through value, with the fragment as result listener.
 */
package app.ui.sub

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.MeLikeNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.evlato.event.Analytics
import java.util.HashMap

class MeLikeItemClickListener(private val fragment: MeLikeSubFragment) : OldHomeAdapter.ItemViewBtnClick {

    override fun onItemClick(userInfo: UserInfo) {
        ChatActivity.startChat(fragment.context, userInfo.id)

        val trackParams = HashMap<String, String>()
        // The id is sent as text because analytics parameters are strings.
        trackParams["customer_id"] = userInfo.id.toString()
        trackParams["source_page"] = "i_like_page"
        Analytics.trackEventWithParams("click_msg", trackParams)
    }

    override fun onSayHiClick(userInfo: UserInfo) {
        // With no presenter the tap is ignored; a presenter of another class makes this cast
        // throw.
        val presenter = fragment.presenter as MeLikeNoUIPresenter?
        if (presenter != null) {
            presenter.messageModel.value.sayHi(userInfo.id, fragment)
        }
    }

    override fun onChatClick(userInfo: UserInfo) {
        ChatActivity.startChat(fragment.context, userInfo.id)

        val trackParams = HashMap<String, String>()
        trackParams["customer_id"] = userInfo.id.toString()
        trackParams["source_page"] = "i_like_page"
        Analytics.trackEventWithParams("click_msg", trackParams)
    }
}
