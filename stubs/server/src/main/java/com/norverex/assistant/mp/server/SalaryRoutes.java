package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.number;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the salary statistics
 * (workbench/salary), computed from the stored day salaries of "blade-salary/salaryday": each
 * with "salaryDate" (yyyy-MM-dd), "amount", "userId", "userName", "deptId" and "driverType"
 * (0 regular, 1 stand-in, 2 other).
 * <ul>
 * <li>GET /blade-salary/salaryday/appStat: today's, this month's and this year's totals;</li>
 * <li>GET /blade-salary/salaryday/appStatTable?time=&amp;deptId=&amp;userId=&amp;salaryGroupId=: the
 *   salary parts summed per department, person or day;</li>
 * <li>GET /blade-salary/salaryday/mySalaryDay?time=&amp;userId=: a person's month;</li>
 * <li>sign-in (settings of blade-salary/chinartnSignSetting, signs of chinartnSignRecord): POST
 *   /chinartnSignSetting/byUserquerySign, /chinartnSignRecord/signSave (within the setting's range,
 *   or outside where it allows field signs), GET /chinartnSignRecord/querySignDay?signTimeIndex=.</li>
 * </ul>
 */
final class SalaryRoutes {
    private static final String DAYS = "blade-salary/salaryday";

    private SalaryRoutes() {
    }

    static void register(Backend b) {
        // appStat?time=yyyy[-MM[-dd]]&deptId=&vehicleId=: today's, this month's and this year's
        // totals, and per person the total of the period "time".
        b.route("/blade-salary/salaryday/appStat", r -> {
            Map<String, String> filters = new LinkedHashMap<>();
            filters.put("deptId", r.param("deptId"));
            filters.put("vehicleId", r.param("vehicleId"));
            String today = LocalDate.now().toString();
            String time = r.param("time");
            double[] byType = new double[3];
            Map<String, JsonObject> people = new LinkedHashMap<>();
            JsonObject day = total(), month = total(), year = total();
            for (JsonObject s : b.store.query(DAYS, filters, str(r.user, "tenantId"))) {
                String date = str(s, "salaryDate");
                double amount = number(str(s, "amount"));
                if (date.equals(today)) add(day, amount);
                if (date.startsWith(today.substring(0, 7))) add(month, amount);
                if (date.startsWith(today.substring(0, 4))) add(year, amount);
                if (!date.startsWith(time)) continue;
                int type = (int) number(str(s, "driverType"));
                byType[type >= 0 && type < 3 ? type : 2] += amount;
                JsonObject p = people.computeIfAbsent(str(s, "userId"), id -> put(new JsonObject(), "id", id,
                        "name", str(s, "userName"), "type", "user", "driver_type", str(s, "driverType"),
                        "amount", 0.0, "num0", 0, "num1", 0));
                put(p, "amount", p.get("amount").getAsDouble() + amount, "num0", p.get("num0").getAsInt() + 1);
            }
            JsonArray detail = new JsonArray();
            people.values().forEach(detail::add);
            return Reply.ok(put(new JsonObject(), "today", day, "month", month, "year", year, "detail", detail,
                    "deptId", r.param("deptId"), "salaryGroup", new JsonArray(),
                    "driveType", put(new JsonObject(), "amount0", byType[0], "amount1", byType[1], "amount2", byType[2])));
        });
        reports(b);
    }

