/*
 * Turns a heart response into EventBus events, one per non-null field, each under its own event
 * id; a null response body or null fields post nothing.
 */
package com.dalsavan.app.keeplive

import com.dalsavan.app.entity.work.HeartResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.http.BaseResponse

class InvokeHeartObserver : BaseObserver<HeartResponse>() {

    override fun onReqSuccess(baseResponse: BaseResponse<HeartResponse>) {
        val heart = baseResponse.data
        if (heart?.isOnline != null) {
            // LocalService.onEvent handles id 5653 by casting the value to Boolean and passing it
            // to KeepAliveManager.updateOnlineStatus.
            EventBus.getInstance().post(Event(5653, heart.isOnline))
        }
        if (heart?.matchCall != null) {
            EventBus.getInstance().post(Event(5655, heart.matchCall))
        }
        if (heart?.reviewData != null) {
            EventBus.getInstance().post(Event(5654, heart.reviewData))
        }
        if (heart?.hasUserRewardMsg != null) {
            EventBus.getInstance().post(Event(5666, heart.hasUserRewardMsg))
        }
    }

    override fun onReqFailure(errorCode: Int, errorMsg: String?) {}
}
