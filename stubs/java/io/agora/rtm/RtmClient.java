/* Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. */
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A client with no network: login connects locally, and every peer is reported offline. */
public class RtmClient {
    /** Agora's CONNECTION_STATE_CONNECTED / CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS / _LOGOUT. */
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_DISCONNECTED = 1;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 5;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager();
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, "invalid user id"));
            return;
        }
        this.userId = userId;
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
    }

    public void logout(ResultCallback<Void> callback) {
        userId = null;
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(channelId, channelListener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> result = new HashMap<>();
        for (String peerId : peerIds) {
            result.put(peerId, peerId.equals(userId));
        }
        if (callback != null) callback.onSuccess(result);
    }
}
