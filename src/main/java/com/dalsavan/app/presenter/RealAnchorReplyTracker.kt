/*
 * Called with an optional second message after a one-to-one send, and logs anchor_send_message to
 * analytics. The earlier sender counts as anchor when its id equals the current user, the response
 * time is the gap between timestamps, and a coin cost is read from locked video or blur image
 * payloads; all go out with the presenter's ids and anchor_type real.
 */
package com.dalsavan.app.presenter

import android.util.Log
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.evlato.event.Analytics

internal class RealAnchorReplyTracker(
    private val message: IMMessage,
    private val presenter: ChatPresenter
) : (IMMessage?) -> Unit {
    override fun invoke(replyMessage: IMMessage?) {
        // A null argument logs nothing.
        replyMessage?.let {
            val roleType: String =
                if (it.sender_id == "${presenter.currentUserId}") "anchor" else "user"
            // Sent time minus the other message's time, e.g. 1,000,000 - 940,000 = 60,000 ms,
            // before formatting.
            val replyTime = message.time_stamp - it.time_stamp
            val replyTimeStr = TimeUtils.formatResponseTime(replyTime)

            // -1 remains for an unlocked video, a payload of the wrong class, or any type other
            // than 5 or 35.
            var coin = -1
            if (message.message_type == 5) {
                val videoMsg = message.message as? VideoMessage
                if (videoMsg == null || videoMsg.locked == true) {
                    coin = videoMsg?.unlockCost ?: coin
                }
            } else if (message.message_type == 35) {
                val videoMsg = message.message as? BlurImageMessage
                if (videoMsg != null) {
                    coin = videoMsg.unlockCost
                }
            }

            val isGroup = presenter.isGroupChat()
            val anchorId = presenter.currentUserId
            val customerId = presenter.receiveId
            Log.d(
                "ChatPresenter",
                "calcReplyTime222:isGroup:" + isGroup + " replyTime:" + replyTimeStr + ", coin:" + coin + ", roleType:" + roleType + "，anchorId:" + anchorId + ", customer_id:" + customerId
            )

            val props = LinkedHashMap<String, Any>()
            props["previous_role_type"] = roleType
            props["message_type"] = message.message_type
            props["response_time"] = replyTimeStr
            props["anchor_id"] = presenter.currentUserId
            // Null ids are sent as empty strings so every map value is non-null.
            props["customer_id"] = presenter.receiveId ?: ""
            props["virtual_customer_id"] = presenter.userFakeId ?: ""
            props["virtual_anchor_id"] = presenter.shadowAnchorId ?: ""
            props["anchor_type"] = "real"
            props["coin"] = coin
            Analytics.trackEventWithParams("anchor_send_message", props)
        }
    }
}
