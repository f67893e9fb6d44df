/*
 * Lists the RTC events that RtcEngineEvent forwards. Implementers receive the engine's values
 * unchanged, except that the audio volume callback does not carry totalVolume.
 */
package com.dalsavan.app.call.listener

import io.agora.rtc.IRtcEngineEventHandler

interface RtcEventListener {
    fun onConnectionLost()
    fun onRtcConnectionStateChanged(state: Int, reason: Int)
    fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?)
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onRemoteUserMuteVideo(uid: Int, muted: Boolean)
}
