/*
 * Handles each heartbeat reply. A reply without data, or a failed request, counts as an error for
 * the presenter's channel. Any reply with data resets the count under the channel named in the
 * reply. If that channel starts with the presenter's channel name, the view gets the recharge
 * guide and fee flag, and a state other than 2 shows a call-ended hint.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.CallState
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CallStateObserver(var presenter: CallPresenter):BaseObserver<CallState>(){
    override fun onReqSuccess(t: BaseResponse<CallState>) {
        val callState = t.data
        if (callState == null) {
            presenter.recordHeartbeatError(
                presenter.channelName!!,
                "1-${t.code} and $${t.msg} and data NULL"
            )
            return
        }
        presenter.errorCounts[callState.channel] = 0
        val isChannelValid = callState.channel.startsWith(presenter.channelName!!)
        if (isChannelValid && callState.state != 2) {
            presenter.view?.showBeautyHint("心跳检查,通话已经结束")
        }
        if (isChannelValid) {
            val guide = callState.rechargeGuide
            presenter.view?.updateCallState(guide?.displayRecharge, callState.isDeductFee,guide?.text)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.recordHeartbeatError(presenter.channelName!!, "2-$code and $msg")
    }

}
