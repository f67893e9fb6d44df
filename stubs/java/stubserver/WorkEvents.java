/*
 * The stand-in server's events (ActivityService, UserService): the banners of the running events, the weekly income
 * contest and its ranking of the server's hosts by what they earned, and the invite event's tip.
 */
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WorkEvents {

    /** The one event the server runs: hosts ranked by income this week, the top three rewarded. */
    private static final int CONTEST_ID = 1;
    private static final int RANK_SIZE = 10;
    private static final String[] RANK_REWARDS = {"500 diamonds", "300 diamonds", "100 diamonds"};

    private WorkEvents() {
    }

    static void register(StandInServer server) {
        // A banner opens the contest ("act" with its id) or the ranking ("rank").
        server.routeSignedIn("/v2/platform/users/activityBanner", call -> Map.of("list", List.of(
                banner("act", String.valueOf(CONTEST_ID)), banner("rank", ""))));
        // The activity centre's banners name what a tap opens: the contest's ranking, or the invite page ("invited").
        server.routeSignedIn("/v2/platform/act/center/guids", call -> Map.of("list", List.of(
                banner("rank", ""), banner("invited", ""))));
        server.routeSignedIn("/v2/platform/act/actModel", call -> {
            if (call.longParam("id") != CONTEST_ID) throw new StandInServer.Failure(1004, "No such event");
            List<StandInServer.Account> ranking = ranking(server);
            Map<String, Object> act = new LinkedHashMap<>();
            act.put("rank_duration_time", secondsLeftThisWeek());
            act.put("top_img", "");
            act.put("title", "Weekly income contest");
            act.put("active_rule", "Hosts are ranked by the diamonds they earn this week; the top three win "
                    + String.join(", ", RANK_REWARDS) + ".");
            act.put("active_date", "This week");
            act.put("background_color", "#2B1055");
            act.put("rank_bg_color", "#3D1A78");
            act.put("rank_bg_border_color", "#FFD76A");
            act.put("rank_left_title", "This week");
            act.put("rank_right_title", "Last week");
            act.put("rank_title_color", "#FFFFFF");
            act.put("rank_title_bg_select", "#FD5269");
            act.put("rank_title_bg_normal", "#5A2A9E");
            act.put("my_rank_bg_color", "#5A2A9E");
            act.put("my_rank", actRank(ranking, call.account));
            List<Map<String, Object>> top = new ArrayList<>();
            for (StandInServer.Account host : ranking.subList(0, Math.min(RANK_SIZE, ranking.size()))) top.add(actRank(ranking, host));
            act.put("this_rank_list", top);
            // The server keeps no earlier weeks.
            act.put("last_rank_list", List.of());
            return act;
        });
        // query_type 0 this week, 1 last week (none kept).
        server.routeSignedIn("/v2/platform/users/rewardRank", call -> {
            call.account.work.rankViewed = true;
            List<StandInServer.Account> ranking = ranking(server);
            List<Map<String, Object>> top = new ArrayList<>();
            for (StandInServer.Account host : ranking.subList(0, Math.min(RANK_SIZE, ranking.size()))) top.add(rewardRank(ranking, host));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_reward", String.valueOf(ranking.stream().mapToInt(a -> a.earned).sum()));
            data.put("current_reward", String.valueOf(call.account.earned));
            data.put("total_reward_int", ranking.stream().mapToInt(a -> a.earned).sum());
            data.put("current_reward_int", call.account.earned);
            data.put("active_date", "This week");
            int tenth = ranking.size() < RANK_SIZE ? 0 : ranking.get(RANK_SIZE - 1).earned;
            data.put("top10_income", String.valueOf(tenth));
            data.put("top10_income_int", tenth);
            data.put("rank_reward", List.of(RANK_REWARDS));
            data.put("rank_rule", Map.of("title_key", "Rules", "content_key",
                    "Hosts are ranked by the diamonds they earn from calls and gifts this week."));
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("rank_duration_time", secondsLeftThisWeek());
            rank.put("reward_data", data);
            rank.put("my_rank", rewardRank(ranking, call.account));
            rank.put("rank_list", call.longParam("query_type") == 0 ? top : List.of());
            rank.put("last_rank_list", List.of());
            return rank;
        });
        // The invite event: invite friends to become hosts; a host without a union creates one first.
        server.routeSignedIn("/v2/platform/users/inviteActivity", call -> {
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("invite_tip_image", "");
            tip.put("invite_tip_image_link", server.baseUrl() + "invite/" + call.account.id);
            tip.put("invite_tip_image_show", true);
            tip.put("need_create_union", false);
            return tip;
        });
    }

    private static Map<String, Object> banner(String url, String extra) {
        return Map.of("image", "", "is_web", false, "url", url, "extra", extra);
    }

    /** The hosts by what they earned, most first. */
    private static List<StandInServer.Account> ranking(StandInServer server) {
        List<StandInServer.Account> ranking = new ArrayList<>(server.accounts());
        ranking.sort(Comparator.comparingInt((StandInServer.Account a) -> a.earned).reversed()
                .thenComparingLong(a -> a.id));
        return ranking;
    }

    private static Map<String, Object> rewardRank(List<StandInServer.Account> ranking, StandInServer.Account host) {
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rank", String.valueOf(ranking.indexOf(host) + 1));
        rank.put("avatar", "");
        rank.put("name", host.nickname);
        rank.put("income", String.valueOf(host.earned));
        return rank;
    }

    private static Map<String, Object> actRank(List<StandInServer.Account> ranking, StandInServer.Account host) {
        Map<String, Object> rank = rewardRank(ranking, host);
        int place = ranking.indexOf(host);
        rank.put("text_color", place < RANK_REWARDS.length ? "#FFD76A" : "#FFFFFF");
        rank.put("income_color", "#FFF787");
        rank.put("award_img_url", "");
        return rank;
    }

    private static long secondsLeftThisWeek() {
        LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        return monday.atStartOfDay().toEpochSecond(ZoneOffset.UTC) - System.currentTimeMillis() / 1000;
    }
}