    /** The salary report, my salary and the sign-in (attendance) of the caller. */
    private static void reports(Backend b) {
        // appStatTable?time=&deptId=&userId=&salaryGroupId=: the day salaries of the period summed
        // per department (neither id), per person (a deptId) or per day (a userId).
        b.route("/blade-salary/salaryday/appStatTable", r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject s : b.store.query(DAYS, Map.of("deptId_equal", r.param("deptId"), "userId_equal", r.param("userId"),
                    "salaryGroupId_equal", r.param("salaryGroupId")), str(r.user, "tenantId"))) {
                String date = str(s, "salaryDate");
                if (!date.startsWith(r.param("time"))) continue;
                String key, name;
                if (!r.param("userId").isEmpty()) {
                    key = date;
                    name = date;
                } else if (!r.param("deptId").isEmpty()) {
                    key = str(s, "userId");
                    name = str(s, "userName");
                } else {
                    key = str(s, "deptId");
                    JsonObject d = key.isEmpty() ? null : b.store.byId("blade-system/dept", key);
                    name = d == null ? key : str(d, "deptName");
                }
                JsonObject row = rows.computeIfAbsent(key, k -> put(new JsonObject(), "id", k, "name", name,
                        "time", r.param("userId").isEmpty() ? r.param("time") : date, "deptId", str(s, "deptId"),
                        "userId", r.param("deptId").isEmpty() && r.param("userId").isEmpty() ? "" : str(s, "userId"),
                        "userName", str(s, "userName"), "driver_type", str(s, "driverType")));
                addParts(row, s);
            }
            JsonArray out = new JsonArray();
            rows.values().forEach(out::add);
            return Reply.ok(out);
        });
        // mySalaryDay?time=yyyy-MM&userId=: the person's day salaries of the month summed, with
        // their vehicle and department (from their driver record); salaryDay null before any.
        b.route("/blade-salary/salaryday/mySalaryDay", r -> {
            String tenant = str(r.user, "tenantId");
            String userId = r.param("userId").isEmpty() ? str(r.user, "id") : r.param("userId");
            JsonObject user = b.store.byId(Accounts.USERS, userId);
            JsonObject driver = null;
            for (JsonObject d : b.store.query("blade-desk/driver", Map.of("userId_equal", userId), tenant)) driver = d;
            JsonObject vehicle = driver == null || str(driver, "vehicleId").isEmpty() ? null
                    : b.store.byId("blade-desk/vehicle", str(driver, "vehicleId"));
            String deptId = driver != null && !str(driver, "deptId").isEmpty() ? str(driver, "deptId") : str(user, "deptId");
            JsonObject dept = deptId.isEmpty() ? null : b.store.byId("blade-system/dept", deptId);
            JsonObject info = put(new JsonObject(), "userName", str(user, "realName"), "vehicleId", str(vehicle, "id"),
                    "vehicleNo", str(vehicle, "vehicleNo"), "vehicleNum", str(vehicle, "vehicleNum"),
                    "deptName", str(dept, "deptName"), "roleName", str(b.accounts.info(user), "roleName"));
            JsonObject month = null;
            int days = 0;
            for (JsonObject s : b.store.query(DAYS, Map.of("userId_equal", userId), tenant)) {
                if (!str(s, "salaryDate").startsWith(r.param("time"))) continue;
                if (month == null) month = put(new JsonObject(), "userId", userId, "userName", str(user, "realName"),
                        "yearMonth", r.param("time"), "salaryDate", r.param("time"), "deptId", deptId,
                        "deptName", str(dept, "deptName"), "vehicleId", str(vehicle, "id"),
                        "vehicleNo", str(vehicle, "vehicleNo"), "vehicleNum", str(vehicle, "vehicleNum"), "remark", "");
                addParts(month, s);
                days++;
                if (!str(s, "remark").isEmpty()) month.addProperty("remark", str(s, "remark"));
            }
            if (month != null) month.addProperty("actualDay", String.valueOf(days));
            JsonObject out = put(new JsonObject(), "userName", str(user, "realName"), "roleName", str(info, "roleName"),
                    "vehicleId", str(vehicle, "id"), "vehicleNo", str(vehicle, "vehicleNo"), "vehicleNum", str(vehicle, "vehicleNum"),
                    "userVehicleInfo", info);
            out.add("salaryDay", month == null ? JsonNull.INSTANCE : month);
            return Reply.ok(out);
        });
        signIn(b);
    }

    /** The salary parts of a day salary added to a row: each part given, the total ("amount") as basic when none is. */
    private static void addParts(JsonObject row, JsonObject day) {
        double amount = number(str(day, "amount"));
        double should = str(day, "shouldSalary").isEmpty() ? amount : number(str(day, "shouldSalary"));
        double basic = str(day, "basicSalary").isEmpty() ? (str(day, "shouldSalary").isEmpty() ? amount : 0) : number(str(day, "basicSalary"));
        double[] parts = {basic, number(str(day, "attendanceSalary")), number(str(day, "commissSalary")),
                number(str(day, "subsidiesSalary")), number(str(day, "buckleSalary")), number(str(day, "rewardSalary")), should};
        String[] names = {"basicSalary", "attendanceSalary", "commissSalary", "subsidiesSalary", "buckleSalary",
                "rewardSalary", "shouldSalary"};
        for (int i = 0; i < names.length; i++) row.addProperty(names[i], text(number(str(row, names[i])) + parts[i]));
    }

    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    private static final String SIGN_SETTINGS = "blade-salary/chinartnSignSetting";
    private static final String SIGNS = "blade-salary/chinartnSignRecord";

    /**
     * Sign-in: the caller's setting (the newest of the tenant naming them, their department or
     * their role, or naming nobody), a sign stored when it is within the setting's range of its
     * point (outside it only where outsideSetting allows field signs), and a day's signs.
     */
    private static void signIn(Backend b) {
        b.route("/blade-salary/chinartnSignSetting/byUserquerySign", r -> {
            JsonObject setting = signSetting(b, r.user);
            return Reply.ok(setting == null ? new JsonObject() : setting);
        });
        b.route("/blade-salary/chinartnSignRecord/signSave", r -> {
            JsonObject f = r.bodyObject();
            JsonObject setting = signSetting(b, r.user);
            if (setting == null) return Reply.fail("您还没有设置签到班次，请先设置签到班次");
            double metres = distance(number(str(setting, "latitude")), number(str(setting, "longitude")),
                    number(str(f, "latitude")), number(str(f, "longitude")));
            boolean inside = metres <= number(str(setting, "effectiveRange"));
            if (!inside && str(setting, "outsideSetting").isEmpty()) return Reply.fail("不在考勤范围内，不能签到");
            int signNum = Store.parse(str(f, "signNum"), 0), signType = 1;
            if (signNum == 0) {
                signNum = (int) b.store.query(SIGNS, Map.of("createUser_equal", str(r.user, "id"),
                        "signTimeIndex_equal", str(f, "signTimeIndex")), str(r.user, "tenantId")).size() + 1;
            } else if (setting.has("chinartnSignSettingTime") && setting.get("chinartnSignSettingTime").isJsonArray()) {
                for (var e : setting.getAsJsonArray("chinartnSignSettingTime")) {
                    if (e.isJsonObject() && Store.parse(str(e.getAsJsonObject(), "signNum"), -1) == signNum) {
                        signType = Store.parse(str(e.getAsJsonObject(), "signType"), 1);
                    }
                }
            }
            put(f, "signNum", signNum, "signType", signType, "outsideSetting", inside ? 0 : 1, "signResult", inside ? 1 : 3,
                    "settingId", str(setting, "id"), "userId", str(r.user, "id"));
            return Reply.ok(b.store.save(SIGNS, f, r.user));
        });
        b.route("/blade-salary/chinartnSignRecord/querySignDay", r -> {
            List<JsonObject> signs = b.store.query(SIGNS, Map.of("createUser_equal", str(r.user, "id"),
                    "signTimeIndex_equal", r.param("signTimeIndex")), str(r.user, "tenantId"));
            signs.sort(java.util.Comparator.comparing(s -> str(s, "signTime")));
            JsonArray out = new JsonArray();
            signs.forEach(out::add);
            return Reply.ok(out);
        });
    }

    private static JsonObject signSetting(Backend b, JsonObject user) {
        String roleId = str(user, "roleId"), deptId = str(user, "deptId"), userId = str(user, "id");
        for (JsonObject s : b.store.query(SIGN_SETTINGS, Map.of(), str(user, "tenantId"))) {
            String people = str(s, "applicationPersonnel"), depts = str(s, "applicationDept"), roles = str(s, "applicationRole");
            boolean nobody = people.isEmpty() && depts.isEmpty() && roles.isEmpty();
            if (nobody || List.of(people.split(",")).contains(userId) || List.of(depts.split(",")).contains(deptId)
                    || List.of(roles.split(",")).contains(roleId)) return s;
        }
        return null;
    }

    /** Metres between two points on the earth (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject total() {
        return put(new JsonObject(), "amount", 0.0, "num", 0);
    }

    private static void add(JsonObject total, double amount) {
        put(total, "amount", total.get("amount").getAsDouble() + amount, "num", total.get("num").getAsInt() + 1);
    }
}
