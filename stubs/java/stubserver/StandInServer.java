/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on this machine's loopback that
 * answers the Retrofit services of com.dalsavan.app.net.service from in-memory state. Every answer is computed from
 * the request and that state and comes in the BaseResponse shape {code, msg, data}. Tests and the start command
 * start it in-process and point the app at it with the system property app.base_url. Only the endpoints that the
 * built jobs call are served; any other path answers HTTP 404. Its WebSocket endpoint (SocketServer: the RTM relay and the
 * app's socket) listens on a port of its own.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInServer {

    /** BaseObserver answers 1402 by logging the user out. */
    public static final int CODE_TOKEN_INVALID = 1402;
    public static final int CODE_WRONG_PASSWORD = 9001;

    /** One user as the server keeps it. */
    public static final class Account {
        public final long id;
        public final String password;
        public final int loginType;
        public volatile String nickname;
        public volatile String token;
        public volatile int diamonds;
        /** Finished tasks whose award the app has not announced yet, in TaskFinish's fields (AppRoutes). */
        final Queue<Map<String, Object>> finishedTasks = new ConcurrentLinkedQueue<>();
        /** Diamonds earned from calls and gifts, all time; a new host has earned none. */
        public volatile int earned;
        /** Calls taken and their total length. */
        public volatile int calls;
        public volatile long callSeconds;
        /** Face verification: 1 under review, 2 accepted, 3 rejected, 4 none sent; with the video sent. */
        public volatile int faceStatus = 4;
        public volatile String faceVideoUrl;
        /** Whether the host has filled the first profile (users/updateUsers at registration, RegistRoutes). */
        public volatile boolean registered;
        /** Work mode, tasks, events, the exam and match data (WorkRoutes). */
        public final WorkRoutes.Work work = new WorkRoutes.Work();
        /** What the app reported with users/reportUserAction, oldest first. */
        public final List<Action> actions = new CopyOnWriteArrayList<>();
        /** The FCM token the app reported last (users/updateUsers), and the IM messages it reported received. */
        public volatile String fcmToken;
        public final List<String> receivedMessages = new CopyOnWriteArrayList<>();

        Account(long id, String password, int loginType) {
            this.id = id;
            this.password = password;
            this.loginType = loginType;
        }
    }

    /** One users/reportUserAction report: the action's name and its peer if any. */
    public static final class Action {
        public final String source;
        public final Long targetId;

        Action(String source, Long targetId) {
            this.source = source;
            this.targetId = targetId;
        }
    }

    /**
     * What a route receives: the query and form fields, the JSON body (an object also as body), the body's bytes and
     * type (for uploads), and the caller's account if signed in.
     */
    static final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        JsonElement json;
        JsonObject body;
        /** The request body as sent (an upload's bytes) and its content type. */
        byte[] raw;
        String type;
        Account account;

        String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        long longParam(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (RuntimeException e) {
                return 0L;
            }
        }
    }

    /** A route gives the response's data, or throws Failure for a non-zero code. */
    interface Route {
        Object answer(Call call);
    }

    static final class Failure extends RuntimeException {
        final int code;
        /** What the answer carries beside the code, if anything (a ban's details). */
        final Object data;

        Failure(int code, String msg) {
            this(code, msg, null);
        }

        Failure(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextId = new AtomicLong(10_000_001L);
    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    /** Login identities ("type:openId") to account ids, so the same device or social account logs in again. */
    private final Map<String, Long> identities = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Routes that anyone may call; the others need a valid bearer token. */
    private final Map<String, Route> open = new LinkedHashMap<>();
    private final Map<String, Route> signedIn = new LinkedHashMap<>();
    private final HttpServer http;
    private final AppSocket appSocket;
    private final RtmRelay rtm;
    /** The calls between accounts (CallRoutes). */
    public final CallRoutes calls;
    private final SocketServer sockets;
    private final SocialRoutes social;
    /** Registration, unions, uploads, the store and its orders, releases and bans. */
    public final RegistRoutes regist = new RegistRoutes();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        UserRoutes.register(this);
        AppRoutes.register(this);
        ChatRoutes.register(this);
        ImRoutes.register(this);
        WorkRoutes.register(this);
        MineRoutes.register(this);
        appSocket = new AppSocket(this);
        rtm = new RtmRelay(this);
        calls = CallRoutes.register(this);
        sockets = new SocketServer(rtm, appSocket);
        social = SocialRoutes.register(this);
        regist.register(this);
    }

    /** Starts a server on the given loopback port; 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        try {
            server.sockets.startListening();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The WebSocket endpoint's base: the RTM relay is at rtm, the app's socket at to. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort() + "/";
    }

    public RtmRelay rtm() {
        return rtm;
    }

    /** The app's WebSocket: its signed-in sessions, and pushes to them. */
    public AppSocket socket() {
        return appSocket;
    }

    public SocialRoutes social() {
        return social;
    }

    public void stop() {
        http.stop(0);
        try {
            sockets.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Account account(long id) {
        return accounts.get(id);
    }

    /** Every account the server holds. */
    Collection<Account> accounts() {
        return accounts.values();
    }

    /** Creates an account with a fresh id and a six-digit password. */
    public Account createAccount(int loginType) {
        Account account = new Account(nextId.getAndIncrement(), String.format("%06d", random.nextInt(1_000_000)), loginType);
        accounts.put(account.id, account);
        return account;
    }

    void route(String path, Route route) {
        open.put(path, route);
    }

    void routeSignedIn(String path, Route route) {
        signedIn.put(path, route);
    }

    Account accountByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Long identity(String key) {
        return identities.get(key);
    }

    void remember(String key, Account account) {
        identities.put(key, account.id);
    }

    /** Gives the account a new session token; the previous one stops working. */
    public String issueToken(Account account) {
        String previous = account.token;
        if (previous != null) tokens.remove(previous);
        account.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account.token, account.id);
        return account.token;
    }

    /**
     * A new session token for the account, as users/refreshToken gives it. The one it replaces keeps working: the
     * app refreshes as it opens the main screen, whose first requests already carry the earlier token.
     */
    String refreshToken(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account.token, account.id);
        return account.token;
    }

    /** The JSON payload of a JWT, or null when the text is not one. */
    static JsonObject jwtPayload(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length != 3) return null;
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Route route = open.get(path);
            boolean needsToken = false;
            if (route == null) {
                route = signedIn.get(path);
                needsToken = route != null;
            }
            if (route == null) {
                System.err.println("stand-in server: no route for " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, "{\"code\":404,\"msg\":\"No such endpoint: " + path + "\"}");
                return;
            }
            Call call = new Call();
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            call.raw = exchange.getRequestBody().readAllBytes();
            String body = new String(call.raw, StandardCharsets.UTF_8);
            String type = call.type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, call.params);
            } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                call.json = JsonParser.parseString(body);
                if (call.json.isJsonObject()) call.body = call.json.getAsJsonObject();
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Long id = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            call.account = id == null ? null : accounts.get(id);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("request_id", UUID.randomUUID().toString());
            int code = 0;
            String msg = "success";
            Object data;
            try {
                if (needsToken && call.account == null) throw new Failure(CODE_TOKEN_INVALID, "Please log in again");
                if (needsToken) regist.checkGates(call.account);
                data = route.answer(call);
            } catch (Failure failure) {
                code = failure.code;
                msg = failure.getMessage();
                data = failure.data;
            }
            if (data instanceof byte[]) {
                // A file the server holds (a gift's effect), sent as it is.
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            if (path.startsWith("/v1/payment/")) {
                // The payment routes answer in BasePaymentResponse's shape.
                response.put("success", code == 0);
                response.put("error_code", code == 0 ? "" : String.valueOf(code));
                response.put("error_message", msg);
            } else {
                response.put("code", code);
                response.put("msg", msg);
            }
            response.put("data", data);
            send(exchange, 200, gson.toJson(response));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A field sent once per element of an array keeps all its values, joined by commas.
            into.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
