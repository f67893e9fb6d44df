/*
 * Handles taps on active-user rows: tapping a row opens the chat, and the say-hi button either
 * sends a greeting or opens the chat. A greeting goes out through the fragment's messageModel. On
 * success, the sent text is recorded as a local message with SUCCESS status, and the row is
 * flagged so that later taps open the chat instead.
 */
package com.dalsavan.app.ui.main.user

import android.view.View
import app.chat.history.IMCoreManager
import app.store.UserFileStore
import com.dalsavan.app.entity.ActiveUserItem
import com.dalsavan.app.entity.SayHiData
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.adapter.ActiveUserAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.avoidRepeatedClick
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.Status
import com.evlato.event.Analytics

class ActiveUserItemClickHandler(private val fragment: ActiveUserFragment) :
    ActiveUserAdapter.ItemViewClick {
    override fun onItemClick(view: View?, activeUser: ActiveUserItem) {
        // The chat launch is installed as a listener through avoidRepeatedClick and then fired at
        // once by performClick; a null view does nothing.
        view?.avoidRepeatedClick {
            ChatActivity.startChatWithSource(it.context, activeUser.id, "active_user_page")
        }
        view?.performClick()
    }

    override fun onSayHiClick(position: Int, view: View?, activeUser: ActiveUserItem) {
        val sayHiParams = mutableMapOf("user_id" to activeUser.id)
        Analytics.trackEventWithParams("click_fast_say_hi", sayHiParams)
        // displayMsg false means this row has no greeting yet; it is set to true below once the
        // send succeeds.
        if (!activeUser.displayMsg) {
            fragment.messageModel.sendSayHiMsg(
                activeUser.id.toLong(),
                object : BaseObserver<SayHiData>() {
                    override fun onReqSuccess(response: BaseResponse<SayHiData>) {
                        val params = mutableMapOf<String, Any>()
                        params["type"] = "is_say_hi_msg"
                        Analytics.trackEventWithParams("send_message_success", params)
                        val message = TextMessage()
                        // A missing response body or text leaves the stored message empty.
                        val content = response.data?.text ?: ""
                        message.messageContent = content
                        val chatMessage = IMCoreManager.getInstance().createMessage(
                            UserFileStore.getInstance().uid.toString(),
                            activeUser.id,
                            message
                        )
                        chatMessage.status = Status.SUCCESS
                        IMCoreManager.getInstance().updateMessageState(chatMessage, true)
                        // position was captured at click time. getOrNull and the as? cast skip the
                        // flag update if the list no longer has a row there.
                        val items = fragment.adapter?.items
                        if (!items.isNullOrEmpty()) {
                            (items.getOrNull(position) as? ActiveUserItem)?.run {
                                displayCoin = true
                                displayMsg = true
                            }
                            fragment.adapter?.notifyItemChanged(position)
                        }
                        ToastUtil.showToast("Send message success!")
                    }

                    override fun onReqFailure(code: Int, message: String?) {
                        // A failure only shows a toast; the row flags stay unchanged, so the
                        // button can be tapped again.
                        ToastUtil.showToast("Send message failure!")
                    }
                })
        } else {
            view?.avoidRepeatedClick {
                ChatActivity.startChatWithSource(
                    it.context,
                    activeUser.id,
                    "active_user_page"
                )
            }
            view?.performClick()
        }
    }
}
