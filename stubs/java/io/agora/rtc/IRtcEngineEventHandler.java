/* Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk is served, but its native engine does not load on the JVM under Robolectric): only the members the app calls; no media. */
package io.agora.rtc;

/** The engine's callbacks; each does nothing unless overridden. */
public abstract class IRtcEngineEventHandler {

    /** One speaker's volume in an audio volume report. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
