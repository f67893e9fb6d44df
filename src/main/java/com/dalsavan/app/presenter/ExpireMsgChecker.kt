/*
 * Checks the first message of a loaded list, and when its text payload has no profit and its
 * profit expiry time has passed, records it in the local expire-message table and inserts a tip
 * about the missed coins. The lookup by message id makes the record and tip happen once per
 * message; a message with no id is never looked up, so every check records and tips it again.
 */
package com.dalsavan.app.presenter

import android.util.Log
import app.database.ExpireMsgInfoDao
import com.dalsavan.app.entity.ExpireMsgInfo
import com.dalsavan.app.im.CommonTipMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.listener.IMMessageListCallback
import app.chat.history.IMCoreManager
import db.ExpireMsgDbHelper
import kotlin.math.ceil

class ExpireMsgChecker(
    val presenter: ChatPresenter
) : IMMessageListCallback {
    override fun onMessagesLoaded(list: List<IMMessage>?) {
        Log.d("ChatPresenter", "checkExpireMsg: onMessageList:size->" + list?.size)
        if (list != null && list.isNotEmpty()) {
            // Only index 0 is inspected; the rest of the list is ignored.
            val message = list[0]
            // The first message's payload must be a TextMessage; any other type ends the check.
            val profitMessage = message.message as? TextMessage ?: return
            Log.d("ChatPresenter", "message_profit: ${profitMessage.profit}")
            Log.d(
                "ChatPresenter",
                "message_profit_expire_time: ${profitMessage.profitExpireTime}"
            )
            val profit = profitMessage.profit
            // A non-empty profit string ends the check, so only null or empty profit can lead to a
            // tip.
            if (profit != null && profit.length > 0) {
                return
            }

            val expireTime: Long = profitMessage.profitExpireTime!!
            Log.d(
                "ChatPresenter",
                "expireTime: " + expireTime + "，currentTime:" + System.currentTimeMillis()
            )
            if (expireTime <= 0) {
                // 无效时间
                return
            }

            // 判断消息是否过期
            if (System.currentTimeMillis() > expireTime) {
                //保存记录
                var expireMsgInfo: ExpireMsgInfo? = null
                // Fetches at most one stored record with the same message id to tell whether this
                // message was already handled.
                if (!message.message_id.isNullOrEmpty()) {
                    val qb =
                        ExpireMsgDbHelper.instance.expireMsgInfoDao.queryBuilder()
                            .where(ExpireMsgInfoDao.Properties.Message_id.eq(message.message_id))
                            .limit(1)
                    val listRes = qb.list()
                    if (listRes != null && listRes.isNotEmpty()) {
                        expireMsgInfo = listRes[0]
                    }
                }
                Log.d("ChatPresenter", "enter->expireMsgInfo:" + expireMsgInfo)
                if (expireMsgInfo == null) {
                    //未记录
                    val info = ExpireMsgInfo()
                    info.message_id = message.message_id
                    info.channel_id = message.channel_id
                    info.time_stamp = System.currentTimeMillis()
                    // The record is stored before the tip is built, so the next check finds it and
                    // skips the tip.
                    ExpireMsgDbHelper.instance.expireMsgInfoDao.insert(info)

                    // 发送未回复提示
                    val tipMessage = CommonTipMessage()
                    val currentTime: Long = System.currentTimeMillis()
                    // This branch runs only after expiry, so currentTime is normally past
                    // expireTime and leftMin is 0; otherwise minutes round up, e.g. 90,000 ms left
                    // gives ceil(1.5) = 2.
                    val leftMin = (if (expireTime > currentTime)
                        ceil((expireTime - currentTime) / 60000.0) else 0.0).toInt()

                    val tip =
                        String.format(
                            "Missed %s coins — reply within %s minutes to earn them",
                            profitMessage.estimatedProfit, leftMin.toString()
                        )
                    tipMessage.messageContent = tip
                    tipMessage.rewardType = 101
                    tipMessage.messageIncome = "${profitMessage.estimatedProfit}"
                    // The tip keeps the original sender and receiver ids and is passed to
                    // updateMessageState with true, the same call AskGiftResultListener makes
                    // after a successful gift request.
                    val expireMsg: IMMessage = IMCoreManager.getInstance().createMessage(
                        message.sender_id,
                        message.receiver_id, tipMessage
                    )
                    IMCoreManager.getInstance().updateMessageState(expireMsg, true)
                }
            }
        }
    }
}
