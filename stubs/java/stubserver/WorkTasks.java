/*
 * The stand-in server's task tables (ActivityService taskV3/*, WorkService anchorTasks/*): the task centre's daily and
 * growth tasks, awarded when done and announced once (haveFinishTask); the work table's newbie tasks and daily call
 * milestones, claimed by the host. Which tasks exist is the server's table; whether each is done is worked out from
 * the host's account.
 */
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

final class WorkTasks {

    /** A task of the task centre (taskV3): its group, function (which screen its "go" opens) and award. */
    private record CentreTask(String id, String group, int func, String title, String content, int award,
                              Predicate<StandInServer.Account> done) {
    }

    /** A newbie task of the work table: done once, then claimed. */
    private record NewbieTask(int id, String name, String desc, int reward, String redirect,
                              Predicate<StandInServer.Account> done) {
    }

    /** A daily task of the work table: milestones of one figure, each claimed on its own. */
    private record DailyTask(int id, String name, String desc, String unit, String redirect, int[] targets,
                             int[] rewards, ToIntFunction<StandInServer.Account> value) {
    }

    private static final String[][] GROUPS = {{"1", "Daily tasks", "daily"}, {"2", "Grow as a host", "grow"}};
    private static final Map<Integer, String> FUNC_NAMES = Map.of(1, "Work table", 3, "Calls", 5, "Reward ranking");

    private static final List<CentreTask> CENTRE = List.of(
            new CentreTask("101", "daily", 1, "Go online", "Go online once today to take calls.", 10,
                    a -> a.work.wentOnline),
            new CentreTask("102", "daily", 3, "Take 3 calls", "Take three calls from customers.", 30,
                    a -> a.calls >= 3),
            new CentreTask("103", "grow", 5, "See the reward ranking", "Look at who earned most this week.", 10,
                    a -> a.work.rankViewed));

    private static final List<NewbieTask> NEWBIE = List.of(
            new NewbieTask(1, "Go online", "Go online for the first time.", 10, "goMainTab1", a -> a.work.wentOnline),
            new NewbieTask(2, "Background work mode", "Keep taking calls with the app in the background.", 10,
                    "goBackgroudMode", a -> a.work.backgroundWorkMode),
            new NewbieTask(3, "Host exam", "Watch the training video and pass the exam.", 20, "goTest",
                    a -> a.work.examPassed),
            new NewbieTask(4, "Task centre", "Open the task centre and see today's tasks.", 5, "goMainTab3",
                    a -> a.work.taskListSeen));

    private static final List<DailyTask> DAILY = List.of(
            new DailyTask(11, "Take calls", "Calls taken today.", " calls", "goMainTab1", new int[]{1, 3, 5},
                    new int[]{5, 10, 20}, a -> a.calls),
            new DailyTask(12, "Call minutes", "Minutes talked today.", " min", "goMainTab1", new int[]{10, 30},
                    new int[]{10, 30}, a -> (int) (a.callSeconds / 60)));

    private WorkTasks() {
    }

