/*
 * Declares the calls a call screen must accept to show call progress, peer and caller details,
 * chat and system messages, gift and balance notices, mic and camera state, beauty settings and
 * the end of the call. Many arguments are nullable, so an implementation must cope with null for
 * each of those.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.call.SouthFish
import com.dalsavan.app.entity.call.WorkModeInfo
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.im.entity.IMMessage

interface CallView : IBaseView {
    fun showDuration(totalDuration: Long)
    fun showStatus(status: Int)
    fun hideControls()
    fun updateCallState(isMicrophoneOn: Boolean?, isCameraOn: Boolean?, callState: String?)
    fun showRemoteUserInfo(name: String, extra: String, status: String)
    fun showUserInfo(userInfo: UserInfo)
    fun showGiftNotice(name: String, giftName: String?)
    fun updateMicState(isAudioMuted: Boolean, isVideoMuted: Boolean, uid: Long?)
    /**
     * Of these nine arguments channel and the next two are non-null; remainingTime and both Boolean flags can
     * also be null, so an implementation must choose its own default for each of them.
     */
    fun showCallDetail(channel: Int, coinId: String, status: String, remainingTime: Long?, sign: String?, isOpenCoins: Boolean?, isSelfCalled: Boolean?, flashWork: WorkModeInfo?, hdModel: SouthFish?)
    fun showBeautyHint(hint: String)
    fun showCoinBalance(coinBalance: String)
    fun hideLoading()
    fun onRemoteUserMuteVideo(uid: Int, muted: Boolean)
    fun setBeautyProgress(progress: Float)
    fun showSystemMessage(message: IMMessage?)
    fun showCountdown(seconds: Long)
    fun showChatMessage(message: IMMessage?)
    fun showBalanceWarning(warningMessage: String)
    fun finishCall()
    fun showReceivedMessage(imMessage: IMMessage?)
    fun closeCallFailure(code: String, msg: String?)
    fun onNoUserJoined(channel: String)
    fun onSocketHangUp()
}
