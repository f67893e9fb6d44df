/*
 * Receives Agora RTC engine events and forwards each one to every registered RtcEventListener.
 * Listeners live in one list, which is created on first use. Registering the same listener twice
 * adds it only once. Some events are renamed or trimmed on the way: totalVolume is dropped, and
 * the connection-state and video-mute events go to differently named listener methods.
 */
package com.dalsavan.app.call.listener

import android.util.Log
import io.agora.rtc.IRtcEngineEventHandler

class RtcEngineEvent : IRtcEngineEventHandler() {

    private val TAG = "[ RtcEngineEvent ]"

    /**
     * Null entries are allowed, so every loop calls listeners with ?. and skips nulls.
     */
    private val mListeners by lazy { arrayListOf<RtcEventListener?>() }


    override fun onConnectionLost() {
        for (item in mListeners) {
            item?.onConnectionLost()
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        for (item in mListeners) {
            item?.onRtcConnectionStateChanged(state, reason)
        }
    }

    /**
     * Only the per-speaker array is forwarded; totalVolume is not passed on.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        for (item in mListeners) {
            item?.onAudioVolumeIndication(speakers)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        for (item in mListeners) {
            item?.onNetworkQuality(uid, txQuality, rxQuality)
        }
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        for (item in mListeners) {
            item?.onJoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        for (item in mListeners) {
            item?.onUserJoined(uid, elapsed)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        for (item in mListeners) {
            item?.onUserOffline(uid, reason)
        }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        for (item in mListeners) {
            item?.onRemoteUserMuteVideo(uid, muted)
        }
    }



    /**
     * The contains check keeps each listener, including null, in the list at most once, so a
     * listener gets each event once.
     */
    fun registerEventListener(listener: RtcEventListener?) {
        Log.i(TAG, "registerEventListener")
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }


    /**
     * Because registration removes duplicates, one remove call fully unregisters a listener.
     */
    fun removeEventListener(listener: RtcEventListener?) {
        mListeners.remove(listener)
    }

    fun removeAllListener(){
        mListeners.clear()
    }
}
