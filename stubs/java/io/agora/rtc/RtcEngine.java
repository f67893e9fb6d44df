/* Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk is served, but its native engine does not load on the JVM under Robolectric): only the members the app calls; no media. */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An engine that joins and leaves channels kept in this process: each engine in a channel hears its own join and
 * the other members joining and going offline. The callbacks come in order on the main looper: the call code
 * hops to the UI thread for its views but starts its reports (which observe the screen's lifecycle) straight
 * from them. No audio or video is captured or sent.
 */
public class RtcEngine {
    /** Agora's ERR_INVALID_ARGUMENT and ERR_REFUSED (already in a channel). */
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_REFUSED = 5;
    /** Agora's CONNECTION_STATE_CONNECTED and CONNECTION_CHANGED_JOIN_SUCCESS. */
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_JOIN_SUCCESS = 1;
    /** Agora's USER_OFFLINE_QUIT. */
    private static final int OFFLINE_QUIT = 0;

    /** The channels of this process: channel name to its members' engines by uid. */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new ConcurrentHashMap<>();
    private static volatile RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private final Handler callbacks = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;
    private String channel;
    private int uid;
    private String callId;
    private boolean speakerphone;
    private IVideoSource videoSource;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Makes an engine; the latest one made is the one destroy() ends. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are needed");
        }
        current = new RtcEngine(handler);
        return current;
    }

    /** Ends the latest engine: it leaves its channel and makes no more callbacks. */
    public static synchronized void destroy() {
        RtcEngine engine = current;
        current = null;
        if (engine == null) return;
        engine.leaveChannel();
        engine.destroyed = true;
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (token == null || token.isEmpty() || channelName == null || channelName.isEmpty()) return -ERR_INVALID_ARGUMENT;
        if (channel != null) return -ERR_REFUSED;
        channel = channelName;
        uid = optionalUid;
        callId = UUID.randomUUID().toString();
        Map<Integer, RtcEngine> members = CHANNELS.computeIfAbsent(channelName, name -> new ConcurrentHashMap<>());
        members.put(optionalUid, this);
        // The app's own video source is started as the engine would, and its frames are dropped: nothing is sent.
        if (videoSource != null && videoSource.onInitialize((textureId, format, width, height, rotation, timestamp, matrix) -> { })) {
            videoSource.onStart();
        }
        post(() -> {
            handler.onConnectionStateChanged(STATE_CONNECTED, REASON_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        });
        for (Map.Entry<Integer, RtcEngine> member : members.entrySet()) {
            if (member.getKey() == optionalUid) continue;
            int other = member.getKey();
            post(() -> handler.onUserJoined(other, 0));
            member.getValue().post(() -> member.getValue().handler.onUserJoined(optionalUid, 0));
        }
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) return 0;
        Map<Integer, RtcEngine> members = CHANNELS.get(channel);
        if (members != null) {
            members.remove(uid, this);
            for (RtcEngine other : members.values()) {
                int left = uid;
                other.post(() -> other.handler.onUserOffline(left, OFFLINE_QUIT));
            }
            if (members.isEmpty()) CHANNELS.remove(channel, members);
        }
        channel = null;
        if (videoSource != null) {
            videoSource.onStop();
            videoSource.onDispose();
        }
        return 0;
    }

    public String getCallId() {
        return callId;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    // Media settings with nothing to act on here.
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableFaceDetection(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    private void post(Runnable callback) {
        if (handler != null) callbacks.post(() -> {
            if (!destroyed) callback.run();
        });
    }
}
