/*
 * The server side of the Agora RTM stand-in (stubs/java/io/agora/rtm): a relay that the app's RTM clients reach over
 * the stand-in's WebSocket (SocketServer, path /rtm). A client logs in with the RTM token that agora/rtmToken handed
 * its account; the relay then passes peer messages, channel messages and call invitations (invite, cancel, accept,
 * refuse) between the clients signed in. Frames are JSON text: requests carry "op" and "rid", and each is answered
 * with {"op":"result","rid","code","desc"}, code 0 for success; what others do arrives as events with their own "op".
 * The server's own routes send peer messages with sendPeer, as the real server does through RTM.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RtmRelay {

    /** Result codes: the callee is offline, the request needs a login, the token is wrong, no such invitation. */
    static final int PEER_OFFLINE = 1;
    static final int NOT_IN_CHANNEL = 5;
    static final int INVALID_TOKEN = 8;
    static final int NO_INVITATION = 20;
    static final int NOT_LOGGED_IN = 102;

    private final SecureRandom random = new SecureRandom();
    private final StandInServer server;
    /** The users each user has exchanged peer messages with. */
    private final Map<String, Set<Long>> contacts = new ConcurrentHashMap<>();
    /** The RTM token last handed to each user id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The connection each user id is signed in on. */
    private final Map<String, WebSocket> online = new HashMap<>();
    private final Map<String, Set<WebSocket>> channels = new HashMap<>();
    /** Invitations not yet answered, by caller and channel. */
    private final Map<String, JsonObject> invitations = new HashMap<>();

    RtmRelay(StandInServer server) {
        this.server = server;
        server.routeSignedIn("/v2/platform/agora/rtmToken", call -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", token(call.account.id));
            token.put("expire", System.currentTimeMillis() / 1000 + 24 * 3600);
            return token;
        });
    }

    /** A new RTM token for the account, as agora/rtmToken gives it; earlier tokens stop working for new logins. */
    public String token(long accountId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(String.valueOf(accountId), token);
        return token;
    }

    /** Whether the user is signed in to the relay. */
    public synchronized boolean isOnline(long accountId) {
        return online.containsKey(String.valueOf(accountId));
    }

    /**
     * Sends a peer message from the server on behalf of a user; false when the receiver is offline. A message to a
     * virtual anchor goes to the host who plays it, in the anchor's group (ChatRoutes).
     */
    public synchronized boolean sendPeer(long from, long to, String text) {
        StandInServer.Account host = ChatRoutes.playerOf(to);
        if (host != null && server.account(from) != null) {
            text = ChatRoutes.toGroup(server.account(from), server.account(to), host, text);
            to = host.id;
        }
        contacts.computeIfAbsent(String.valueOf(from), id -> ConcurrentHashMap.newKeySet()).add(to);
        contacts.computeIfAbsent(String.valueOf(to), id -> ConcurrentHashMap.newKeySet()).add(from);
        WebSocket peer = online.get(String.valueOf(to));
        if (peer == null) return false;
        JsonObject event = event("peer");
        event.addProperty("from", String.valueOf(from));
        event.addProperty("text", text);
        send(peer, event);
        return true;
    }

    synchronized void received(WebSocket conn, String text) {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        String op = request.get("op").getAsString();
        String uid = conn.getAttachment();
        JsonObject result = event("result");
        result.add("rid", request.get("rid"));
        int code = 0;
        if (op.equals("login")) {
            code = login(conn, string(request, "uid"), string(request, "token"));
        } else if (uid == null) {
            code = NOT_LOGGED_IN;
        } else if (op.equals("logout")) {
            leave(conn, uid);
        } else if (op.equals("online")) {
            JsonObject peers = new JsonObject();
            request.getAsJsonArray("peers").forEach(peer -> peers.addProperty(peer.getAsString(), online.containsKey(peer.getAsString())));
            result.add("online", peers);
        } else if (op.equals("join")) {
            channels.computeIfAbsent(string(request, "channel"), id -> ConcurrentHashMap.newKeySet()).add(conn);
        } else if (op.equals("leave")) {
            Set<WebSocket> members = channels.get(string(request, "channel"));
            if (members != null) members.remove(conn);
        } else if (op.equals("channel")) {
            code = channelMessage(conn, uid, string(request, "channel"), string(request, "text"));
        } else {
            code = invitation(conn, uid, op, request);
        }
        result.addProperty("code", code);
        result.addProperty("desc", code == 0 ? "" : describe(code));
        send(conn, result);
        // The callee hears of an invitation after the caller has its result.
        if (op.equals("invite") && code == 0) {
            String callee = string(request, "callee");
            WebSocket peer = online.get(callee);
            JsonObject toCaller = event(peer == null ? "failure" : "received");
            toCaller.addProperty("callee", callee);
            toCaller.add("channel", request.get("channel"));
            toCaller.addProperty("code", PEER_OFFLINE);
            if (peer == null) {
                invitations.remove(uid + "/" + string(request, "channel"));
            } else {
                JsonObject toCallee = event("invited");
                toCallee.addProperty("caller", uid);
                toCallee.add("channel", request.get("channel"));
                toCallee.add("content", request.get("content"));
                send(peer, toCallee);
            }
            send(conn, toCaller);
        }
    }

    synchronized void closed(WebSocket conn) {
        String uid = conn.getAttachment();
        if (uid != null) leave(conn, uid);
    }

    private int login(WebSocket conn, String uid, String token) {
        if (uid == null || token == null || !token.equals(tokens.get(uid))) return INVALID_TOKEN;
        WebSocket previous = online.put(uid, conn);
        conn.setAttachment(uid);
        // The same user signed in elsewhere: the older session is ended, as RTM does on a remote login.
        if (previous != null && previous != conn) {
            previous.setAttachment(null);
            channels.values().forEach(members -> members.remove(previous));
            send(previous, event("kicked"));
        }
        server.socket().online(Long.parseLong(uid), contacts.getOrDefault(uid, Set.of()));
        return 0;
    }

    private void leave(WebSocket conn, String uid) {
        online.remove(uid, conn);
        conn.setAttachment(null);
        channels.values().forEach(members -> members.remove(conn));
    }

    private int channelMessage(WebSocket conn, String uid, String channel, String text) {
        Set<WebSocket> members = channels.get(channel);
        if (members == null || !members.contains(conn)) return NOT_IN_CHANNEL;
        JsonObject event = event("channel");
        event.addProperty("channel", channel);
        event.addProperty("from", uid);
        event.addProperty("text", text);
        for (WebSocket member : members) {
            if (member != conn) send(member, event);
        }
        return 0;
    }

    /** invite and cancel come from the caller; accept and refuse from the callee, naming the caller. */
    private int invitation(WebSocket conn, String uid, String op, JsonObject request) {
        String channel = string(request, "channel");
        if (op.equals("invite")) {
            invitations.put(uid + "/" + channel, request);
            return 0;
        }
        String caller = op.equals("cancel") ? uid : string(request, "caller");
        JsonObject invitation = invitations.get(caller + "/" + channel);
        String callee = invitation == null ? null : string(invitation, "callee");
        boolean mine = callee != null && (op.equals("cancel") ? callee.equals(string(request, "callee")) : callee.equals(uid));
        if (!mine || !(op.equals("cancel") || op.equals("accept") || op.equals("refuse"))) return NO_INVITATION;
        invitations.remove(caller + "/" + channel);
        JsonObject event = event(op.equals("cancel") ? "canceled" : op.equals("accept") ? "accepted" : "refused");
        event.addProperty("caller", caller);
        event.addProperty("callee", callee);
        event.addProperty("channel", channel);
        event.add("response", request.get("response"));
        WebSocket other = online.get(op.equals("cancel") ? callee : caller);
        if (other != null) send(other, event);
        return 0;
    }

    private static String describe(int code) {
        switch (code) {
            case INVALID_TOKEN: return "invalid token";
            case NOT_LOGGED_IN: return "not logged in";
            case NOT_IN_CHANNEL: return "not in channel";
            default: return "no such invitation";
        }
    }

    private static JsonObject event(String op) {
        JsonObject event = new JsonObject();
        event.addProperty("op", op);
        return event;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static void send(WebSocket conn, JsonObject frame) {
        if (conn.isOpen()) conn.send(frame.toString());
    }
}
