package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.number;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * Part of the replacement backend: the violations module (BreakRulesMainFragment, its statistics
 * table BreakRulesStatsFragment and the vehicle list it leads to), computed from the stored
 * violations (blade-safe/violation, the table of flow_6: violationDate or violationTime,
 * violationTypeName or violationType, violationMoney, violationScore, deptId (else the vehicle's
 * fleet, else the reporter's createDept), vehicleId, vehicleNo, userId). A violation is handled
 * when its flow is finished, or, without a flow, when its status is 1. The five kinds of the bar
 * charts are 超速, 禁行, 交通灯, 车身 (by the type's name) and 其它.
 * <ul>
 * <li>GET /blade-safe/violationAnaly/listTypeSumAppForAdmin?type=&amp;deptId=&amp;vehicleId=&amp;userId=:
 * the home (BreakRulesHomeData) of the department, vehicle or user: today, month, year (counts),
 * and for the period of type (1 today, 2 this month, 3 this year) pie (per type: num, numMoney),
 * date (bars per fleet under the department, or per vehicle of a fleet without any: cs1 超速,
 * jx6 禁行, jtd5 交通灯, cs3 车身, qt2 其它), analysis (total, totalScore, totalMoney and num,
 * numScore, numMoney of the handled ones), and for a vehicle or user histogram (per type tvionum),
 * list (a page of its violations), vehicleNo, name, phone;</li>
 * <li>GET /blade-safe/violationAnaly/selectSumByDept?type=&amp;violationDate=: per fleet of the period
 * (violationDate: a day, month or year) total, totalScore, totalMoney;</li>
 * <li>GET /blade-safe/violationAnaly/selectSumByNO?deptId=&amp;type=&amp;violationDate=: the same per
 * vehicle of the fleet (vehicleNum: its number);</li>
 * <li>GET /blade-safe/violationAnaly/selectSumByDate?vehicleId=&amp;type=&amp;violationDate=: a page of
 * the same per day of the vehicle (per month for type 3): violationTime, violationDate;</li>
 * <li>GET /blade-safe/violation/page?formatDate=&amp;vehicleId=&amp;deptId=: a page of the violations
 * whose violationDate starts with formatDate;</li>
 * <li>GET /blade-safe/violationcode/like?code=: a page of the violation codes (blade-safe/violationcode)
 * whose code or behavior contains the text.</li>
 * </ul>
 */
final class ViolationRoutes {
    private static final String VIOLATIONS = "blade-safe/violation";
    private static final String[][] KINDS = {{"超速", "cs1"}, {"禁行", "jx6"}, {"交通灯", "jtd5"}, {"车身", "cs3"}};

    private ViolationRoutes() { }

    static void register(Backend b) {
        b.route("/blade-safe/violationAnaly/listTypeSumAppForAdmin", r -> Reply.ok(home(b, r)));
        b.route("/blade-safe/violationAnaly/selectSumByDept", r ->
                Reply.ok(sums(b, violations(b, r, r.param("violationDate")), "dept", r.param("type"))));
        b.route("/blade-safe/violationAnaly/selectSumByNO", r ->
                Reply.ok(sums(b, violations(b, r, r.param("violationDate")), "vehicle", r.param("type"))));
        b.route("/blade-safe/violationAnaly/selectSumByDate", r -> {
            List<JsonObject> rows = new ArrayList<>();
            sums(b, violations(b, r, r.param("violationDate")), "date", r.param("type")).forEach(e -> rows.add(e.getAsJsonObject()));
            return Reply.ok(Store.page(rows, "1", String.valueOf(Math.max(1, rows.size()))));
        });
        b.route("/blade-safe/violation/page", r ->
                Reply.ok(Store.page(records(b, violations(b, r, r.param("formatDate"))), r.param("current"), r.param("size"))));
        b.route("/blade-safe/violationcode/like", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.store.query("blade-safe/violationcode", Map.of(), str(r.user, "tenantId"))) {
                if (str(c, "code").contains(r.param("code")) || str(c, "behavior").contains(r.param("code"))) rows.add(c);
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
    }

    /**
     * The tenant's violations of the department, vehicle or user asked for, dated within the period;
     * copies with their violationDate (else the report's violationTime, else when it was stored)
     * and vehicleNo (else the vehicle's, else what the report names the vehicle by).
     */
    private static List<JsonObject> violations(Backend b, Request r, String period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stored : b.store.query(VIOLATIONS, Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
            JsonObject v = stored.deepCopy();
            if (str(v, "violationDate").isEmpty()) {
                v.addProperty("violationDate", str(v, "violationTime").isEmpty() ? str(v, "createTime") : str(v, "violationTime"));
            }
            if (str(v, "vehicleNo").isEmpty()) {
                JsonObject vehicle = b.store.byId("blade-desk/vehicle", str(v, "vehicleId"));
                v.addProperty("vehicleNo", vehicle == null ? str(v, "vehicleId") : str(vehicle, "vehicleNo"));
            }
            if (!r.param("deptId").isEmpty() && !r.param("deptId").equals(CostRoutes.dept(b.store, v))) continue;
            if (!r.param("userId").isEmpty() && !r.param("userId").equals(str(v, "userId"))
                    && !r.param("userId").equals(str(v, "dirverId"))) continue;
            if (str(v, "violationDate").startsWith(period)) out.add(v);
        }
        return out;
    }

    /** BreakRulesHomeData of the violations asked for, over the period of "type". */
    private static JsonObject home(Backend b, Request r) {
        String today = LocalDate.now().toString();
        String period = switch (r.param("type")) {
            case "1" -> today;
            case "3" -> today.substring(0, 4);
            default -> today.substring(0, 7);
        };
        List<JsonObject> all = violations(b, r, "");
        List<JsonObject> rows = violations(b, r, period);
        // Per type: the pie (count and fines) and the single vehicle's bars (count).
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject v : rows) {
            JsonObject t = types.computeIfAbsent(typeName(v), k -> put(new JsonObject(), "violationTypeName", k,
                    "num", 0, "numMoney", "0", "numScore", 0, "tvionum", "0"));
            t.addProperty("num", t.get("num").getAsInt() + 1);
            t.addProperty("tvionum", String.valueOf(t.get("num").getAsInt()));
            t.addProperty("numMoney", text(number(str(t, "numMoney")) + number(str(v, "violationMoney"))));
            t.addProperty("numScore", t.get("numScore").getAsInt() + (int) number(str(v, "violationScore")));
        }
        JsonArray pie = new JsonArray(), histogram = new JsonArray();
        types.values().forEach(pie::add);
        types.values().forEach(t -> histogram.add(put(new JsonObject(), "violationTypeName", str(t, "violationTypeName"),
                "num", t.get("num"), "tvionum", str(t, "tvionum"))));
        int handled = 0;
        double score = 0, money = 0, handledScore = 0, handledMoney = 0;
        for (JsonObject v : rows) {
            score += number(str(v, "violationScore"));
            money += number(str(v, "violationMoney"));
            if (handled(v)) {
                handled++;
                handledScore += number(str(v, "violationScore"));
                handledMoney += number(str(v, "violationMoney"));
            }
        }
        JsonArray analysis = new JsonArray();
        analysis.add(put(new JsonObject(), "total", rows.size(), "totalScore", (int) score, "totalMoney", (int) money,
                "num", handled, "numScore", (int) handledScore, "numMoney", (int) handledMoney));
        JsonObject out = put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), "today", count(all, today), "month", count(all, today.substring(0, 7)),
                "year", count(all, today.substring(0, 4)), "pie", pie, "analysis", analysis,
                "date", bars(b, r, rows), "histogram", histogram, "vehicleNo", "", "name", "", "phone", "",
                "vehicleNumName", "");
        if (!r.param("vehicleId").isEmpty() || !r.param("userId").isEmpty()) {
            JsonObject last = all.isEmpty() ? new JsonObject() : all.get(0);
            JsonObject vehicle = b.store.byId("blade-desk/vehicle", str(last, "vehicleId"));
            put(out, "vehicleId", r.param("vehicleId").isEmpty() ? str(last, "vehicleId") : r.param("vehicleId"),
                    "vehicleNo", str(last, "vehicleNo"), "name", str(last, "driverName"),
                    "phone", str(b.store.byId(Accounts.USERS, str(last, "userId")), "phone"),
                    "vehicleNumName", str(vehicle, "vehicleNum"));
            out.add("list", Store.page(records(b, rows), "1", String.valueOf(Math.max(1, rows.size()))));
        } else {
            out.add("list", Store.page(List.of(), "1", "10"));
        }
        return out;
    }

    /** The bars: per fleet under the department asked for, or per vehicle when it has none. */
    private static JsonArray bars(Backend b, Request r, List<JsonObject> rows) {
        List<JsonObject> depts = b.store.query("blade-system/dept", Map.of(), str(r.user, "tenantId"));
        String asked = r.param("deptId");
        List<JsonObject> children = depts.stream().filter(d -> str(d, "parentId").equals(asked.isEmpty() ? "0" : asked)).toList();
        Map<String, JsonObject> bars = new LinkedHashMap<>();
        for (JsonObject v : rows) {
            String fleet = "", dept = CostRoutes.dept(b.store, v);
            for (JsonObject d : children) if (under(depts, dept, str(d, "id"))) fleet = str(d, "id");
            boolean perVehicle = children.isEmpty();
            if (!perVehicle && fleet.isEmpty()) continue;
            String key = perVehicle ? str(v, "vehicleId") : fleet;
            String name = perVehicle ? str(v, "vehicleNo") : str(b.store.byId("blade-system/dept", fleet), "deptName");
            JsonObject bar = bars.computeIfAbsent(key, k -> put(new JsonObject(), "id", k, "name", name,
                    "deptName", str(b.store.byId("blade-system/dept", perVehicle ? dept : k), "deptName"),
                    "deptId", perVehicle ? dept : k, "vehicleId", perVehicle ? k : "",
                    "cs1", "0", "jx6", "0", "jtd5", "0", "cs3", "0", "qt2", "0", "num", "0"));
            String kind = "qt2";
            for (String[] k : KINDS) if (typeName(v).contains(k[0])) kind = k[1];
            bar.addProperty(kind, String.valueOf(Integer.parseInt(str(bar, kind)) + 1));
            bar.addProperty("num", String.valueOf(Integer.parseInt(str(bar, "num")) + 1));
        }
        JsonArray out = new JsonArray();
        bars.values().forEach(out::add);
        return out;
    }

    /** Whether the department is the fleet or lies under it. */
    private static boolean under(List<JsonObject> depts, String dept, String fleet) {
        for (int depth = 0; !dept.isEmpty() && depth < 20; depth++) {
            if (dept.equals(fleet)) return true;
            String d = dept;
            dept = depts.stream().filter(x -> str(x, "id").equals(d)).map(x -> str(x, "parentId")).findFirst().orElse("");
        }
        return false;
    }

    /** Table rows (BreakRulesCarTeamStatsDetailData) per fleet, vehicle or period ("date"). */
    private static JsonArray sums(Backend b, List<JsonObject> rows, String by, String type) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject v : rows) {
            String date = str(v, "violationDate"), dept = CostRoutes.dept(b.store, v);
            String key = switch (by) {
                case "dept" -> dept;
                case "vehicle" -> str(v, "vehicleId");
                default -> date.substring(0, Math.min("3".equals(type) ? 7 : 10, date.length()));
            };
            JsonObject row = out.computeIfAbsent(key, k -> put(new JsonObject(), "id", k, "deptId", dept,
                    "deptName", str(b.store.byId("blade-system/dept", dept), "deptName"),
                    "vehicleId", str(v, "vehicleId"), "vehicleNo", str(v, "vehicleNo"),
                    "vehicleNum", by.equals("date") ? k : str(v, "vehicleNo"), "violationTime", k, "violationDate", k,
                    "total", "0", "totalScore", "0", "totalMoney", 0.0));
            row.addProperty("total", String.valueOf(Integer.parseInt(str(row, "total")) + 1));
            row.addProperty("totalScore", String.valueOf(Integer.parseInt(str(row, "totalScore")) + (int) number(str(v, "violationScore"))));
            row.addProperty("totalMoney", row.get("totalMoney").getAsDouble() + number(str(v, "violationMoney")));
        }
        JsonArray list = new JsonArray();
        out.values().forEach(list::add);
        return list;
    }

    /**
     * Copies of the violations with their fleet's name, their vehicle's number and their type's name, less the
     * fields stored in another form than the app reads them.
     */
    private static List<JsonObject> records(Backend b, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows) {
            JsonObject c = v.deepCopy();
            if (str(c, "deptName").isEmpty()) c.addProperty("deptName", str(b.store.byId("blade-system/dept", CostRoutes.dept(b.store, v)), "deptName"));
            if (str(c, "vehicleNum").isEmpty()) c.addProperty("vehicleNum", str(b.store.byId("blade-desk/vehicle", str(v, "vehicleId")), "vehicleNum"));
            c.addProperty("violationTypeName", typeName(v));
            for (String k : new String[]{"violationDetails", "ids"}) if (c.has(k) && !c.get(k).isJsonArray()) c.remove(k);
            if (c.has("flow") && !c.get("flow").isJsonObject()) c.remove("flow");
            if (!str(c, "createDept").matches("\\d+")) c.remove("createDept");
            out.add(c);
        }
        return out;
    }

    private static boolean handled(JsonObject v) {
        JsonObject flow = v.has("flow") && v.get("flow").isJsonObject() ? v.getAsJsonObject("flow") : null;
        return flow == null ? "1".equals(str(v, "status")) : "finished".equals(str(flow, "status"));
    }

    private static String count(List<JsonObject> rows, String prefix) {
        return String.valueOf(rows.stream().filter(v -> str(v, "violationDate").startsWith(prefix)).count());
    }

    private static String typeName(JsonObject v) {
        return str(v, "violationTypeName").isEmpty() ? str(v, "violationType") : str(v, "violationTypeName");
    }
}
