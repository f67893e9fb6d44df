/*
 * Handles two chat actions for ChatActivity. onSend turns a gift picked in DemandGiftDialog into
 * an ask-gift chat message and passes it to the message model with an AskGiftResultListener.
 * onRefresh, on pull-to-refresh, passes the first adapter message still known to IMCoreManager to
 * a pending-send listener, or reloads the chat info if no such message exists. In both paths,
 * group chats and one-to-one chats use different IMCoreManager calls.
 */
package app.chat.handlers

import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AskGiftMessage
import app.chat.history.IMCoreManager
import com.dalsavan.app.presenter.AskGiftResultListener
import com.dalsavan.app.presenter.PendingSendCheckListener
import com.dalsavan.app.presenter.PendingSendRefreshListener
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.im.entity.IMMessage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ChatRefreshListener(private val activity: ChatActivity) : OnRefreshListener,
DemandGiftDialog.OnSendClickListener {

override fun onSend(giftBean: DemandGiftBean?) {
val presenter = activity.presenter

if (presenter != null) {
// When a presenter exists, a null gift bean throws here; without a presenter the call does
// nothing.
giftBean!!
val giftMessage = AskGiftMessage().apply {
this.giftId = giftBean.id
name = giftBean.name
midPic = giftBean.midPic
state = giftBean.state
this.sortValue = giftBean.sortv
price = giftBean.price
pallocate = giftBean.pallocate.toDouble()
appId = giftBean.appId
createdAt = giftBean.createdAt
updatedAt = giftBean.updatedAt
this.stayTime = giftBean.dynamic.stayTime
effectImg = giftBean.dynamic.effectImg
labels = giftBean.labels
labelsDesc = giftBean.labelsDesc
}

// A second copy of the same gift fields in GiftsBean form, which askGift takes next to the
// message.
val giftsBean = GiftsBean().apply {
            id = giftBean.id.toInt()
            name = giftBean.name
            mid_pic = giftBean.midPic
            state = giftBean.state
            sortv = giftBean.sortv
            price = giftBean.price
            pallocate = giftBean.pallocate.toDouble()
            app_id = giftBean.appId
            created_at = giftBean.createdAt
            updated_at = giftBean.updatedAt
            labels = giftBean.labels
            labels_desc = giftBean.labelsDesc
            dynamic = Dynamic().apply {
                stay_time = giftBean.dynamic.stayTime
                effect_img = giftBean.dynamic.effectImg
            }
        }
val imMessage: IMMessage

// Group messages also carry the shadow anchor id, the fake user id and the group id; one-to-one
// messages carry only the sender and receiver ids.
if (presenter.isGroupChat()) {
imMessage = IMCoreManager.getInstance().createCustomMessage(
presenter.currentUserId.toString(),
presenter.receiveId.toString(),
presenter.shadowAnchorId.toString(),
presenter.receiveId.toString(),
presenter.userFakeId,
presenter.groupId,
giftMessage
)
}else{
imMessage = IMCoreManager.getInstance().createMessage(
presenter.currentUserId.toString(),
presenter.receiveId.toString(),
giftMessage
)
}
// The listener gets the message, the presenter and the original bean, so it can act on the result
// of the request.
presenter.messageModel.askGift(imMessage,giftsBean, AskGiftResultListener(imMessage, presenter,giftBean),"im")
}
}

override fun onRefresh(refreshLayout: RefreshLayout) {
var listMessage: IMMessage? = null
activity.adapter?.run {
val messageList = messages
// Checks messages in list order and stops at the first one the store still finds by its id.
for (message in messageList) {
val data = IMCoreManager.getInstance().findMessageById(message.message_id)
if (data != null) {
listMessage = data
break
}
}
}

// An empty or missing adapter, or no matching message, leads to a full chat info reload instead.
if (listMessage == null) {
(activity.presenter)?.run {
loadChatInfo()
}
return
}
(activity.presenter)?.run {
// Group chats go through processMessage with a check listener; one-to-one chats remove the message
// with a refresh listener.
if (isGroupChat()) {
IMCoreManager.getInstance().processMessage(listMessage,PendingSendCheckListener(this))
}else{
IMCoreManager.getInstance().removeMessage(listMessage,PendingSendRefreshListener(this))
}
}
}
}
