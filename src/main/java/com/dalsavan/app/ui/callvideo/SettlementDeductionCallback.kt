/*
 * Fills the call settlement screen once deduction data arrives. It hides the loading indicator and
 * shows the duration, the consumed amount and the program. When the screen was opened from a call,
 * it also saves a successful call-record message to the local chat history, with sender and
 * receiver swapped depending on whether the local user placed the call.
 */
package com.dalsavan.app.ui.callvideo

import android.text.TextUtils
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.social.R
import databinding.CallSettlementBinding
import app.chat.history.IMCoreManager
import app.repository.UserSession
import java.util.Objects

internal class SettlementDeductionCallback(private val activity: CallSettlementActivity) : (DeductionData?) -> Unit {
    override fun invoke(deductionData: DeductionData?) {
        activity.dismissLoadingDialog()
        if (deductionData != null) {
            val settlementBinding: CallSettlementBinding? = activity.binding
            // duration_second is in seconds and is multiplied by 1000 before it is passed to
            // formatDuration.
            settlementBinding?.durationTv?.setText(TimeUtils.formatDuration(deductionData.duration_second * 1000))
            // An empty or "0" consumed value on a call longer than 30 seconds shows "loading"
            // instead of the raw value; for example, "0" with 45 seconds shows "loading", but "0"
            // with 20 seconds shows "0".
            if ((TextUtils.isEmpty(deductionData.consumed) || Objects.equals(deductionData.consumed, "0")) && deductionData.duration_second > 30) {
                settlementBinding?.coinTv?.setText("loading")
            } else {
                settlementBinding?.coinTv?.setText(deductionData.consumed)
            }
            settlementBinding?.programTv?.setText(deductionData.program)
            if (activity.getIntent().getBooleanExtra("isFromCall", false)) {
                val receiverId: String = if (activity.isCaller) activity.userId.orEmpty() else CallHelpers.currentUserId(UserSession)
                val senderId: String = if (!activity.isCaller) activity.userId.orEmpty() else CallHelpers.currentUserId(UserSession)
                var durationSecond: Long = deductionData.duration_second.toLong()
                val callRecordMessage: CallRecordMessage = CallRecordMessage()
                callRecordMessage.messageContent = activity.getString(R.string.call_finish)
                callRecordMessage.audioDuration = durationSecond
                callRecordMessage.callChannelId = activity.getIntent().getStringExtra("channel")
                val buildMessage: IMMessage = IMCoreManager.getInstance().createMessage(senderId, receiverId, callRecordMessage)
                buildMessage.status = Status.SUCCESS
                IMCoreManager.getInstance().updateMessageState(buildMessage, true)
            }
        }
    }
}
