/*
 * Handles deduction data for the settlement screen. It hides the loading dialog and shows the
 * duration, the consumed amount and the program. When the screen was opened from a call, it also
 * writes a call record message into the IM history with a successful status.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.Status
import com.dalsavan.social.R
import app.chat.history.IMCoreManager
import kotlin.jvm.internal.Lambda
import app.store.UserFileStore

internal class DeductionObserver1(
    val activity: CallSettlementActivity
) : Lambda<Unit>(1), Function1<DeductionData?, Unit> {
    override fun invoke(data: DeductionData?) {
        activity.dismissLoadingDialog()
        data?.let {
            // duration_second is converted to milliseconds before formatting, so 90 seconds
            // becomes 90000.
            activity.binding?.giftTitle?.text = TimeUtils.formatDuration(it.duration_second.toLong() * 1000)
            // Because && binds tighter than ||, consumed is shown when it is non-empty and not
            // "0", or when the call lasted 30 seconds or less; otherwise a placeholder appears.
            if (!it.consumed.isNullOrEmpty() && it.consumed != "0" || it.duration_second <= 30) {
                activity.binding?.giftPrice?.text = it.consumed
            } else {
                activity.binding?.giftPrice?.text = "loading"
            }
            activity.binding?.avatar?.text = it.program
            if (activity.intent.getBooleanExtra("isFromCall", false)) {
                // As caller, the peer uid receives the record and the stored user sends it; as
                // callee the direction is reversed.
                val to = if (activity.isCaller) {
                    activity.uid
                } else {
                    UserFileStore.getInstance().getUid()
                }
                val from = if (!activity.isCaller) {
                    activity.uid
                } else {
                    UserFileStore.getInstance().getUid()
                }
                val length = it.duration_second.toLong()
                val callRecordMessage = CallRecordMessage()
                callRecordMessage.messageContent = activity.getString(R.string.call_finish)
                callRecordMessage.audioDuration = length
                callRecordMessage.callChannelId = activity.intent.getStringExtra("channel")
                val createMessage = IMCoreManager.getInstance().createMessage(from, to, callRecordMessage)
                createMessage.status = Status.SUCCESS
                IMCoreManager.getInstance().updateMessageState(createMessage, true)
            }
        }
    }
}
