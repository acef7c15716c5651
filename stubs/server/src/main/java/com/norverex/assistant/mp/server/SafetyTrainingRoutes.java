package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * The safety module's trainings (blade-safe/train) and their sign rows (blade-safe/train/sign, one
 * per trainee, status 0 not signed, 1 signed in, 2 signed out): publishing a training makes the
 * trainees' rows, signing moves one, and the safety home (SecurityMainFragment) gets its figures
 * computed from both for the period asked for (dateType 1 month, 2 quarter, 3 year), plus its
 * knowledge lists (blade-safe/knowledge, by their knowledgeMain typeStudyNum or typeManageNum).
 * <ul>
 * <li>POST /blade-safe/train/submit|save|update: the training (its type and cycle names from the
 * dictionaries training_title_type and training_type, its trainDuration in minutes from startTime
 * to endTime when not given), and a sign row per trainee of userIds;</li>
 * <li>GET /blade-safe/train/detail?id=: the training with trainTotalNum, trainedNum, untrainedNum;</li>
 * <li>GET /blade-safe/train/sign/list/app?trainId=: per department of the trainees, those counts;</li>
 * <li>GET /blade-safe/train/sign/list?trainId=&amp;deptId=: a page of the sign rows, with names;</li>
 * <li>POST /blade-safe/train/end?id=: ends it now (status 3, actualEndTime, actualTrainDuration);</li>
 * <li>POST /blade-safe/train/extend?id=&amp;endTime=: moves its end time;</li>
 * <li>GET /blade-safe/train/list?deptId=: a page of the trainings of the department or the caller
 * (training messages), each with the caller's sign state (statusStr);</li>
 * <li>GET /blade-safe/train/analysis?dateType=&amp;year=&amp;mons=&amp;type=&amp;deptId=: the statistics' table
 * as a list: per department of the trainings (type 1), per training (type 2, dateType 1) or per
 * month (type 2); with deptId (a department's row, type 1), userId (a trainee's row) or month (a
 * month's row) its expansion as a page: the department's trainees, the trainee's trainings
 * (dateType 1 or a month given), the trainee's months, or the month's trainings;</li>
 * <li>POST /blade-safe/train/sign, GET train/v1/home, train/count, train/v1/homeList,
 * train/homeMsg: as described at each.</li>
 * </ul>
 */
final class SafetyTrainingRoutes {
    private static final String TRAINS = "blade-safe/train";
    private static final String SIGNS = "blade-safe/train/sign";

    private SafetyTrainingRoutes() {
    }

    static void register(Backend b) {
        for (String action : new String[]{"submit", "save", "update"}) {
            b.route("/blade-safe/train/" + action, r -> {
                JsonObject train = b.store.save(TRAINS, r.bodyObject(), r.user);
                named(b, train, "trainType", "trainTypeName", "training_title_type");
                named(b, train, "trainCycleType", "trainCycleTypeName", "training_type");
                if (str(train, "trainDuration").isEmpty()) {
                    train.addProperty("trainDuration", String.valueOf(Math.max(0, minutes(str(train, "startTime"), str(train, "endTime")))));
                }
                for (String user : Flows.split(str(train, "userIds"))) {
                    if (b.store.query(SIGNS, Map.of("trainId", str(train, "id"), "userId", user), null, true).isEmpty()) {
                        JsonObject u = b.store.byId(Accounts.USERS, user);
                        b.store.save(SIGNS, put(new JsonObject(), "trainId", str(train, "id"), "userId", user,
                                "deptId", str(u, "deptId"), "status", 0, "trainDuration", 0, "signInTime", "",
                                "signOffTime", ""), r.user);
                    }
                }
                return Reply.ok(train);
            });
        }
        // {id: sign row, signType: 1 in, 2 out}
        b.route("/blade-safe/train/sign", r -> {
            JsonObject body = r.bodyObject();
            JsonObject sign = b.store.byId(SIGNS, str(body, "id"));
            if (sign == null) return Reply.fail("签到记录不存在");
            boolean in = "1".equals(str(body, "signType"));
            sign.addProperty("status", in ? 1 : 2);
            sign.addProperty(in ? "signInTime" : "signOffTime", Store.now());
            if (!in) {
                JsonObject train = b.store.byId(TRAINS, str(sign, "trainId"));
                sign.addProperty("trainDuration", Store.parse(str(train, "trainDuration"), 0));
            }
            return Reply.ok(sign);
        });
        b.route("/blade-safe/train/detail", r -> {
            JsonObject train = b.store.byId(TRAINS, r.param("id"));
            if (train == null) return Reply.fail("培训不存在");
            List<JsonObject> signs = signs(b, List.of(train), "");
            int trained = signed(signs);
            return Reply.ok(put(train.deepCopy(), "trainTotalNum", String.valueOf(signs.size()),
                    "trainedNum", String.valueOf(trained), "untrainedNum", String.valueOf(signs.size() - trained)));
        });
        b.route("/blade-safe/train/sign/list/app", r -> {
            Map<String, List<JsonObject>> byDept = new LinkedHashMap<>();
            for (JsonObject s : signs(b, trainOf(b, r.param("trainId")), "")) {
                byDept.computeIfAbsent(str(s, "deptId"), d -> new ArrayList<>()).add(s);
            }
            JsonArray out = new JsonArray();
            byDept.forEach((dept, rows) -> out.add(put(new JsonObject(), "deptId", dept,
                    "deptName", str(b.store.byId("blade-system/dept", dept), "deptName"), "trainTotalNum", rows.size(),
                    "trainedNum", signed(rows), "untrainedNum", rows.size() - signed(rows))));
            return Reply.ok(out);
        });
        b.route("/blade-safe/train/sign/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : signs(b, trainOf(b, r.param("trainId")), r.param("userId"))) {
                if (!r.param("deptId").isEmpty() && !r.param("deptId").equals(str(s, "deptId"))) continue;
                JsonObject u = b.store.byId(Accounts.USERS, str(s, "userId"));
                rows.add(put(s.deepCopy(), "name", str(u, "realName"), "vehicleNumName", str(u, "vehicleNumName"),
                        "signInTimeStr", str(s, "signInTime"), "signOffTimeStr", str(s, "signOffTime")));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-safe/train/end", r -> {
            JsonObject train = b.store.byId(TRAINS, r.param("id"));
            if (train == null) return Reply.fail("培训不存在");
            String now = Store.now();
            long minutes = minutes(str(train, "startTime"), now);
            return Reply.ok(put(train, "status", 3, "actualEndTime", now, "actualTrainDuration",
                    String.valueOf(Math.max(0, minutes)), "updateTime", now));
        });
        b.route("/blade-safe/train/extend", r -> {
            JsonObject train = b.store.byId(TRAINS, r.param("id"));
            String end = time(r.param("endTime"));
            if (train == null || end.isEmpty()) return Reply.fail("培训或结束时间不存在");
            return Reply.ok(put(train, "endTime", end, "updateTime", Store.now()));
        });
        b.route("/blade-safe/train/list", r -> {
            String dept = r.param("deptId"), me = str(r.user, "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : b.store.query(TRAINS, Map.of(), str(r.user, "tenantId"))) {
                List<JsonObject> signs = signs(b, List.of(t), "");
                JsonObject mine = signs.stream().filter(s -> str(s, "userId").equals(me)).findFirst().orElse(null);
                boolean ofDept = !dept.isEmpty() && (("," + str(t, "trainDept") + ",").contains("," + dept + ",")
                        || signs.stream().anyMatch(s -> str(s, "deptId").equals(dept)));
                if (mine == null && !ofDept) continue;
                int trained = signed(signs);
                rows.add(put(t.deepCopy(), "statusStr", mine == null ? "" : signName(mine),
                        "trainTotalNum", String.valueOf(signs.size()), "trainedNum", String.valueOf(trained),
                        "untrainedNum", String.valueOf(signs.size() - trained)));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-safe/train/v1/home", r -> Reply.ok(home(b, r)));
        // The training statistics' top (SecuritySafetyStatsFragment): year, mons (a month, or the
        // quarter 1-4 with dateType 2, none with 3).
        b.route("/blade-safe/train/count", r -> {
            List<JsonObject> trains = trains(b, r, statsPeriod(r));
            List<JsonObject> signs = signs(b, trains, "");
            JsonObject top = title(b, trains, signs, "");
            return Reply.ok(put(top, "planNum", trains.size(), "totalNum", trains.size(), "doneNum", top.get("second"),
                    "unDoneNum", top.get("third"), "doneSignNum", top.get("fifth"), "unDoneSignNum", signs.size() - top.get("fifth").getAsInt()));
        });
        b.route("/blade-safe/train/analysis", r -> {
            String month = r.param("month"), userId = r.param("userId");
            List<JsonObject> signs = signs(b, trains(b, r, month.isEmpty() ? statsPeriod(r) : new String[]{"1", month}), userId);
            boolean perTraining = "1".equals(r.param("dateType")) || !month.isEmpty();
            JsonArray out = new JsonArray();
            if (!userId.isEmpty() && perTraining) {
                // One trainee's trainings, as they signed them.
                for (JsonObject s : signs) {
                    JsonObject t = b.store.byId(TRAINS, str(s, "trainId"));
                    out.add(put(new JsonObject(), "trainId", str(t, "id"), "date", str(t, "startTime"), "userId", userId,
                            "trainTypeName", str(t, "trainTypeName"), "createUserName", str(t, "createUserName"),
                            "trainer", str(t, "trainer"), "signInTimeStr", str(s, "signInTime"),
                            "signOffTimeStr", str(s, "signOffTime"), "trainDuration", String.valueOf(Store.parse(str(s, "trainDuration"), 0))));
                }
            } else {
                // Per trainee (type 1), per training (type 2 of a month) or per month (a trainee's, or type 2's).
                boolean byTraining = "2".equals(r.param("type")) && perTraining;
                boolean byMonth = !userId.isEmpty() || "2".equals(r.param("type"));
                boolean byDept = !byMonth && month.isEmpty() && r.param("deptId").isEmpty();
                Map<String, JsonObject> rows = new LinkedHashMap<>();
                for (JsonObject s : signs) {
                    JsonObject t = b.store.byId(TRAINS, str(s, "trainId"));
                    String start = str(t, "startTime");
                    String dept = str(t, "trainDept").isEmpty() ? str(t, "createDept") : str(t, "trainDept").split(",")[0];
                    String key = byTraining ? str(t, "id") : byMonth ? start.substring(0, Math.min(7, start.length()))
                            : byDept ? dept : str(s, "userId");
                    JsonObject u = rows.computeIfAbsent(key, k -> byDept
                            ? put(new JsonObject(), "deptId", k, "commonName", str(b.store.byId("blade-system/dept", k), "deptName"))
                            : byTraining
                            ? put(new JsonObject(), "trainId", k, "name", str(t, "trainTitle"), "date", start, "dateStr", start,
                                "trainTypeName", str(t, "trainTypeName"), "createUserName", str(t, "createUserName"),
                                "trainer", str(t, "trainer"), "deptId", r.param("deptId"))
                            : byMonth ? put(new JsonObject(), "date", k, "dateStr", k, "userId", userId, "deptId", r.param("deptId"))
                            : put(new JsonObject(), "userId", k, "deptId", str(s, "deptId"),
                                "commonName", str(b.store.byId(Accounts.USERS, k), "realName")));
                    if (!u.has("total")) put(u, "total", "0", "signTotal", "0", "totalTime", 0, "signTime", 0);
                    u.addProperty("total", String.valueOf(Integer.parseInt(str(u, "total")) + 1));
                    if (Store.parse(str(s, "status"), 0) > 0) {
                        u.addProperty("signTotal", String.valueOf(Integer.parseInt(str(u, "signTotal")) + 1));
                    }
                    u.addProperty("totalTime", u.get("totalTime").getAsInt() + Store.parse(str(t, "trainDuration"), 0));
                    u.addProperty("signTime", u.get("signTime").getAsInt() + Store.parse(str(s, "trainDuration"), 0));
                }
                for (JsonObject u : rows.values()) {
                    u.addProperty("rate", 100 * Integer.parseInt(str(u, "signTotal")) / Integer.parseInt(str(u, "total")) + "%");
                    out.add(u);
                }
            }
            // A row's expansion (a department's, a trainee's or a month's) is read as a page, the table
            // itself (the tenant's, as the home's 培训管理 asks it: no deptId) as a list.
            boolean expansion = !userId.isEmpty() || !month.isEmpty() || !"2".equals(r.param("type")) && !r.param("deptId").isEmpty();
            if (!expansion) return Reply.ok(out);
            List<JsonObject> page = new ArrayList<>();
            out.forEach(e -> page.add(e.getAsJsonObject()));
            return Reply.ok(Store.page(page, "1", String.valueOf(Math.max(1, page.size()))));
        });
        b.route("/blade-safe/train/v1/homeList", r -> {
            String[] p = period(r.param("dateType"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : b.store.query(TRAINS, Map.of(), str(r.user, "tenantId"))) {
                if (!SecurityRoutes.inPeriod(str(t, "startTime"), p[0], p[1])) continue;
                JsonObject row = t.deepCopy();
                List<JsonObject> mine = b.store.query(SIGNS, Map.of("trainId", str(t, "id"), "userId", str(r.user, "id")), null, true);
                row.addProperty("statusStr", mine.isEmpty() ? "" : signName(mine.get(0)));
                rows.add(row);
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-safe/train/homeMsg", r -> {
            JsonArray common = new JsonArray(), law = new JsonArray(), pics = new JsonArray();
            for (JsonObject k : b.store.query("blade-safe/knowledge", Map.of(), str(r.user, "tenantId"))) {
                JsonObject c = put(new JsonObject(), "id", str(k, "id"), "knowledgeTitle", str(k, "knowledgeTitle"),
                        "knowledgeTypeName", str(k, "knowledgeTypeName"), "knowledgeUrl", str(k, "titlePhoto"));
                if ("typeStudyNum".equals(str(k, "knowledgeMain"))) common.add(c);
                if ("typeManageNum".equals(str(k, "knowledgeMain"))) law.add(c);
                if (!str(k, "titlePhoto").isEmpty()) pics.add(c);
            }
            return Reply.ok(put(new JsonObject(), "safeCommonList", common, "lawList", law, "picList", pics));
        });
    }

    /** Sets the name of a dictionary entry the training refers to, when it has none. */
    private static void named(Backend b, JsonObject train, String key, String nameKey, String dictionary) {
        if (str(train, nameKey).isEmpty() && !str(train, key).isEmpty()) {
            train.addProperty(nameKey, b.dictionaryValue(dictionary, str(train, key)));
        }
    }

    private static List<JsonObject> trainOf(Backend b, String id) {
        JsonObject t = b.store.byId(TRAINS, id);
        return t == null ? List.of() : List.of(t);
    }

    /** How many of the sign rows have signed in (or out). */
    private static int signed(List<JsonObject> signs) {
        return (int) signs.stream().filter(s -> Store.parse(str(s, "status"), 0) > 0).count();
    }

    /**
     * A time the app sends as "yyyy-MM-dd HH:mm:ss", or as java.util.Date's text ("Tue May 14
     * 10:00:00 CST 2024", as Retrofit writes a Date query), in "yyyy-MM-dd HH:mm:ss"; "" if neither.
     */
    static String time(String text) {
        if (text.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) return text;
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\\w{3} (\\w{3}) (\\d{2}) (\\d{2}:\\d{2}:\\d{2}) \\S+ (\\d{4})").matcher(text);
        if (!m.matches()) return "";
        int month = java.time.Month.from(java.time.format.DateTimeFormatter.ofPattern("MMM", java.util.Locale.US)
                .parse(m.group(1))).getValue();
        return m.group(4) + "-" + String.format("%02d", month) + "-" + m.group(2) + " " + m.group(3);
    }

    /** Whole minutes from one "yyyy-MM-dd HH:mm:ss" time to another (0 when either is unreadable). */
    static long minutes(String from, String to) {
        try {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return java.time.Duration.between(java.time.LocalDateTime.parse(from, f), java.time.LocalDateTime.parse(to, f)).toMinutes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** {type, period} of the statistics' year and mons. */
    private static String[] statsPeriod(Request r) {
        int mons = Store.parse(r.param("mons"), 1);
        String month = r.param("year") + "-" + String.format("%02d", "2".equals(r.param("dateType")) ? mons * 3 - 2 : mons);
        return "3".equals(r.param("dateType")) ? new String[]{"3", r.param("year")} : new String[]{r.param("dateType"), month};
    }

    /** SecurityAccHomeData for the department (or the one user) asked for, over the period. */
    private static JsonObject home(Backend b, Request r) {
        String userId = r.param("userId");
        List<JsonObject> trains = trains(b, r, period(r.param("dateType")));
        List<JsonObject> signs = signs(b, trains, userId);
        JsonObject title = title(b, trains, signs, userId);
        int done = (int) trains.stream().filter(t -> "3".equals(str(t, "status"))).count();
        int signed = (int) signs.stream().filter(s -> Store.parse(str(s, "status"), 0) > 0).count();
        JsonObject time = put(new JsonObject(), "thisMonth", trainees(b, r, "1"), "thisQuarter", trainees(b, r, "2"),
                "thisYear", trainees(b, r, "3"));
        // Per trainee (bar chart: planned against trained minutes) and per training type (pie).
        Map<String, JsonObject> people = new LinkedHashMap<>();
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject s : signs) {
            JsonObject t = b.store.byId(TRAINS, str(s, "trainId"));
            JsonObject u = people.computeIfAbsent(str(s, "userId"), id -> put(new JsonObject(), "userId", id,
                    "deptId", str(s, "deptId"), "commonName", str(b.store.byId(Accounts.USERS, id), "realName"),
                    "totalTime", 0, "signTime", 0));
            u.addProperty("totalTime", u.get("totalTime").getAsInt() + Store.parse(str(t, "trainDuration"), 0));
            u.addProperty("signTime", u.get("signTime").getAsInt() + Store.parse(str(s, "trainDuration"), 0));
            JsonObject g = types.computeIfAbsent(str(t, "trainType"), k -> put(new JsonObject(), "trainTypeName",
                    str(t, "trainTypeName"), "total", "0", "signTotal", 0, "signTime", 0));
            g.addProperty("total", String.valueOf(Integer.parseInt(str(g, "total")) + 1));
            if (Store.parse(str(s, "status"), 0) > 0) g.addProperty("signTotal", g.get("signTotal").getAsInt() + 1);
        }
        JsonArray first = new JsonArray(), second = new JsonArray();
        people.values().forEach(first::add);
        types.values().forEach(second::add);
        return put(new JsonObject(), "titleData", title, "timeData", time, "firstAnalysisList", first,
                "secondAnalysisList", second, "trainedList", new JsonArray(), "untrainedList", new JsonArray(),
                "totalNum", String.valueOf(trains.size()), "planNum", String.valueOf(trains.size()),
                "doneNum", String.valueOf(done), "unDoneNum", String.valueOf(trains.size() - done),
                "doneSignNum", String.valueOf(signed), "unDoneSignNum", String.valueOf(signs.size() - signed),
                "deptId", r.param("deptId"), "userId", userId);
    }

    /** The sign rows of the trainings (of the one user when given). */
    private static List<JsonObject> signs(Backend b, List<JsonObject> trains, String userId) {
        List<JsonObject> signs = new ArrayList<>();
        for (JsonObject t : trains) {
            for (JsonObject s : b.store.query(SIGNS, Map.of("trainId", str(t, "id")), null)) {
                if (userId.isEmpty() || userId.equals(str(s, "userId"))) signs.add(s);
            }
        }
        return signs;
    }

    /**
     * The six figures (TitleData, SafeListBean_Top): for a department the trainings, done, not done,
     * trainees, signed, not signed; for one user the trainings, signed, not signed, planned minutes,
     * trained minutes, the rate.
     */
    private static JsonObject title(Backend b, List<JsonObject> trains, List<JsonObject> signs, String userId) {
        int done = 0, signed = 0, planned = 0, minutes = 0;
        for (JsonObject t : trains) if ("3".equals(str(t, "status"))) done++;
        for (JsonObject s : signs) {
            if (Store.parse(str(s, "status"), 0) > 0) signed++;
            minutes += Store.parse(str(s, "trainDuration"), 0);
            planned += Store.parse(str(b.store.byId(TRAINS, str(s, "trainId")), "trainDuration"), 0);
        }
        return userId.isEmpty()
                ? put(new JsonObject(), "first", trains.size(), "second", done, "third", trains.size() - done,
                        "fourth", signs.size(), "fifth", signed, "sixth", String.valueOf(signs.size() - signed))
                : put(new JsonObject(), "first", signs.size(), "second", signed, "third", signs.size() - signed,
                        "fourth", planned, "fifth", minutes, "sixth", (planned == 0 ? 0 : 100 * minutes / planned) + "%");
    }

    /** The tenant's trainings of the period, of the department asked for (all when none). */
    private static List<JsonObject> trains(Backend b, Request r, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : b.store.query(TRAINS, Map.of(), str(r.user, "tenantId"))) {
            String dept = str(t, "trainDept").isEmpty() ? str(t, "createDept") : str(t, "trainDept");
            if (!r.param("deptId").isEmpty() && !("," + dept + ",").contains("," + r.param("deptId") + ",")) continue;
            if (SecurityRoutes.inPeriod(str(t, "startTime"), p[0], p[1])) out.add(t);
        }
        return out;
    }

    /** The people who signed in to a training of the period (dateType). */
    private static int trainees(Backend b, Request r, String dateType) {
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject t : trains(b, r, period(dateType))) {
            for (JsonObject s : b.store.query(SIGNS, Map.of("trainId", str(t, "id")), null)) {
                if (Store.parse(str(s, "status"), 0) > 0) users.add(str(s, "userId"));
            }
        }
        return users.size();
    }

    /** {type, period} as SecurityRoutes.inPeriod reads them, for dateType 1 month, 2 quarter, 3 year. */
    private static String[] period(String dateType) {
        String month = LocalDate.now().toString().substring(0, 7);
        return switch (dateType) {
            case "1" -> new String[]{"1", month};
            case "3" -> new String[]{"3", month.substring(0, 4)};
            default -> new String[]{"2", month};
        };
    }

    private static String signName(JsonObject sign) {
        return switch (Store.parse(str(sign, "status"), 0)) {
            case 1 -> "已签到";
            case 2 -> "已签退";
            default -> "未签到";
        };
    }
}
