/*
 * Two chat screen callbacks in one class. A pull-to-refresh asks the presenter to load chat info.
 * A gift picked in the ask-for-gift dialog has its fields copied onto an AskGiftMessage. That
 * message is wrapped in an IM message whose form depends on group or one-to-one chat. It then
 * goes, with a converted gift bean, to the message model's askGift, and the outcome goes to an
 * AskGiftResultListener.
 */
package chatui

import app.chat.history.IMCoreManager
import com.dalsavan.app.presenter.AskGiftResultListener
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.common.GsonUtils
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh loads older history; a gift chosen in the ask-for-gift sheet is sent to the peer
 * as an ask-gift message.
 */
class ChatCallback(private val activity: ChatActivity) : OnRefreshListener, DemandGiftDialog.OnSendClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (activity.presenter as ChatPresenter?)?.loadChatInfo()
    }

    override fun onSend(demandGiftBean: DemandGiftBean?) {
        // A null selection builds and sends nothing.
        val gift = demandGiftBean ?: return
        val message = AskGiftMessage()
        message.id = gift.id
        message.name = gift.name
        message.midPic = gift.midPic
        message.state = gift.state
        message.sortv = gift.sortv
        message.price = gift.price
        // The message field is Double, so pallocate is converted here rather than assigned
        // directly.
        message.pallocate = gift.pallocate.toDouble()
        message.app_id = gift.appId
        message.created_at = gift.createdAt
        message.updated_at = gift.updatedAt
        message.effectImg = gift.dynamic.effectImg
        message.labels = gift.labels
        message.labelsDesc = gift.labelsDesc
        // The ask reaches the peer through the server; the row counts as sent once the server has taken it.
        val presenter = activity.presenter as ChatPresenter? ?: return
        val from = presenter.currentUserId.toString()
        val to = presenter.receiveId.toString()
        // In a group chat the message also carries the shadow anchor id, the fake user id and the
        // group id, and the receiver id is passed twice. Otherwise a plain sender-to-receiver
        // message is built.
        val imMessage = if (presenter.isGroupChat()) IMCoreManager.getInstance()
            .createCustomMessage(from, to, presenter.shadowAnchorId.toString(), to, presenter.userFakeId, presenter.groupId, message)
        else IMCoreManager.getInstance().createMessage(from, to, message)
        // A JSON round trip turns the gift into a GiftsBean, so fields are matched by their
        // serialized names rather than copied one by one.
        val giftsBean = GsonUtils.fromJson(GiftsBean::class.java, GsonUtils.toJson(gift))
        presenter.messageModel.askGift(imMessage, giftsBean, AskGiftResultListener(imMessage, presenter, gift), "im")
    }
}
