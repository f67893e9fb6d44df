/*
 * The app's WebSocket on the server stand-in (SocketServer, path /to): binary frames of toheart.pb.Basic.Message,
 * as app.socket.SocketClient speaks them. A login frame signs the connection in with the account's session token;
 * heartbeats report whether the user is in a call and app-state frames whether the app is in front, both kept in
 * the account's Session; each is answered with its response frame, and a frame sent before login, with a token the
 * server does not hold, or that does not parse, with an ErrorResponse. Events go to a signed-in account as Push
 * frames holding {"event_type", "data"}: push() sends one for the routes and tests, and the server sends a friend
 * online event (2600) on its own when a user signs in to RTM, to the signed-in users it has exchanged messages with.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import org.java_websocket.WebSocket;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import toheart.pb.Basic;

public final class AppSocket {

    /** Push event types that the server sends on its own. */
    static final int FRIEND_ONLINE = 2600;

    /** What the server knows of one signed-in app. */
    public static final class Session {
        public volatile boolean busy;
        public volatile boolean background;
        public volatile int heartbeats;
        final WebSocket conn;

        Session(WebSocket conn) {
            this.conn = conn;
        }
    }

    private final Gson gson = new Gson();
    private final StandInServer server;
    private final Map<Long, Session> sessions = new ConcurrentHashMap<>();

    AppSocket(StandInServer server) {
        this.server = server;
    }

    /** The account's signed-in socket, or null. */
    public Session session(long accountId) {
        return sessions.get(accountId);
    }

    /** Pushes an event to the account's app; false when it has no signed-in socket. */
    public boolean push(long accountId, int eventType, Object data) {
        Session session = sessions.get(accountId);
        if (session == null || !session.conn.isOpen()) return false;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event_type", eventType);
        event.put("data", data);
        send(session.conn, Basic.PbNum.Push, Basic.PushMessage.newBuilder().setMsg(gson.toJson(event)).build());
        return true;
    }

    /** A user signed in to RTM: each signed-in user it has exchanged messages with hears that it is online. */
    void online(long accountId, Iterable<Long> contacts) {
        StandInServer.Account account = server.account(accountId);
        if (account == null) return;
        for (long contact : contacts) {
            Map<String, Object> notify = new LinkedHashMap<>();
            notify.put("title", account.nickname);
            notify.put("content", account.nickname + " is online now");
            notify.put("jump_type", "chat");
            notify.put("peer_id", accountId);
            push(contact, FRIEND_ONLINE, notify);
        }
    }

    void received(WebSocket conn, ByteBuffer frame) {
        Long accountId = conn.getAttachment();
        try {
            Basic.Message message = Basic.Message.parseFrom(frame);
            if (message.getPn() == Basic.PbNum.Login) {
                String token = message.getMsg().unpack(Basic.LoginRequest.class).getToken();
                StandInServer.Account account = server.accountByToken(token);
                if (account == null) {
                    error(conn, Basic.ErrorCode.TokenError);
                    return;
                }
                conn.setAttachment(account.id);
                sessions.put(account.id, new Session(conn));
                send(conn, Basic.PbNum.Login, Basic.LoginResponse.getDefaultInstance());
            } else if (accountId == null || sessions.get(accountId) == null) {
                error(conn, Basic.ErrorCode.TokenError);
            } else if (message.getPn() == Basic.PbNum.HeartBeat) {
                Session session = sessions.get(accountId);
                session.busy = message.getMsg().unpack(Basic.HeartBeatRequest.class).getCallingStatus() == Basic.CallingStatus.Busy;
                session.heartbeats++;
                send(conn, Basic.PbNum.HeartBeat, Basic.HeartBeatResponse.getDefaultInstance());
            } else if (message.getPn() == Basic.PbNum.AppState) {
                sessions.get(accountId).background = message.getMsg().unpack(Basic.AppShowStateRequest.class)
                        .getAppShowState() == Basic.AppShowState.OnBackground;
                send(conn, Basic.PbNum.AppState, Basic.AppShowStateResponse.getDefaultInstance());
            } else {
                error(conn, Basic.ErrorCode.ParseError);
            }
        } catch (InvalidProtocolBufferException e) {
            error(conn, Basic.ErrorCode.ParseError);
        }
    }

    void closed(WebSocket conn) {
        Long accountId = conn.getAttachment();
        if (accountId != null) sessions.computeIfPresent(accountId, (id, session) -> session.conn == conn ? null : session);
    }

    private static void error(WebSocket conn, Basic.ErrorCode code) {
        send(conn, Basic.PbNum.Error, Basic.ErrorResponse.newBuilder().setErrorCode(code).build());
    }

    private static void send(WebSocket conn, Basic.PbNum pn, Message body) {
        if (conn.isOpen()) conn.send(Basic.Message.newBuilder().setPn(pn).setMsg(Any.pack(body)).build().toByteArray());
    }
}
