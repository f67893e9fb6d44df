/*
 * The stand-in server's work routes (WorkService, UserService, CommonService): going online and offline, the
 * match-call switch and its figures, the heartbeat that reports them back, and the background work mode; the task
 * routes are in WorkTasks.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class WorkRoutes {

    /** One host's work state as the server keeps it. */
    public static final class Work {
        /** Whether the host takes calls now, and takes random match calls. */
        public volatile boolean online;
        public volatile boolean matchCall;
        /** Match calls the host has been offered while the switch was on. */
        public volatile int matchCalls;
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
    }

    private WorkRoutes() {
    }

    static void register(StandInServer server) {
        WorkTasks.register(server);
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
            info.put("count", String.valueOf(work.matchCalls));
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
        // What the app shows of the host's state: online, match calls, a waiting reward message, and whether
        // the profile is under review (a face video sent and not yet judged).
        server.routeSignedIn("/v2/platform/users/heart", call -> {
            Work work = call.account.work;
            Map<String, Object> heart = new LinkedHashMap<>();
            heart.put("is_online", work.online);
            heart.put("match_call", work.matchCall);
            heart.put("have_user_reward_msg", work.userRewardMessage);
            work.userRewardMessage = false;
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("is_review", call.account.faceStatus == 1);
            heart.put("review_data", review);
            return heart;
        });
    }
}
