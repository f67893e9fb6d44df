/*
 * The stand-in server's work routes (WorkService, UserService, CommonService): going online and offline, the
 * match-call switch and its figures, the heartbeat that reports them back, and the background work mode; the task
 * routes are in WorkTasks, the events in WorkEvents, the match data and contact methods in WorkMatch; the host exam
 * (needExamine, question, answerQuestion); the profile review's state (auditStatus).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class WorkRoutes {

    /** One host's work state as the server keeps it. */
    public static final class Work {
        /** Whether the host takes calls now, and takes random match calls. */
        public volatile boolean online;
        public volatile boolean matchCall;
        /** Whether the host reported the background work mode as on. */
        public volatile boolean backgroundWorkMode;
        /** A customer's reward that the host has not been told of; the next heartbeat tells it once. */
        public volatile boolean userRewardMessage;
        /** What the tasks count: went online at all, passed the exam, opened the task centre, the ranking. */
        public volatile boolean wentOnline;
        public volatile boolean examPassed;
        public volatile boolean taskListSeen;
        public volatile boolean rankViewed;
        /** Tasks awarded or claimed: "c:" task centre, "n:" newbie, "d:task:milestone" daily (WorkTasks). */
        public final Set<String> claimed = ConcurrentHashMap.newKeySet();
        /** The contact accounts the host offers, in ContactInfo's fields (WorkMatch). */
        public final List<Map<String, Object>> contacts = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /** The host exam: each question's text, its choices (answer_no from 1) and the right choice. */
    private static final Object[][] EXAM = {
            {1, "A customer asks for your phone number during a call. What do you do?",
                    new String[]{"Give it", "Politely keep the chat in the app", "End the call"}, 2},
            {2, "When are you paid for a call?",
                    new String[]{"For each minute of the call", "Only for calls over an hour", "Never"}, 1},
            {3, "A customer is rude. What do you do?",
                    new String[]{"Insult them back", "Share their details", "End the call and report them"}, 3}};

    private static final String[] REVIEW_TIPS = {
            "Send a profile photo and a face video to be reviewed.",
            "Your profile is under review; this usually takes a day.",
            "Your profile is approved: you can take calls.",
            "Something was rejected: send it again."};

    private WorkRoutes() {
    }

    static void register(StandInServer server) {
        WorkTasks.register(server);
        WorkEvents.register(server);
        WorkMatch.register(server);
        // A new host takes the exam after the training video, until passed.
        server.routeSignedIn("/v2/platform/users/needExamine", call -> {
            Map<String, Object> examine = new LinkedHashMap<>();
            examine.put("need_check", !call.account.work.examPassed);
            examine.put("tips_text", "Watch the training video, then answer " + EXAM.length + " questions to start taking calls.");
            examine.put("video_url", server.baseUrl() + "training/host.mp4");
            return examine;
        });
        server.routeSignedIn("/v2/platform/users/question", call -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Object[] question : EXAM) {
                List<Map<String, Object>> choices = new ArrayList<>();
                String[] texts = (String[]) question[2];
                // The app tells the host at once whether a choice is right (is_right_answer).
                for (int i = 0; i < texts.length; i++) {
                    choices.add(Map.of("answer_no", i + 1, "subject", texts[i], "is_right_answer", question[3].equals(i + 1)));
                }
                questions.add(Map.of("id", question[0], "subject", question[1], "answer_list", choices));
            }
            return questions;
        });
        // The answers come as a list of {id, answer_no}; every question must be answered right.
        server.routeSignedIn("/v2/platform/users/answerQuestion", call -> {
            Map<Integer, Integer> answers = new HashMap<>();
            if (call.json != null && call.json.isJsonArray()) {
                for (JsonElement answer : call.json.getAsJsonArray()) {
                    JsonObject item = answer.getAsJsonObject();
                    answers.put(item.get("id").getAsInt(), item.get("answer_no").getAsInt());
                }
            }
            for (Object[] question : EXAM) {
                if (!question[3].equals(answers.get((Integer) question[0]))) {
                    throw new StandInServer.Failure(1006, "Some answers are wrong; watch the video and try again");
                }
            }
            call.account.work.examPassed = true;
            return null;
        });
        server.routeSignedIn("/v2/platform/users/toggleOnline", call -> {
            String online = call.param("is_online");
            if (!"true".equals(online) && !"false".equals(online)) throw new StandInServer.Failure(1001, "Bad state");
            call.account.work.online = Boolean.parseBoolean(online);
            if (call.account.work.online) call.account.work.wentOnline = true;
            return null;
        });
        // switch_value 1 turns match calls on, 2 off.
        server.routeSignedIn("/v2/platform/users/toggleMatchCallSwitch", call -> {
            long value = call.longParam("switch_value");
            if (value != 1 && value != 2) throw new StandInServer.Failure(1001, "Bad switch value");
            call.account.work.matchCall = value == 1;
            return null;
        });
        server.routeSignedIn("/v2/platform/users/matchCallExtraInfo", call -> {
            Work work = call.account.work;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("count", String.valueOf(server.calls.matchCallsToday(call.account.id)));
            info.put("desc", work.matchCall ? "Match calls are on: customers looking for a host can call you."
                    : "Match calls are off.");
            return info;
        });
        server.routeSignedIn("/v2/platform/users/reportBackgroundWorkMode", call -> {
            String open = call.param("enabled");
            if (open == null) throw new StandInServer.Failure(1001, "No state");
            call.account.work.backgroundWorkMode = Boolean.parseBoolean(open);
            return null;
        });
        // ReviewStatus: the profile photo (under review once sent) and the face video (faceStatus), the whole state
        // from both, and the union manager to ask (0 none sent, 1 under review, 2 approved, 3 rejected).
        server.routeSignedIn("/v2/platform/users/auditStatus", call -> {
            StandInServer.Account account = call.account;
            String avatar = MineRoutes.mine(account).avatar;
            int avatarState = avatar == null ? 0 : 1;
            int faceState = account.faceStatus == 4 ? 0 : account.faceStatus;
            int state = avatarState == 3 || faceState == 3 ? 3 : avatarState == 2 && faceState == 2 ? 2
                    : avatarState == 0 && faceState == 0 ? 0 : 1;
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("review_tip", REVIEW_TIPS[state]);
            review.put("verify_state", state);
            review.put("avatar_url", avatar);
            review.put("avatar_verify", avatarState);
            review.put("face_verify", faceState);
            review.put("face_url", account.faceVideoUrl);
            long manager = server.social().of(account.id).unionManager;
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("text", "Ask your union manager or the official account about your review.");
            contact.put("manager_account", manager == 0 ? "" : String.valueOf(manager));
            contact.put("official_account", RegistRoutes.APPEAL_EMAIL);
            review.put("your_manager", contact);
            return review;
        });
        // What the app shows of the host's state: online, match calls, a waiting reward message, and whether
        // the profile is under review (a face video sent and not yet judged), with the words the review dialog shows.
        server.routeSignedIn("/v2/platform/users/heart", call -> {
            Work work = call.account.work;
            Map<String, Object> heart = new LinkedHashMap<>();
            heart.put("is_online", work.online);
            heart.put("match_call", work.matchCall);
            heart.put("have_user_reward_msg", work.userRewardMessage);
            work.userRewardMessage = false;
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("is_review", call.account.faceStatus == 1);
            if (call.account.faceStatus == 1) review.put("review_content", REVIEW_TIPS[1]);
            heart.put("review_data", review);
            return heart;
        });
    }
}
