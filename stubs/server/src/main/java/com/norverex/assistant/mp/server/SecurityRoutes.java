package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * The safety module's accident analysis (SecurityAccidentFragment1), computed from the stored
 * accident records (blade-safe/accident, the table of flow_7): totals, per cause, per grade, the
 * loss and the per-department table, for one period (type 1 month, 2 quarter, 3 year); and the
 * module's to-do badge (SecurityMainActivityNew), counted from the caller's to-do list.
 * <ul>
 * <li>GET /blade-safe/accident/accSum, trainingAnaly/pageType, pageGrade (per cause or grade: its
 * accidents as num and sum, all of them as total), pageLoss: the figures;</li>
 * <li>GET /blade-safe/trainingAnaly/selectAppStatis?type=&amp;issusTime=&amp;deptId=&amp;vehicleId=: a page
 * of table rows: per vehicle of the department asked for, per period of the vehicle asked for
 * (its days for type 1, else its months: accidentTime, and issusTime to ask for the next level),
 * else per department (per vehicle for a caller whose role has roleType 4, as the table reads it);</li>
 * <li>GET /blade-safe/accident/getAccidentDetail?quarter=&amp;deptId=&amp;vehicleId=: the accidents of
 * that time (a day, month or year) as a list, with deptName, vehicleNum (its vehicle's), realName and processAuditName.</li>
 * </ul>
 */
final class SecurityRoutes {
    private static final String ACCIDENTS = "blade-safe/accident";

    private SecurityRoutes() {
    }

    static void register(Backend b) {
        b.route("/blade-safe/accident/accSum", r -> {
            List<JsonObject> rows = accidents(b, r, r.param("quarter"));
            double loss = 0;
            int people = 0;
            for (JsonObject a : rows) {
                loss += number(a, "financialLoss");
                people += (int) (number(a, "deathSum") + number(a, "injurySum"));
            }
            return Reply.ok(put(new JsonObject(), "accSum", String.valueOf(rows.size()), "lossSum", text(loss),
                    "peopleSum", String.valueOf(people)));
        });
        b.route("/blade-safe/trainingAnaly/pageType", r -> Reply.ok(groups(accidents(b, r, r.param("accidentsTime")),
                "accidentsReaType", "accidentsReaTypeName")));
        b.route("/blade-safe/trainingAnaly/pageGrade", r -> Reply.ok(groups(accidents(b, r, r.param("accidentsTime")),
                "accidentsGrade", "accidentsGradeName")));
        b.route("/blade-safe/trainingAnaly/pageLoss", r -> {
            List<JsonObject> rows = accidents(b, r, r.param("accidentsTime"));
            double loss = 0;
            for (JsonObject a : rows) loss += number(a, "financialLoss");
            return Reply.ok(put(new JsonObject(), "num", String.valueOf(rows.size()), "lossSum", text(loss),
                    "sum", text(loss), "type", r.param("type")));
        });
        b.route("/blade-safe/trainingAnaly/selectAppStatis", r -> {
            boolean byVehicle = !r.param("deptId").isEmpty()
                    || "4".equals(str(b.accounts.info(r.user), "roleType"));
            Map<String, JsonObject> byDept = new LinkedHashMap<>();
            for (JsonObject a : accidents(b, r, r.param("issusTime"))) {
                String time = str(a, "accidentsTime");
                String period = time.substring(0, Math.min("1".equals(r.param("type")) ? 10 : 7, time.length()));
                String dept = dept(a);
                String key = !r.param("vehicleId").isEmpty() ? period : byVehicle ? str(a, "vehicleId") : dept;
                JsonObject row = byDept.computeIfAbsent(key, d -> put(new JsonObject(), "deptId", dept,
                        "deptName", deptName(b, dept), "vehicleId", str(a, "vehicleId"), "vehicleNo", str(a, "vehicleNo"),
                        "accidentTime", period, "issusTime", r.param("vehicleId").isEmpty() ? r.param("issusTime") : period,
                        "total", "0", "sumLoss", 0.0, "sumDeathInjury", "0", "num", "0"));
                row.addProperty("total", String.valueOf(Integer.parseInt(str(row, "total")) + 1));
                row.addProperty("sumLoss", row.get("sumLoss").getAsDouble() + number(a, "financialLoss"));
                row.addProperty("sumDeathInjury", String.valueOf(Integer.parseInt(str(row, "sumDeathInjury"))
                        + (int) (number(a, "deathSum") + number(a, "injurySum"))));
                if ("1".equals(str(a, "handlesStatus"))) {
                    row.addProperty("num", String.valueOf(Integer.parseInt(str(row, "num")) + 1));
                }
            }
            return Reply.ok(Store.page(new ArrayList<>(byDept.values()), r.param("current"), r.param("size")));
        });
        b.route("/blade-safe/accident/getAccidentDetail", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : b.store.query(ACCIDENTS, Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
                if (!r.param("deptId").isEmpty() && !r.param("deptId").equals(dept(a))) continue;
                if (!str(a, "accidentsTime").startsWith(r.param("quarter"))) continue;
                JsonObject row = a.deepCopy();
                // Fields the app reads as numbers, a list or an object: left out when stored otherwise.
                for (String k : new String[]{"accSum", "accidentsStatus", "cumulativeLoss", "cumulativeNumber",
                        "deathSum", "injurySum", "isDeleted", "status"}) {
                    if (!str(row, k).matches("-?\\d+")) row.remove(k);
                }
                if (row.has("ids") && !row.get("ids").isJsonArray()) row.remove("ids");
                if (row.has("flow") && !row.get("flow").isJsonObject()) row.remove("flow");
                JsonObject flow = row.has("flow") ? row.getAsJsonObject("flow") : null;
                out.add(put(row, "deptName", deptName(b, dept(a)), "realName", str(a, "createUserName"),
                        "vehicleNum", str(b.store.byId("blade-desk/vehicle", str(a, "vehicleId")), "vehicleNum"),
                        "processAuditName", flow == null ? "" : str(flow, "status").equals("finished") ? "已处理" : "处理中"));
            }
            return Reply.ok(out);
        });
    }

    /** The tenant's accidents of the department and vehicle asked for (all when none) within the period. */
    private static List<JsonObject> accidents(Backend b, Request r, String period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : b.store.query(ACCIDENTS, Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
            if (!r.param("deptId").isEmpty() && !r.param("deptId").equals(dept(a))) continue;
            if (inPeriod(str(a, "accidentsTime"), r.param("type"), period)) out.add(a);
        }
        return out;
    }

    static boolean inPeriod(String time, String type, String period) {
        if (period.isEmpty()) return true;
        if (!"2".equals(type)) return time.startsWith(period);
        // A quarter is given by one of its months (yyyy-MM).
        if (time.length() < 7 || period.length() < 7 || !time.startsWith(period.substring(0, 4))) return false;
        return (Store.parse(time.substring(5, 7), 0) - 1) / 3 == (Store.parse(period.substring(5, 7), 0) - 1) / 3;
    }

    private static JsonArray groups(List<JsonObject> rows, String key, String nameKey) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : rows) {
            JsonObject g = groups.computeIfAbsent(str(a, key), k -> put(new JsonObject(), nameKey, str(a, nameKey),
                    "num", "0", "sum", 0.0, "total", (double) rows.size()));
            // The app reads some of these keys as numbers: an accident without one leaves it out.
            if (!str(a, key).isEmpty()) g.addProperty(key, str(a, key));
            g.addProperty("num", String.valueOf(Integer.parseInt(str(g, "num")) + 1));
            // The pie draws each group as sum / total: both count accidents.
            g.addProperty("sum", g.get("sum").getAsDouble() + 1);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            g.addProperty("prop", text(100.0 * Integer.parseInt(str(g, "num")) / rows.size()));
            out.add(g);
        }
        return out;
    }

    private static String dept(JsonObject a) {
        return str(a, "deptId").isEmpty() ? str(a, "createDept") : str(a, "deptId");
    }

    private static String deptName(Backend b, String id) {
        JsonObject d = b.store.byId("blade-system/dept", id);
        return d == null ? "" : str(d, "deptName");
    }

    private static double number(JsonObject a, String key) {
        return Store.number(str(a, key));
    }
}
