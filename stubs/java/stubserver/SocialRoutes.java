/*
 * The stand-in server's social routes (UserService, FileService, WorkService, ActivityService, RelationService,
 * MessageService, HomeService, ShareService): file uploads (an upload config, the PUT of the bytes, the callbacks),
 * the host's posts (albums), the square, the group greeting, the relations between users (likes, friends, active
 * customers, greetings) and the share and invite data. Each account's social state is kept here, keyed by its id.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocialRoutes {

    private static final int CODE_NOT_FOUND = 1004;
    private static final int CODE_BAD_REQUEST = 1001;

    /** One account's social state. */
    public static final class Social {
        /** The account's posts, one Album (fields as the app reads them) per photo or video. */
        public final List<Map<String, Object>> albums = new CopyOnWriteArrayList<>();
        /** The group greeting: whether it goes out to new users, and its texts, photos and videos. */
        public volatile boolean autoSend;
        public final List<Map<String, Object>> greetings = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> greetingPhotos = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> greetingVideos = new CopyOnWriteArrayList<>();
        /** Whom this account follows (likes). */
        public final java.util.Set<Long> likes = ConcurrentHashMap.newKeySet();
        /** The greetings this account has sent, by receiver: the text sent. */
        public final Map<Long, String> hellos = new ConcurrentHashMap<>();
        /** The union this host made (she manages it), or null; and the manager of the union she is in, or 0. */
        public volatile String unionName;
        public volatile long unionManager;
        public volatile long unionJoined;
        /** The share proofs the host has handed in: each the link and the screenshot's address. */
        public final List<Map<String, Object>> shareProofs = new CopyOnWriteArrayList<>();
        /** What the host has drawn from her union wallet, each a Record (id, amounts, date), newest first. */
        public final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
        /** The users this host has been connected with on calls, newest first (for the call routes to add to). */
        public final List<Long> connected = new CopyOnWriteArrayList<>();
    }

    /** One uploaded file: who may write it, its name and, once written, its bytes. */
    public static final class StoredFile {
        public final long owner;
        public final String name;
        public volatile byte[] bytes;
        /** What the upload callback said the file is for (1 avatar, 4 registration video, …); 0 until then. */
        public volatile int source;

        StoredFile(long owner, String name) {
            this.owner = owner;
            this.name = name;
        }
    }

    /** The kinds of income the square is sorted by, as square/tags hands them out. */
    private static final String[] SQUARE_TAGS = {"Video call", "Gift", "Private media"};
    private static final int PAGE_SIZE = 20;

    private final StandInServer server;
    /** Hosts' earnings shown on the square, newest first, each in SquareInfo's fields plus its tag. */
    private final List<Map<String, Object>> square = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Long, Social> states = new ConcurrentHashMap<>();
    /** Customers (users of the viewers' app) by id, with the time they were last active, in seconds. */
    private final Map<Long, Long> customers = new ConcurrentHashMap<>();
    /** Files reported after upload, by the id handed back (res_db_id): their keys. */
    private final Map<Integer, String> records = new ConcurrentHashMap<>();
    /** Files by key; a key is handed out by an upload config or made by a direct upload. */
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    private SocialRoutes(StandInServer server) {
        this.server = server;
    }

    public Social of(long accountId) {
        return states.computeIfAbsent(accountId, id -> new Social());
    }

    public StoredFile file(String key) {
        return files.get(key);
    }

    static SocialRoutes register(StandInServer server) {
        SocialRoutes social = new SocialRoutes(server);
        social.registerFiles();
        social.registerAlbums();
        social.registerSquare();
        social.registerGroupMessage();
        social.registerRelations();
        social.registerRevert();
        social.registerUnionsAndShares();
        social.registerLikes();
        social.registerInvite();
        return social;
    }

    /** The address a stored file is known by. */
    String fileUrl(String key) {
        return server.baseUrl() + "files/" + key;
    }

    private String newKey(long owner, String name) {
        String key = owner + "/" + UUID.randomUUID().toString().replace("-", "") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, new StoredFile(owner, name));
        return key;
    }

    /** The key of a file that the caller has written, or a failure. */
    String uploadedKey(StandInServer.Call call, String key) {
        StoredFile file = key == null ? null : files.get(key);
        if (file == null || file.owner != call.account.id || file.bytes == null) {
            throw new StandInServer.Failure(CODE_NOT_FOUND, "No such file");
        }
        return key;
    }

    /**
     * FileService: an upload goes to the address the config names (a PUT of the bytes, as to cloud storage), then the
     * app reports its key. Photos and other files the app sends in one multipart request are stored at once.
     */
    private void registerFiles() {
        server.routeSignedIn("/v2/platform/files/uploadFile", call -> {
            String name = call.param("file_name");
            if (name == null || name.isEmpty()) throw new StandInServer.Failure(CODE_BAD_REQUEST, "No file name");
            String key = newKey(call.account.id, name);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("aws_header", Map.of());
            config.put("file_key", key);
            config.put("file_key_all_path", fileUrl(key));
            config.put("file_type", (int) call.longParam("file_type"));
            config.put("res_url", server.baseUrl() + "files/put?key=" + key);
            return config;
        });
        // The storage side: whoever holds the address may write the file once.
        server.route("/files/put", call -> {
            StoredFile file = files.get(call.param("key"));
            if (file == null || file.bytes != null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such upload");
            file.bytes = call.raw;
            return null;
        });
        server.routeSignedIn("/v2/platform/files/uploadCallBackV2", call -> {
            files.get(uploadedKey(call, call.param("res_file_key"))).source = (int) call.longParam("source");
            return null;
        });
        server.routeSignedIn("/v2/platform/files/uploadFileCallBack", call -> {
            String key = uploadedKey(call, call.param("res_file_key"));
            Map<String, Object> stored = new LinkedHashMap<>();
            int id = nextId.getAndIncrement();
            records.put(id, key);
            stored.put("res_db_id", id);
            stored.put("small_res_url", fileUrl(key));
            return stored;
        });
    }

    /** Withdraws a reported upload: the file goes. */
    private void registerRevert() {
        server.routeSignedIn("/v2/platform/files/uploadRevert", call -> {
            String key = records.get((int) call.longParam("res_db_id"));
            StoredFile file = key == null ? null : files.get(key);
            if (file == null || file.owner != call.account.id) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such file");
            records.remove((int) call.longParam("res_db_id"));
            files.remove(key);
            return null;
        });
    }

    /** Stores the named part of a multipart upload as the caller's file and gives its key. */
    private String storePart(StandInServer.Call call, String part) {
        String[] found = multipart(call).get(part);
        if (found == null || found[1].isEmpty()) throw new StandInServer.Failure(CODE_BAD_REQUEST, "No " + part);
        String key = newKey(call.account.id, found[0]);
        files.get(key).bytes = found[1].getBytes(StandardCharsets.ISO_8859_1);
        return key;
    }

    /** A multipart/form-data body's parts by name: each the file name (or "") and the content as ISO-8859-1 text. */
    static Map<String, String[]> multipart(StandInServer.Call call) {
        Map<String, String[]> parts = new LinkedHashMap<>();
        int at = call.type == null ? -1 : call.type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + call.type.substring(at + 9).replace("\"", "");
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = section.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = section.substring(0, headEnd);
            String content = section.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            if (name != null) parts.put(name, new String[]{fileName == null ? "" : fileName, content});
        }
        return parts;
    }

    private static String headerValue(String head, String field) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + field + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** UserService: the host's posts. Uploads give addresses; a publish turns each address into a post. */
    private void registerAlbums() {
        server.routeSignedIn("/v2/platform/userPhotoAlbums/uploadUserPhotoAlbumsFile", call -> {
            String url = fileUrl(storePart(call, "file"));
            return Map.of("url", url, "small_url", url);
        });
        server.routeSignedIn("/v2/platform/userVideoAlbums/uploadUserVideoAlbumsFile", call -> {
            String video = fileUrl(storePart(call, "file"));
            String cover = fileUrl(storePart(call, "cover"));
            return Map.of("url", video, "small_url", cover);
        });
        server.routeSignedIn("/v2/platform/users/albumsPublish", call -> {
            if (call.body == null || !call.body.has("list") || !call.body.get("list").isJsonArray()
                    || call.body.getAsJsonArray("list").isEmpty()) {
                throw new StandInServer.Failure(CODE_BAD_REQUEST, "Nothing to publish");
            }
            String content = call.param("content");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<Map<String, Object>> posted = new ArrayList<>();
            for (var element : call.body.getAsJsonArray("list")) {
                var item = element.getAsJsonObject();
                String url = item.has("url") && !item.get("url").isJsonNull() ? item.get("url").getAsString() : "";
                String key = url.startsWith(fileUrl("")) ? url.substring(fileUrl("").length()) : null;
                uploadedKey(call, key);
                Map<String, Object> album = new LinkedHashMap<>();
                album.put("id", nextId.getAndIncrement());
                album.put("created_at", now);
                album.put("type", item.get("type").getAsInt());
                album.put("user_id", call.account.id);
                album.put("url", url);
                // There is no reviewer behind this server: a post is approved (state 2) as it is published.
                album.put("state", 2);
                album.put("reject", "");
                album.put("app_id", 1);
                album.put("small_url", item.has("small_url") ? item.get("small_url").getAsString() : url);
                album.put("content", content == null ? "" : content);
                album.put("created_at_str", now);
                album.put("show_delete", true);
                album.put("like", 0);
                album.put("duration", item.has("duration") ? item.get("duration").getAsInt() : 0);
                posted.add(album);
            }
            of(call.account.id).albums.addAll(posted);
            return null;
        });
        server.routeSignedIn("/v2/platform/users/albumsList", call -> {
            List<Map<String, Object>> albums = of(call.account.id).albums;
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("hour", 0);
            list.put("albumsList", albums);
            list.put("photoList", albums.stream().filter(a -> (int) a.get("type") == 1).toList());
            list.put("videoList", albums.stream().filter(a -> (int) a.get("type") == 2).toList());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("page", 1);
            page.put("page_size", albums.size());
            page.put("total", albums.size());
            return page;
        });
        // op_type names the kind (1 photo, 2 video) of the post to delete.
        server.routeSignedIn("/v2/platform/users/albumsDelete", call -> {
            long id = call.longParam("id");
            int type = (int) call.longParam("op_type");
            boolean removed = of(call.account.id).albums.removeIf(a -> (int) a.get("id") == id && (int) a.get("type") == type);
            if (!removed) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such post");
            return null;
        });
    }

    /** Puts a host's earning on the square: tag is 1-based in SQUARE_TAGS; income is the amount as shown. */
    public void broadcast(StandInServer.Account host, int tag, String fromUser, String income, String content) {
        if (tag < 1 || tag > SQUARE_TAGS.length) throw new IllegalArgumentException("No square tag " + tag);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", nextId.getAndIncrement());
        item.put("tag", tag);
        item.put("host", host.nickname);
        item.put("from_user", fromUser);
        item.put("tag_img", "");
        item.put("time", System.currentTimeMillis() / 1000);
        item.put("income_img", "");
        item.put("income", income);
        item.put("income_content", content);
        square.add(0, item);
    }

    /** The square's newest earnings as the broadcast ticker shows them (BroadcastInfo's fields). */
    public List<Map<String, Object>> broadcasts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : square.subList(0, Math.min(square.size(), PAGE_SIZE))) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("is_broadcast", true);
            info.put("avatar", "");
            info.put("msg", item.get("host") + ": " + item.get("income_content"));
            info.put("income", item.get("income"));
            info.put("incomeImg", item.get("income_img"));
            list.add(info);
        }
        return list;
    }

    /** The page of a list that the call asks for: 1-based page, page_size items a page (PAGE_SIZE if not given). */
    static <T> List<T> page(List<T> list, StandInServer.Call call) {
        long size = call.longParam("page_size") > 0 ? call.longParam("page_size") : PAGE_SIZE;
        int from = (int) Math.max(0, (call.longParam("page") - 1) * size);
        return from >= list.size() ? List.of() : new ArrayList<>(list.subList(from, (int) Math.min(list.size(), from + size)));
    }

    /** ActivityService: the square's tags, and its earnings under one tag a page at a time. */
    private void registerSquare() {
        server.routeSignedIn("/v2/platform/square/tags", call -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (int i = 0; i < SQUARE_TAGS.length; i++) tags.add(Map.of("tag", i + 1, "tag_text", SQUARE_TAGS[i]));
            return Map.of("list", tags);
        });
        server.routeSignedIn("/v2/platform/square/list", call -> {
            long tag = call.longParam("tag");
            List<Map<String, Object>> tagged = square.stream().filter(item -> (int) item.get("tag") == tag).toList();
            return Map.of("list", page(tagged, call));
        });
    }

    /** WorkService: the group greeting. rd_type 1 saves a text, 2 a photo and 3 a video, each uploaded before by key. */
    private void registerGroupMessage() {
        server.routeSignedIn("/v2/platform/groupMessage/info", call -> {
            Social social = of(call.account.id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("auto_send", social.autoSend);
            info.put("message_list", social.greetings);
            info.put("photo_list", social.greetingPhotos);
            info.put("video_list", social.greetingVideos);
            return info;
        });
        server.routeSignedIn("/v2/platform/groupMessage/save", call -> {
            Social social = of(call.account.id);
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Failure(CODE_BAD_REQUEST, "Nothing to save");
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("id", nextId.getAndIncrement());
            switch ((int) call.longParam("rd_type")) {
                case 1 -> {
                    saved.put("content", content);
                    social.greetings.add(saved);
                }
                case 2, 3 -> {
                    boolean video = call.longParam("rd_type") == 3;
                    saved.put("content", fileUrl(uploadedKey(call, content)));
                    saved.put("is_video", video);
                    (video ? social.greetingVideos : social.greetingPhotos).add(saved);
                }
                default -> throw new StandInServer.Failure(CODE_BAD_REQUEST, "No such greeting type");
            }
            return saved;
        });
        server.routeSignedIn("/v2/platform/groupMessage/delete", call -> {
            Social social = of(call.account.id);
            long id = call.longParam("id");
            boolean removed = false;
            for (List<Map<String, Object>> list : List.of(social.greetings, social.greetingPhotos, social.greetingVideos)) {
                removed |= list.removeIf(item -> (int) item.get("id") == id);
            }
            if (!removed) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such greeting");
            return null;
        });
        // switch_value 1 turns the greeting on, 2 off.
        server.routeSignedIn("/v2/platform/groupMessage/toggleSwitch", call -> {
            long value = call.longParam("switch_value");
            if (value != 1 && value != 2) throw new StandInServer.Failure(CODE_BAD_REQUEST, "No such switch value");
            of(call.account.id).autoSend = value == 1;
            return null;
        });
    }

    /** A customer of the viewers' app, active now. */
    public StandInServer.Account addCustomer(String nickname) {
        StandInServer.Account customer = server.createAccount(1);
        customer.nickname = nickname;
        customers.put(customer.id, System.currentTimeMillis() / 1000);
        return customer;
    }

    private static final long ONLINE_SECONDS = 300;
    /** The online states the app draws (ChatUtils.onlineStatusIcon). */
    private static final int ONLINE = 3;
    private static final int OFFLINE = 1;

    /** Online when the user was active in the last five minutes (hosts while signed in). */
    private int online(long id) {
        Long active = customers.get(id);
        if (active == null) return server.account(id) != null && server.account(id).token != null ? ONLINE : OFFLINE;
        return System.currentTimeMillis() / 1000 - active <= ONLINE_SECONDS ? ONLINE : OFFLINE;
    }

    private StandInServer.Account user(long id) {
        StandInServer.Account account = server.account(id);
        if (account == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
        return account;
    }

    /** The greeting a host sends from the active list: her first group greeting text, or a plain hello. */
    private String greetingText(long hostId) {
        List<Map<String, Object>> texts = of(hostId).greetings;
        return texts.isEmpty() ? "Hi, nice to meet you!" : (String) texts.get(0).get("content");
    }

    /** Who follows the account, and whom it follows back: a friend follows and is followed. */
    List<Long> followers(long id) {
        List<Long> ids = new ArrayList<>();
        states.forEach((follower, social) -> {
            if (social.likes.contains(id)) ids.add(follower);
        });
        return ids;
    }

    private Map<String, Object> userFields(StandInServer.Account user, long viewer) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("avatar", "");
        fields.put("level", 1);
        fields.put("levels", 1);
        fields.put("online_status", online(user.id));
        fields.put("online", online(user.id));
        fields.put("intimacy", 0);
        fields.put("is_black", false);
        fields.put("is_vip", false);
        fields.put("state", of(viewer).likes.contains(user.id) ? 1 : 2);
        return fields;
    }

    /** RelationService, UserService and MessageService: active customers, greetings, follows, friends. */
    private void registerRelations() {
        server.routeSignedIn("/v2/platform/users/activeUsersList", call -> {
            Social social = of(call.account.id);
            List<Long> active = customers.entrySet().stream()
                    .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).map(Map.Entry::getKey).toList();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : page(active, call)) {
                StandInServer.Account customer = user(id);
                boolean greeted = social.hellos.containsKey(id);
                Map<String, Object> item = userFields(customer, call.account.id);
                item.put("id", String.valueOf(id));
                item.put("name", customer.nickname);
                item.put("country_img", "");
                item.put("country_name", "");
                item.put("diamonds", customer.diamonds);
                item.put("diamonds_img", "");
                item.put("recharge", "0");
                item.put("recharge_img", "");
                item.put("display_msg", greeted);
                item.put("display_coin", greeted);
                item.put("display_gift_free", false);
                item.put("display_tag_desc", "");
                item.put("display_tag_img", "");
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("say_hi_num", active.stream().filter(id -> !social.hellos.containsKey(id)).count());
            return data;
        });
        server.routeSignedIn("/v2/platform/message/activeListSendHi", call -> {
            long peer = call.longParam("peer_id");
            if (!customers.containsKey(peer)) throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
            String text = greetingText(call.account.id);
            of(call.account.id).hellos.put(peer, text);
            return Map.of("text", text);
        });
        server.routeSignedIn("/v2/platform/message/sendHi", call -> {
            long peer = user(call.longParam("receiver_id")).id;
            String text = greetingText(call.account.id);
            boolean first = of(call.account.id).hellos.put(peer, text) == null;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_first", first);
            result.put("is_last", true);
            result.put("total", of(call.account.id).hellos.size());
            return result;
        });
        // state 1 follows the user, 2 unfollows.
        server.routeSignedIn("/v2/platform/users/like", call -> {
            long peer = user(call.longParam("be_like")).id;
            if (peer == call.account.id) throw new StandInServer.Failure(CODE_BAD_REQUEST, "You cannot follow yourself");
            if (call.longParam("state") == 1) of(call.account.id).likes.add(peer);
            else of(call.account.id).likes.remove(peer);
            return null;
        });
        server.routeSignedIn("/v2/platform/users/isLike", call ->
                Map.of("is_like", of(call.account.id).likes.contains(call.longParam("be_like"))));
        // Whom the caller follows.
        server.routeSignedIn("/v2/platform/users/likeUsersList", call -> {
            List<Long> followed = new ArrayList<>(of(call.account.id).likes);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : page(followed, call)) {
                Map<String, Object> item = userFields(user(id), call.account.id);
                item.put("id", String.valueOf(id));
                item.put("name", user(id).nickname);
                list.add(item);
            }
            return Map.of("list", list, "total", followed.size());
        });
        // Who follows the caller.
        server.routeSignedIn("/v2/platform/users/likeAnchorList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : page(followers(call.account.id), call)) {
                Map<String, Object> item = userFields(user(id), call.account.id);
                item.put("id", id);
                item.put("name", user(id).nickname);
                item.put("intimacy", "0");
                item.put("active_time", online(id) == ONLINE ? "Online" : "");
                list.add(item);
            }
            return Map.of("list", list);
        });
        server.routeSignedIn("/v2/platform/users/myFriendsList", call -> {
            Social social = of(call.account.id);
            List<Long> friends = followers(call.account.id).stream().filter(social.likes::contains).toList();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : page(friends, call)) {
                Map<String, Object> item = userFields(user(id), call.account.id);
                item.put("id", id);
                item.put("nickname", user(id).nickname);
                item.put("last_login_at_str", "");
                item.put("online_desc", online(id) == ONLINE ? "Online" : "Offline");
                item.put("intimate_values", 0);
                item.put("sub_state", 0);
                item.put("is_union_manager", false);
                item.put("union_manager_whats_app", "");
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", friends.size());
            data.put("page", call.longParam("page"));
            data.put("page_size", PAGE_SIZE);
            data.put("friend_definition", "Users who follow you and whom you follow back are your friends.");
            return data;
        });
    }

    /** A host joins the union that manager made, today. */
    public void joinUnion(StandInServer.Account host, StandInServer.Account manager) {
        of(host.id).unionManager = manager.id;
        of(host.id).unionJoined = System.currentTimeMillis() / 1000;
    }

    private static boolean today(long seconds) {
        return java.time.LocalDate.ofEpochDay(Math.floorDiv(seconds, 86400L))
                .equals(java.time.LocalDate.ofEpochDay(Math.floorDiv(System.currentTimeMillis() / 1000, 86400L)));
    }

    /** A union host in AnchorsBean's and SearchBeanResult's fields. */
    private Map<String, Object> unionHost(StandInServer.Account host) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", host.id);
        item.put("nickname", host.nickname);
        item.put("avatar", "");
        long joined = of(host.id).unionJoined;
        item.put("created_at_str", joined == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(joined * 1000)));
        item.put("online", online(host.id));
        item.put("level", 1);
        item.put("levels", 1);
        item.put("today_union_income", 0);
        item.put("total_union_income", host.earned);
        item.put("working_time", "");
        return item;
    }

    /** UserService and ActivityService: unions (making one, its hosts, finding a user) and share proofs. */
    private void registerUnionsAndShares() {
        server.routeSignedIn("/v2/platform/unions/isUnionManager", call ->
                Map.of("is_manager", of(call.account.id).unionName != null));
        // type 0 all the union's hosts, 1 those who joined today, 2 those online now.
        server.routeSignedIn("/v2/platform/users/unionAnchorListV3", call -> {
            long type = call.longParam("type");
            List<StandInServer.Account> hosts = new ArrayList<>();
            states.forEach((id, social) -> {
                if (social.unionManager != call.account.id) return;
                if (type == 1 && !today(social.unionJoined)) return;
                if (type == 2 && online(id) != ONLINE) return;
                hosts.add(user(id));
            });
            List<Map<String, Object>> list = page(hosts, call).stream().map(this::unionHost).toList();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("page", call.longParam("page"));
            data.put("page_size", call.longParam("page_size"));
            data.put("total", hosts.size());
            return data;
        });
        // search_type 0 finds any user by id, 1 only a host of the caller's union.
        server.routeSignedIn("/v2/platform/users/findUsersV2", call -> {
            StandInServer.Account found = server.account(call.longParam("src_id"));
            if (found == null || call.longParam("search_type") == 1 && of(found.id).unionManager != call.account.id) {
                throw new StandInServer.Failure(CODE_NOT_FOUND, "No such user");
            }
            return unionHost(found);
        });
        server.routeSignedIn("/v2/platform/taskV3/upload", call -> {
            String link = call.param("share_link_url");
            String image = call.param("share_img_url");
            if ((link == null || link.isEmpty()) && (image == null || image.isEmpty())) {
                throw new StandInServer.Failure(CODE_BAD_REQUEST, "Nothing to upload");
            }
            Map<String, Object> proof = new LinkedHashMap<>();
            proof.put("link", link == null ? "" : link);
            proof.put("image", image == null ? "" : image);
            of(call.account.id).shareProofs.add(proof);
            return null;
        });
    }

    /** A page of users in UserInfo's fields, with whether the viewer has greeted each, as {list}. */
    private Map<String, Object> userPage(List<Long> ids, StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : page(ids, call)) {
            StandInServer.Account user = user(id);
            Map<String, Object> info = userFields(user, call.account.id);
            info.put("id", id);
            info.put("nickname", user.nickname);
            info.put("diamonds", user.diamonds);
            info.put("is_sendhi", of(call.account.id).hellos.containsKey(id));
            list.add(info);
        }
        return Map.of("list", list);
    }

    /** HomeService: the likes pages: who follows the host, whom she follows, her callers, the richest customers. */
    private void registerLikes() {
        server.routeSignedIn("/v2/platform/userLikes/getUserLikesList", call -> userPage(followers(call.account.id), call));
        server.routeSignedIn("/v2/platform/userLikes/getLikesList", call -> userPage(new ArrayList<>(of(call.account.id).likes), call));
        server.routeSignedIn("/v2/platform/connectedReports/historyConnect", call -> userPage(of(call.account.id).connected, call));
        server.routeSignedIn("/v2/platform/users/wealthy", call -> userPage(customers.keySet().stream()
                .sorted((a, b) -> Integer.compare(user(b).diamonds, user(a).diamonds)).toList(), call));
    }

    /** The share of an invited host's earnings that her union's manager earns, in percent. */
    private static final int INVITE_PERCENT = 10;

    /** The invite wallet's balance: the manager's share of her hosts' earnings, less what she has drawn. */
    private int inviteBalance(long managerId) {
        int earned = 0;
        for (Map.Entry<Long, Social> entry : states.entrySet()) {
            if (entry.getValue().unionManager == managerId && server.account(entry.getKey()) != null) {
                earned += server.account(entry.getKey()).earned;
            }
        }
        int drawn = of(managerId).withdrawals.stream().mapToInt(record -> Integer.parseInt((String) record.get("withdraw"))).sum();
        return earned * INVITE_PERCENT / 100 - drawn;
    }

    private RegistRoutes.Union ownUnion(StandInServer.Call call) {
        RegistRoutes.Union union = server.regist.unionOwnedBy(call.account.id);
        if (union == null) throw new StandInServer.Failure(CODE_NOT_FOUND, "Open your invite wallet first");
        return union;
    }

    private String inviteText(RegistRoutes.Union union) {
        return "Join me as a host and earn from video calls. My invitation code: " + union.invitationCode + " "
                + server.baseUrl() + "invite/" + union.invitationCode;
    }

    /**
     * UserService and ShareService: the invite wallet (a union the host manages, whose hosts she invites with its
     * code, earning a share of their income), drawing from it, and what the share dialogs show.
     */
    private void registerInvite() {
        server.routeSignedIn("/v2/platform/unions/openUnionsWallet", call -> {
            if (server.regist.unionOwnedBy(call.account.id) == null) {
                String name = call.account.nickname == null ? String.valueOf(call.account.id) : call.account.nickname;
                of(call.account.id).unionName = name + "'s union";
                server.regist.createUnion(of(call.account.id).unionName, call.account.id);
            }
            return null;
        });
        server.routeSignedIn("/v2/platform/unions/unionsWallet", call -> {
            RegistRoutes.Union union = ownUnion(call);
            int balance = inviteBalance(call.account.id);
            List<Long> hosts = new ArrayList<>();
            states.forEach((id, social) -> {
                if (social.unionManager == call.account.id) hosts.add(id);
            });
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("active", (int) hosts.stream().filter(id -> online(id) == ONLINE).count());
            wallet.put("balance", String.valueOf(balance));
            wallet.put("code", union.invitationCode);
            wallet.put("link", server.baseUrl() + "invite/" + union.invitationCode);
            wallet.put("link_content", inviteText(union));
            wallet.put("share_title", union.name);
            wallet.put("ratio", INVITE_PERCENT + "%");
            wallet.put("today", (int) hosts.stream().filter(id -> today(of(id).unionJoined)).count());
            wallet.put("total", hosts.size());
            wallet.put("transform_enabled", balance > 0);
            wallet.put("friend_spend_prop", INVITE_PERCENT + "%");
            wallet.put("friend_income_prop", INVITE_PERCENT + "%");
            wallet.put("union_manager", call.account.nickname);
            return wallet;
        });
        // Draws the whole balance into the host's diamonds.
        server.routeSignedIn("/v2/platform/unions/unionsTransform", call -> {
            ownUnion(call);
            int balance = inviteBalance(call.account.id);
            if (balance <= 0) throw new StandInServer.Failure(CODE_BAD_REQUEST, "Nothing to withdraw");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", nextId.getAndIncrement());
            record.put("created_at_str", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            record.put("income", String.valueOf(balance));
            record.put("state", 1);
            record.put("withdraw", String.valueOf(balance));
            record.put("deduct", "0");
            record.put("paid", String.valueOf(balance));
            of(call.account.id).withdrawals.add(0, record);
            call.account.diamonds += balance;
            return null;
        });
        server.routeSignedIn("/v2/platform/unions/getUnionsTransformV2", call ->
                Map.of("list", page(of(call.account.id).withdrawals, call)));
        // The income poster: the host's earnings (this server pays for calls only) and her invite reward and code.
        server.routeSignedIn("/v2/platform/users/productImg", call -> {
            RegistRoutes.Union union = server.regist.unionOwnedBy(call.account.id);
            Map<String, Object> poster = new LinkedHashMap<>();
            poster.put("avatar", "");
            poster.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            poster.put("show_income", String.valueOf(call.account.earned));
            poster.put("call_income", String.valueOf(call.account.earned));
            poster.put("gift_income", "0");
            poster.put("reward", String.valueOf(union == null ? 0 : inviteBalance(call.account.id)));
            poster.put("union_code", union == null ? "" : union.invitationCode);
            poster.put("share_content", union == null ? "Join me as a host and earn from video calls." : inviteText(union));
            return poster;
        });
        // The invitation text, and the host's own photos to make a poster of.
        server.routeSignedIn("/v2/platform/users/shareResList", call -> {
            RegistRoutes.Union union = server.regist.unionOwnedBy(call.account.id);
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> album : of(call.account.id).albums) photos.add(album.get("url"));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("share_content", union == null ? "Join me as a host and earn from video calls." : inviteText(union));
            content.put("res_url_list", photos);
            return content;
        });
        server.routeSignedIn("/v2/platform/users/shareDonePopContent", call -> Map.of("pop_content",
                "Thanks for sharing! Upload a screenshot of your share to get the task reward. Shares handed in so far: "
                        + of(call.account.id).shareProofs.size()));
    }
}
