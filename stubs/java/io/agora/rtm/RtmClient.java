/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm, not served by the registry): only the members the app calls. The
 * client reaches the server stand-in's RTM relay (stubserver.RtmRelay) over a WebSocket at the address in the system
 * property agora.rtm_url, and peer messages, channel messages and call invitations pass through it between the
 * clients signed in. Callbacks come on the connection's thread, as the SDK's come on a thread of its own.
 */
package io.agora.rtm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RtmClient {
    /** Connection states and reasons, as the app's listener reads them. */
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_RECONNECTING = 4;
    private static final int STATE_ABORTED = 5;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGIN_FAILURE = 3;
    private static final int REASON_LOGIN_TIMEOUT = 4;
    private static final int REASON_INTERRUPTED = 5;
    private static final int REASON_LOGOUT = 6;
    private static final int REASON_REMOTE_LOGIN = 8;
    /** The relay can't be reached. */
    private static final int NOT_CONNECTED = 101;

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();
    private final Map<Integer, Consumer<JSONObject>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextRequest = new AtomicInteger();
    private volatile WebSocket socket;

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
        String relay = System.getProperty("agora.rtm_url");
        if (userId == null || userId.isEmpty() || relay == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, relay == null ? "no RTM relay set" : "invalid user id"));
            return;
        }
        WebSocket previous = socket;
        if (previous != null) previous.close(1000, "login again");
        socket = HTTP.newWebSocket(new Request.Builder().url(relay).build(), new Connection());
        // Unlike the SDK, which reports the connecting state with the login reason as soon as
        // login starts, this stub reports no state until the relay answers, and then only
        // connected or disconnected.
        request(body("login", "uid", userId, "token", token), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                if (callback != null) callback.onSuccess(null);
                if (listener != null) listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                WebSocket failed = socket;
                socket = null;
                if (failed != null) failed.close(1000, "login failed");
                if (callback != null) callback.onFailure(errorInfo);
                // As the SDK does, a refused (or unanswered) login leaves the client disconnected.
                int reason = errorInfo.getErrorCode() == NOT_CONNECTED ? REASON_LOGIN_TIMEOUT : REASON_LOGIN_FAILURE;
                if (listener != null) listener.onConnectionStateChanged(STATE_DISCONNECTED, reason);
            }
        }, reply -> null);
    }

    public void logout(ResultCallback<Void> callback) {
        WebSocket current = socket;
        socket = null;
        if (current != null) {
            current.send(body("logout").toString());
            current.close(1000, "logout");
            if (listener != null) listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
        }
        if (callback != null) callback.onSuccess(null);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, channel);
        return channel;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        request(body("online", "peers", new JSONArray(peerIds)), callback, reply -> {
            Map<String, Boolean> result = new HashMap<>();
            JSONObject online = reply.optJSONObject("online");
            for (Iterator<String> ids = online.keys(); ids.hasNext(); ) {
                String id = ids.next();
                result.put(id, online.optBoolean(id));
            }
            return result;
        });
    }

    /** A request to the relay: its op and the fields given as name, value pairs. */
    static JSONObject body(String op, Object... fields) {
        try {
            JSONObject body = new JSONObject().put("op", op);
            for (int i = 0; i < fields.length; i += 2) {
                body.put((String) fields[i], fields[i + 1]);
            }
            return body;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a request to the relay; its result reaches the callback, with the value read from the reply. */
    <T> void request(JSONObject body, ResultCallback<T> callback, Function<JSONObject, T> value) {
        WebSocket current = socket;
        int id = nextRequest.incrementAndGet();
        pending.put(id, reply -> {
            int code = reply.optInt("code", NOT_CONNECTED);
            if (callback == null) return;
            if (code == 0) {
                callback.onSuccess(value.apply(reply));
            } else {
                callback.onFailure(new ErrorInfo(code, reply.optString("desc", "not connected")));
            }
        });
        try {
            body.put("rid", id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (current == null || !current.send(body.toString())) {
            Consumer<JSONObject> result = pending.remove(id);
            if (result != null) result.accept(new JSONObject());
        }
    }

    /** The events of one connection to the relay; those of a connection no longer in use are dropped. */
    private final class Connection extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (webSocket != socket) return;
            try {
                JSONObject event = new JSONObject(text);
                String op = event.getString("op");
                if (op.equals("result")) {
                    Consumer<JSONObject> result = pending.remove(event.getInt("rid"));
                    if (result != null) result.accept(event);
                } else if (op.equals("peer")) {
                    RtmMessage message = new RtmMessage();
                    message.setText(event.getString("text"));
                    if (listener != null) listener.onMessageReceived(message, event.getString("from"));
                } else if (op.equals("channel")) {
                    RtmChannel channel = channels.get(event.getString("channel"));
                    if (channel != null) channel.received(event.getString("from"), event.getString("text"));
                } else if (op.equals("kicked")) {
                    socket = null;
                    webSocket.close(1000, "remote login");
                    if (listener != null) listener.onConnectionStateChanged(STATE_ABORTED, REASON_REMOTE_LOGIN);
                } else {
                    callManager.received(op, event);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            lost(webSocket);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(webSocket);
        }

        private void lost(WebSocket webSocket) {
            if (webSocket != socket) return;
            socket = null;
            for (Integer id : pending.keySet()) {
                Consumer<JSONObject> result = pending.remove(id);
                if (result != null) result.accept(new JSONObject());
            }
            // This stub only reports reconnecting and never reconnects, so no new connection opens
            // until login is called again; the SDK keeps trying to restore the link by itself.
            if (listener != null) listener.onConnectionStateChanged(STATE_RECONNECTING, REASON_INTERRUPTED);
        }
    }
}