    static void register(StandInServer server) {
        server.routeSignedIn("/v2/platform/taskV3/haveFinishTask", call -> {
            award(call.account);
            return call.account.finishedTasks.poll();
        });
        // TaskListCallback reads the groups, then each group's tasks from the array named by its key.
        server.routeSignedIn("/v2/platform/taskV3/list", call -> {
            call.account.work.taskListSeen = true;
            award(call.account);
            Map<String, Object> list = new LinkedHashMap<>();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] group : GROUPS) {
                groups.add(Map.of("id", Integer.parseInt(group[0]), "name", group[1], "key", group[2]));
                List<Map<String, Object>> tasks = new ArrayList<>();
                for (CentreTask task : CENTRE) if (task.group().equals(group[2])) tasks.add(centreTask(call.account, task));
                list.put(group[2], tasks);
            }
            list.put("task_group_list", groups);
            return list;
        });
        // A task has a detail page while it is not done.
        server.routeSignedIn("/v2/platform/taskV3/jumpQuery", call -> {
            CentreTask task = centreTask(call.param("id"));
            return Map.of("jump", task != null && !call.account.work.claimed.contains("c:" + task.id()));
        });
        // The detail of a task's function: the tasks that do the same, and the time left today.
        server.routeSignedIn("/v2/platform/taskV3/taskSubList", call -> {
            CentreTask task = centreTask(call.param("id"));
            if (task == null) throw new StandInServer.Failure(1004, "No such task");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("task_func_name", FUNC_NAMES.get(task.func()));
            detail.put("task_func_desc_short", task.content());
            detail.put("task_func_desc_long", "Finish these tasks before the day ends; each award is added to your diamonds.");
            detail.put("task_func_expire_time", secondsLeftToday());
            detail.put("task_func_banner_img", "");
            detail.put("task_func_img", "");
            detail.put("task_upload", 0);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (CentreTask same : CENTRE) if (same.func() == task.func()) tasks.add(centreTask(call.account, same));
            detail.put("task_list", tasks);
            return detail;
        });
        server.routeSignedIn("/v2/platform/anchorTasks/info", call -> anchorTasks(call.account));
        server.routeSignedIn("/v2/platform/anchorTasks/taskRedPoint", call -> {
            award(call.account);
            Map<String, Object> redPoint = new LinkedHashMap<>();
            redPoint.put("red_point", waiting(call.account) > 0 || !call.account.finishedTasks.isEmpty());
            return redPoint;
        });
        // task_type 1 claims a newbie task, 2 a daily task's milestone and those before it.
        server.routeSignedIn("/v2/platform/anchorTasks/award/receive", call -> {
            StandInServer.Account account = call.account;
            int type = (int) call.longParam("task_type");
            long taskId = call.longParam("task_id");
            int coins = 0;
            if (type == 1) {
                for (NewbieTask task : NEWBIE) {
                    if (task.id() == taskId && newbieStatus(account, task) == 2) {
                        account.work.claimed.add("n:" + task.id());
                        coins = task.reward();
                    }
                }
            } else if (type == 2) {
                long subTaskId = call.longParam("sub_task_id");
                for (DailyTask task : DAILY) {
                    if (task.id() != taskId || subTaskId < 1 || subTaskId > task.targets().length) continue;
                    for (int i = 0; i < subTaskId; i++) {
                        if (milestoneStatus(account, task, i) == 2) {
                            account.work.claimed.add("d:" + task.id() + ":" + (i + 1));
                            coins += task.rewards()[i];
                        }
                    }
                }
            }
            if (coins == 0) throw new StandInServer.Failure(1005, "Nothing to claim");
            account.diamonds += coins;
            return null;
        });
    }

    /** Awards each task-centre task that is newly done, and queues its notice for haveFinishTask. */
    private static synchronized void award(StandInServer.Account account) {
        for (CentreTask task : CENTRE) {
            if (task.done().test(account) && account.work.claimed.add("c:" + task.id())) {
                account.diamonds += task.award();
                Map<String, Object> finish = new LinkedHashMap<>();
                finish.put("task_id", Integer.parseInt(task.id()));
                finish.put("content", task.title());
                finish.put("award", "+" + task.award());
                finish.put("task_func", task.func());
                account.finishedTasks.add(finish);
            }
        }
    }

    private static CentreTask centreTask(String id) {
        for (CentreTask task : CENTRE) if (task.id().equals(id)) return task;
        return null;
    }

    private static Map<String, Object> centreTask(StandInServer.Account account, CentreTask task) {
        boolean done = account.work.claimed.contains("c:" + task.id());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("task_id", task.id());
        item.put("task_class_id", task.group());
        item.put("func_img", "");
        item.put("task_title", task.title());
        item.put("task_content", task.content());
        item.put("task_status", done ? 1 : 0);
        item.put("task_award_show", "+" + task.award());
        item.put("task_award_img", "");
        item.put("task_func", task.func());
        item.put("can_do", !done);
        item.put("task_icon", "");
        return item;
    }

    /** 1 to do, 2 done and waiting to be claimed, 3 claimed. */
    private static int newbieStatus(StandInServer.Account account, NewbieTask task) {
        if (account.work.claimed.contains("n:" + task.id())) return 3;
        return task.done().test(account) ? 2 : 1;
    }

    private static int milestoneStatus(StandInServer.Account account, DailyTask task, int index) {
        if (account.work.claimed.contains("d:" + task.id() + ":" + (index + 1))) return 3;
        return task.value().applyAsInt(account) >= task.targets()[index] ? 2 : 1;
    }

    /** The coins done and not claimed yet. */
    private static int waiting(StandInServer.Account account) {
        int coins = 0;
        for (NewbieTask task : NEWBIE) if (newbieStatus(account, task) == 2) coins += task.reward();
        for (DailyTask task : DAILY) {
            for (int i = 0; i < task.targets().length; i++) if (milestoneStatus(account, task, i) == 2) coins += task.rewards()[i];
        }
        return coins;
    }

    /** AnchorTaskData: newbie tasks until all are claimed, then the daily milestones. */
    private static Map<String, Object> anchorTasks(StandInServer.Account account) {
        boolean newbieDone = true;
        List<Map<String, Object>> newbie = new ArrayList<>();
        for (NewbieTask task : NEWBIE) {
            int status = newbieStatus(account, task);
            newbieDone &= status == 3;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("task_id", task.id());
            item.put("icon", "");
            item.put("task_name", task.name());
            item.put("task_desc", task.desc());
            item.put("task_status", status);
            item.put("reward_count", task.reward());
            item.put("redirect", Map.of("url", task.redirect()));
            newbie.add(item);
        }
        List<Map<String, Object>> daily = new ArrayList<>();
        for (DailyTask task : DAILY) {
            List<Map<String, Object>> progress = new ArrayList<>();
            for (int i = 0; i < task.targets().length; i++) {
                Map<String, Object> milestone = new LinkedHashMap<>();
                milestone.put("sub_task_id", i + 1);
                milestone.put("task_status", milestoneStatus(account, task, i));
                milestone.put("reward_count", task.rewards()[i]);
                milestone.put("target_value", task.targets()[i]);
                milestone.put("current_value", Math.min(task.value().applyAsInt(account), task.targets()[i]));
                progress.add(milestone);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("task_id", task.id());
            item.put("icon", "");
            item.put("task_name", task.name());
            item.put("task_desc", task.desc());
            item.put("other_extra", task.unit());
            item.put("reward_count", task.rewards()[task.rewards().length - 1]);
            item.put("redirect", Map.of("url", task.redirect()));
            item.put("progress", progress);
            daily.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count_down", secondsLeftToday());
        data.put("anchor_status", 1);
        data.put("new_anchor_task_status", newbieDone ? 2 : 1);
        data.put("reward_count", waiting(account));
        data.put("task", daily);
        data.put("new_anchor_task", newbie);
        return data;
    }

    private static long secondsLeftToday() {
        long midnight = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        return midnight - System.currentTimeMillis() / 1000;
    }
}
