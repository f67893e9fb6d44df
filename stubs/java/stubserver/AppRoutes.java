/*
 * The stand-in server's routes for what the main screen asks at start-up (ActivityService, WorkService, GiftService,
 * GlobalMessageService, CommonService): finished tasks, the task list, the task red point, gift effect files, global
 * messages, the update check and the Agora config.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

final class AppRoutes {

    /** The RTC/RTM app id this server hands out (agora/config, and with each call); the stand-ins take any non-empty id. */
    static final String AGORA_APP_ID = "stand-in-rtm";

    private AppRoutes() {
    }

    static void register(StandInServer server) {
        // The newest app version this server has seen: an app older than it is told to update.
        AtomicReference<String> currentVersion = new AtomicReference<>();

        // Each finished task is announced once; none waiting gives no data.
        server.routeSignedIn("/v2/platform/taskV3/haveFinishTask", call -> call.account.finishedTasks.poll());
        // TaskListCallback reads the groups, then each group's tasks from the array named by its key; the server
        // has no task table, so there are no groups.
        server.routeSignedIn("/v2/platform/taskV3/list", call -> {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("task_group_list", new ArrayList<>());
            return list;
        });
        server.routeSignedIn("/v2/platform/anchorTasks/taskRedPoint", call -> {
            Map<String, Object> redPoint = new LinkedHashMap<>();
            redPoint.put("red_point", !call.account.finishedTasks.isEmpty());
            return redPoint;
        });
        // The server keeps no effect files for the app to preload.
        server.routeSignedIn("/v2/platform/gifts/dynamicEffectSource", call -> {
            Map<String, Object> effects = new LinkedHashMap<>();
            effects.put("list", new ArrayList<>());
            return effects;
        });
        // No global message was sent after the app's cursor, so the cursor stays where it is.
        server.routeSignedIn("/v2/platform/index/global/msg", call -> {
            Map<String, Object> messages = new LinkedHashMap<>();
            messages.put("offset", call.longParam("offset"));
            messages.put("list", new ArrayList<>());
            return messages;
        });
        server.route("/v2/platform/index/up", call -> {
            String version = call.param("version");
            if (version == null || version.isEmpty()) return null;
            String current = currentVersion.accumulateAndGet(version,
                    (known, seen) -> known == null || compareVersions(seen, known) > 0 ? seen : known);
            if (compareVersions(version, current) >= 0) return null;
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("version", current);
            return update;
        });
        server.routeSignedIn("/v2/platform/agora/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("agora", AGORA_APP_ID);
            return config;
        });
    }

    /** Compares dotted versions segment by segment, numerically where both segments are numbers. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.min(left.length, right.length); i++) {
            int order;
            try {
                order = Long.compare(Long.parseLong(left[i]), Long.parseLong(right[i]));
            } catch (NumberFormatException e) {
                order = left[i].compareTo(right[i]);
            }
            if (order != 0) return order;
        }
        return Integer.compare(left.length, right.length);
    }
}
