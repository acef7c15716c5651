package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * Vehicle inspection (车检, flow_8), computed from the stored inspection records (blade-desk/inspect,
 * saved by start-process) and the tenant's vehicles (blade-desk/vehicle):
 * - GET /blade-desk/inspect/main?type=1|2|3 (today, month, year)&amp;deptId=&amp;vehicleId=: the
 *   InspectMainData of InspectFragmentMain: vehicles inspected today / this month / this year, and per
 *   inspection kind (0 all, 1 出车检, 2 行车检, 3 收车检) for the period: inspected, not inspected,
 *   with a fault and not re-inspected, re-inspected, turned to repair, inspected with no item checked;
 *   a histogram per department (per vehicle inside a department, one bar for a vehicle); for a
 *   vehicle its header (msg) and the three kinds to take (inspectList, flag 0 still to do);
 * - GET /blade-desk/inspect/flowCategoryCount: one {category: flow_8, count} of the caller's to-do;
 * - GET /blade-desk/inspectproject/list?inspectType=: the tenant's check items of that kind, without the
 *   stored record's own "status" (the take form reads "status" as the item's check, unset until checked),
 *   each with its projectId (its id, which the take form clears: the second check pairs on projectId);
 * - GET /blade-desk/inspect/whether-inspect?inspectType=: 1 when the tenant's inspection setting
 *   (blade-desk/inspectsetting) asks a re-inspection for that kind (or there is no setting), else 0;
 * - GET /blade-desk/inspect/list?type=&amp;deptId=&amp;vehicleId=&amp;current=&amp;size=: a page of the inspections of
 *   the period (as main), newest first, with applyTime and orderNo;
 * - GET /blade-desk/inspect/stats, /stats-captain, /stats-driver (dateType 1 day, 2 month, 3 year,
 *   date, deptId, vehicleId) and the rows' expansions GET /blade-safe/inspectVehicle/selectForAppAdmin1,
 *   /getForCaptain, /getForDriver (timeTypes, issusTime, deptId, vehicleId): {selectStatisticalReportForms,
 *   code} with the counts of main per department (fleet), per vehicle (a department) or per day of
 *   the period (per month of a year) of one vehicle;
 * - GET /blade-safe/inspectVehicle/selevtDepatchVehicleId?deptId=&amp;vehicleId=: the vehicles to inspect
 *   (the take form's picker and header; a driver naming none, the ones he drives) with their department
 *   and today's dispatch (depatchOrderId/No);
 * - GET /blade-desk/inspect/vehicle-day-list?vehicleId=&amp;accidentsTime=: a page of the vehicle's
 *   inspections dated in that day or month (the message rows: orderNo, applyName, auditName, ...);
 * - POST /blade-desk/inspect/start-process: starts flow 8 with the record marked not re-inspected
 *   (isRe "0"; the form's processAudit is the approver);
 * - GET /blade-desk/inspect/detail?id=: the inspection with applyName, deptName, vehicleNo and,
 *   once re-inspected (isRe "1"), its re-inspection (reVehicleInspect);
 * - POST /blade-desk/inspect/attach-submit: the task holder's step on the inspection reId (or id):
 *   status "2" returns it (the approver's return: status "4" for the starter; the starter's: closed,
 *   status "2"); else the approver's second check (inspectList with status2, inspectType + 3) is
 *   stored as its re-inspection and the flow passes, or the starter's corrected record resubmits it
 *   (its per-item fields, as CORRECTED names them, set its items' status, faultDescribe and url);
 * - POST /blade-desk/inspect/turn: to repair: with reId the second check as above and the
 *   inspection marked isRepair; without, the taken inspection stored so; answers {id, orderNo,
 *   vehicleId, vehicleIdNo}.
 */
final class InspectRoutes {
    private static final String RECORDS = "blade-desk/inspect";
    private static final String[] KINDS = {"", "出车检", "行车检", "收车检"};
    /** The fields' prefix (xState, xDesc, xUrl) of each item in the re-insert form's correction, by item name. */
    private static final Map<String, String> CORRECTED = Map.ofEntries(Map.entry("变速箱", "transmissionCase"),
            Map.entry("转向系统", "turn"), Map.entry("灯光", "light"), Map.entry("轮胎", "tyre"), Map.entry("发动机", "engine"),
            Map.entry("制动系统", "stop"), Map.entry("精神状况", "mental"), Map.entry("底盘", "chassis"), Map.entry("传动装置", "drive"),
            Map.entry("证件", "papers"), Map.entry("仪表灯", "instrumentLamp"), Map.entry("密闭装置", "obturator"),
            Map.entry("车容车貌", "appearance"));

    private InspectRoutes() {
    }

    static void register(Backend b) {
        // Inspections are the records of flow 8 (the seed names no table for it): start-process under
        // blade-desk/inspect starts it.
        if (b.flows.tables.getOrDefault("flow_8", "").isEmpty()) b.flows.tables.put("flow_8", RECORDS);
        b.route("/blade-desk/inspect/flowCategoryCount", r -> Reply.ok(put(new JsonObject(), "category", "flow_8",
                "count", b.flows.list("todo", r.user, RECORDS, List.of("flow_8")).size())));
        b.route("/blade-desk/inspect/whether-inspect", r -> {
            List<JsonObject> settings = b.store.query("blade-desk/inspectsetting", Map.of(), str(r.user, "tenantId"));
            if (settings.isEmpty()) return Reply.ok(new JsonPrimitive(1));
            String key = switch (r.param("inspectType")) {
                case "2" -> "runReInspect";
                case "3" -> "afterReInspect";
                default -> "beferReInspect";
            };
            return Reply.ok(new JsonPrimitive(str(settings.get(settings.size() - 1), key).equals("0") ? 0 : 1));
        });
        b.route("/blade-desk/inspectproject/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : b.store.query("blade-desk/inspectproject", r.params, str(r.user, "tenantId"))) {
                JsonObject item = p.deepCopy();
                item.remove("status");
                out.add(put(item, "projectId", str(p, "id")));
            }
            return Reply.ok(out);
        });
        b.route("/blade-desk/inspect/main", r -> Reply.ok(main(b, r)));
        b.route("/blade-desk/inspect/list", r -> {
            Scope s = new Scope(b, r, r.param("deptId"), r.param("vehicleId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : s.records) {
                if (dateOf(rec).startsWith(period(r.param("type")))) rows.add(row(b, rec));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        for (String path : List.of("/blade-desk/inspect/stats", "/blade-desk/inspect/stats-captain", "/blade-desk/inspect/stats-driver")) {
            b.route(path, r -> Reply.ok(stats(b, r, r.param("dateType"), r.param("date"))));
        }
        for (String path : List.of("selectForAppAdmin1", "getForCaptain", "getForDriver")) {
            b.route("/blade-safe/inspectVehicle/" + path, r -> Reply.ok(stats(b, r, r.param("timeTypes"), r.param("issusTime"))));
        }
        b.route("/blade-safe/inspectVehicle/selevtDepatchVehicleId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), str(r.user, "tenantId"))) {
                if (!inScope(str(v, "id"), str(v, "deptId"), r.param("deptId"), r.param("vehicleId"))) continue;
                if (str(r.user, "userType").equals("2") && r.param("vehicleId").isEmpty() && !str(v, "driverId").equals(str(r.user, "id"))) continue;
                JsonObject d = b.store.byId("blade-system/dept", str(v, "deptId"));
                JsonObject row = put(v.deepCopy(), "vehicleId", str(v, "id"), "vehicleNumName", str(v, "vehicleNum"),
                        "deptName", d == null ? "" : str(d, "deptName"), "groupName", d == null ? "" : str(d, "deptName"),
                        "deptSort", d == null ? 0 : Store.parse(str(d, "sort"), 0),
                        "depatchOrderNo", "", "vehicleTimePeriodType", 1, "vehicleTimePeriodId", "");
                JsonObject dispatch = todaysDispatch(b, r, str(v, "id"));
                if (dispatch != null) put(row, "depatchOrderId", str(dispatch, "id"), "depatchOrderNo", str(dispatch, "depatchVehicleNo"));
                out.add(row);
            }
            return Reply.ok(out);
        });
        b.route("/blade-desk/inspect/vehicle-day-list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : new Scope(b, r, "", r.param("vehicleId")).records) {
                if (dateOf(rec).startsWith(r.param("accidentsTime"))) rows.add(row(b, rec));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-desk/inspect/start-process", r -> {
            JsonObject fields = r.bodyObject();
            if (!fields.has("approver")) put(fields, "approver", str(fields, "processAudit"));
            return Reply.ok(b.flows.start(RECORDS, put(fields, "isRe", "0"), r.user, "flow_8"));
        });
        b.route("/blade-desk/inspect/detail", r -> {
            List<JsonObject> found = b.store.query(RECORDS, Map.of("id", r.param("id")), str(r.user, "tenantId"), true);
            return Reply.ok(found.isEmpty() ? new JsonObject() : detail(b, found.get(0)));
        });
        b.route("/blade-desk/inspect/attach-submit", r -> {
            JsonObject body = r.bodyObject();
            String reId = str(body, "reId");
            JsonObject rec = b.store.byId(RECORDS, reId.isEmpty() ? str(body, "id") : reId);
            if (rec == null || !str(rec, "tenantId").equals(str(r.user, "tenantId"))) return Reply.fail("车检记录不存在");
            boolean pass = !str(body, "status").equals("2");
            if (reId.isEmpty()) {
                b.store.save(RECORDS, body, r.user);
                JsonElement own = rec.get("inspectList");
                for (JsonElement o : own != null && own.isJsonArray() ? own.getAsJsonArray() : new JsonArray()) {
                    String f = CORRECTED.getOrDefault(str(o.getAsJsonObject(), "name"), "");
                    if (f.isEmpty() || !body.has(f + "State")) continue;
                    boolean fault = !str(body, f + "State").equals("1");
                    put(o.getAsJsonObject(), "status", Store.parse(str(body, f + "State"), 0), "faultDescribe", fault ? str(body, f + "Desc") : "",
                            "url", !fault ? "" : str(body, f + "Url").isEmpty() ? str(o.getAsJsonObject(), "url") : str(body, f + "Url"));
                }
            } else if (pass) {
                recheck(b, rec, body, r.user);
            }
            b.flows.complete(r.user, str(rec, "id"), pass, str(body, "comment"), null);
            String state = str(rec.getAsJsonObject("flow"), "status");
            return Reply.ok(put(rec, "status", state.equals("returned") ? "4" : state.equals("cancelled") ? "2" : "1"));
        });
        b.route("/blade-desk/inspect/turn", r -> {
            JsonObject body = r.bodyObject();
            JsonObject rec = b.store.byId(RECORDS, str(body, "reId"));
            if (rec == null) {
                rec = b.store.save(RECORDS, put(body, "isRe", "0", "isRepair", "1"), r.user);
            } else {
                recheck(b, rec, body, r.user);
                b.flows.complete(r.user, str(rec, "id"), true, str(body, "comment"), null);
                put(rec, "isRepair", "1");
            }
            JsonObject v = b.store.byId("blade-desk/vehicle", str(rec, "vehicleId"));
            return Reply.ok(put(new JsonObject(), "id", str(rec, "id"), "orderNo", orderNo(rec),
                    "vehicleId", str(rec, "vehicleId"), "vehicleIdNo", v == null ? str(rec, "vehicleNo") : str(v, "vehicleNo")));
        });
    }

    /** The tenant's vehicles, the inspections in the scope asked for (newest first) and the vehicles they count. */
    private static final class Scope {
        final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        final List<JsonObject> records = new ArrayList<>();
        final Set<String> vehicleIds = new LinkedHashSet<>();

        Scope(Backend b, Request r, String deptId, String vehicleId) {
            String tenant = str(r.user, "tenantId");
            for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), tenant)) vehicles.put(str(v, "id"), v);
            for (JsonObject v : vehicles.values()) {
                if (inScope(str(v, "id"), str(v, "deptId"), deptId, vehicleId)) vehicleIds.add(str(v, "id"));
            }
            for (JsonObject rec : b.store.query(RECORDS, Map.of(), tenant)) {
                String vid = str(rec, "vehicleId");
                if (vid.isEmpty() || !inScope(vid, deptOf(rec, vehicles), deptId, vehicleId)) continue;
                records.add(rec);
                vehicleIds.add(vid);
            }
        }
    }

    /** The vehicle's latest dispatch (blade-work/depatchvehicle, its depatchVehicleDtls) starting today. */
    private static JsonObject todaysDispatch(Backend b, Request r, String vehicleId) {
        for (JsonObject d : b.store.query("blade-work/depatchvehicle", Map.of(), str(r.user, "tenantId"))) {
            JsonElement dtls = d.get("depatchVehicleDtls");
            if (!str(d, "startTime").startsWith(LocalDate.now().toString()) || dtls == null || !dtls.isJsonArray()) continue;
            for (JsonElement e : dtls.getAsJsonArray()) {
                if (e.isJsonObject() && str(e.getAsJsonObject(), "vehicleId").equals(vehicleId)) return d;
            }
        }
        return null;
    }

    /** The date prefix of a main / list period type (1 today, 2 this month, 3 this year). */
    private static String period(String type) {
        LocalDate today = LocalDate.now();
        return switch (type) {
            case "1" -> today.toString();
            case "3" -> String.valueOf(today.getYear());
            default -> today.toString().substring(0, 7);
        };
    }

    /**
     * The stats table of the period date (dateType 1 a day, 2 a month, 3 a year): per department of
     * the fleet, per vehicle of a department, or per day (per month of a year) of a vehicle.
     */
    private static JsonObject stats(Backend b, Request r, String dateType, String date) {
        String deptId = r.param("deptId");
        String vehicleId = r.param("vehicleId");
        Scope s = new Scope(b, r, deptId, vehicleId);
        List<JsonObject> inPeriod = new ArrayList<>();
        for (JsonObject rec : s.records) if (dateOf(rec).startsWith(date)) inPeriod.add(rec);
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        Map<String, List<JsonObject>> byTime = new java.util.TreeMap<>();
        if (!vehicleId.isEmpty()) {
            int to = "3".equals(dateType) ? 7 : 10;
            for (JsonObject rec : inPeriod) {
                if (dateOf(rec).length() >= to) byTime.computeIfAbsent(dateOf(rec).substring(0, to), t -> new ArrayList<>()).add(rec);
            }
        } else {
            for (String vid : s.vehicleIds) {
                String group = !deptId.isEmpty() ? vid : deptOf(s.vehicles.get(vid), s.records, vid);
                groups.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(vid);
            }
        }
        JsonArray rows = new JsonArray();
        byTime.forEach((time, recs) -> rows.add(put(figures(recs, Set.of(vehicleId), 0), "numberOfVehicles", 1,
                "time", time, "name", time, "vehicleId", vehicleId, "deptId", deptId,
                "vehicleNumName", vehicleName(s.vehicles.get(vehicleId), s.records, vehicleId))));
        groups.forEach((key, vids) -> {
            JsonObject v = s.vehicles.get(key);
            String name = !deptId.isEmpty() ? vehicleName(v, s.records, key) : deptName(b, key);
            rows.add(put(figures(inPeriod, vids, 0), "numberOfVehicles", vids.size(), "name", name, "time", date,
                    "deptId", !deptId.isEmpty() ? deptId : key, "deptName", !deptId.isEmpty() ? "" : name,
                    "vehicleId", !deptId.isEmpty() ? key : "", "vehicleNumName", v == null ? name : str(v, "vehicleNum")));
        });
        return put(new JsonObject(), "selectStatisticalReportForms", rows, "code", 200);
    }

    /** An inspection as the list rows show it: applyTime, orderNo, applyName, its flow's times. */
    private static JsonObject row(Backend b, JsonObject rec) {
        JsonObject f = rec.getAsJsonObject("flow");
        return put(rec.deepCopy(), "applyTime", dateOf(rec), "orderNo", orderNo(rec), "applyName", applyName(b, rec),
                "startTime", dateOf(rec), "endTime", f == null ? "" : str(f, "endDate"));
    }

    private static String orderNo(JsonObject rec) {
        if (!str(rec, "orderNo").isEmpty()) return str(rec, "orderNo");
        return str(rec, "processInstanceId").isEmpty() ? str(rec, "id") : str(rec, "processInstanceId");
    }

    private static String applyName(Backend b, JsonObject rec) {
        String name = b.accounts.name(str(rec, "applyUserId"));
        return name == null || name.isEmpty() ? str(rec, "createUserName") : name;
    }

    /** The detail: the record with its names and, once re-inspected, the re-inspection. */
    private static JsonObject detail(Backend b, JsonObject rec) {
        JsonObject out = row(b, rec);
        JsonObject v = b.store.byId("blade-desk/vehicle", str(rec, "vehicleId"));
        String dept = deptOf(rec, v == null ? Map.of() : Map.of(str(rec, "vehicleId"), v));
        put(out, "deptId", dept, "deptName", deptName(b, dept), "isRe", str(rec, "isRe").isEmpty() ? "0" : str(rec, "isRe"));
        if (v != null) put(out, "vehicleNo", str(v, "vehicleNo"), "vehicleNum", str(v, "vehicleNum"));
        for (JsonObject re : b.store.query(RECORDS, Map.of("reId_equal", str(rec, "id")), str(rec, "tenantId"))) {
            out.add("reVehicleInspect", re.deepCopy());
            break;
        }
        return out;
    }

    /**
     * Stores the second check of an inspection as its re-inspection (an item's status2 is the
     * re-inspection's status; items keep the inspection's names) and marks the inspection re-inspected.
     */
    private static void recheck(Backend b, JsonObject rec, JsonObject body, JsonObject user) {
        JsonArray items = new JsonArray();
        JsonElement sent = body.get("inspectList");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                put(item, "status", item.get("status2"), "faultDescribe", item.get("faultDescribe2"), "url", item.get("url2"));
                JsonElement own = rec.get("inspectList");
                if (own != null && own.isJsonArray()) {
                    for (JsonElement o : own.getAsJsonArray()) {
                        if (str(o.getAsJsonObject(), "projectId").equals(str(item, "projectId"))) put(item, "name", str(o.getAsJsonObject(), "name"));
                    }
                }
                items.add(item);
            }
        }
        for (String k : List.of("id", "variables", "comment", "status")) body.remove(k);
        b.store.save(RECORDS, put(body, "inspectList", items, "reId", str(rec, "id"), "vehicleId", str(rec, "vehicleId"),
                "deptId", str(rec, "deptId"), "userType", str(rec, "userType"), "isRe", "1"), user);
        put(rec, "isRe", "1", "auditName", str(user, "realName"));
    }

    private static JsonObject main(Backend b, Request r) {
        String deptId = r.param("deptId");
        String vehicleId = r.param("vehicleId");
        Scope s = new Scope(b, r, deptId, vehicleId);
        Map<String, JsonObject> vehicles = s.vehicles;
        List<JsonObject> records = s.records;
        Set<String> scope = s.vehicleIds;
        LocalDate today = LocalDate.now();
        String period = period(r.param("type"));
        List<JsonObject> inPeriod = new ArrayList<>();
        for (JsonObject rec : records) if (dateOf(rec).startsWith(period)) inPeriod.add(rec);

        JsonObject out = put(new JsonObject(), "day", inspected(records, today.toString(), 0).size(),
                "month", inspected(records, today.toString().substring(0, 7), 0).size(),
                "year", inspected(records, String.valueOf(today.getYear()), 0).size(),
                "deptId", deptId, "vehicleId", vehicleId);
        for (int kind = 0; kind <= 3; kind++) {
            JsonObject figures = figures(inPeriod, scope, kind);
            JsonArray histogram = new JsonArray();
            Map<String, Set<String>> groups = new LinkedHashMap<>();
            for (String vid : scope) {
                String group = !vehicleId.isEmpty() || !deptId.isEmpty() ? vid : deptOf(vehicles.get(vid), records, vid);
                groups.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(vid);
            }
            for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
                boolean perVehicle = !vehicleId.isEmpty() || !deptId.isEmpty();
                JsonObject bar = figures(inPeriod, g.getValue(), kind);
                String name = perVehicle ? vehicleName(vehicles.get(g.getKey()), records, g.getKey()) : deptName(b, g.getKey());
                histogram.add(put(bar, "id", g.getKey(), "name", name, "deptName", perVehicle ? "" : name,
                        "vehicleName", perVehicle ? name : "", "deptId", perVehicle ? deptId : g.getKey(),
                        "vehicleId", perVehicle ? g.getKey() : ""));
            }
            figures.add("histogram", histogram);
            out.add("inspectType" + kind, figures);
        }
        JsonObject all = figures(inPeriod, scope, 0);
        all.addProperty("numberOfVehicles", String.valueOf(scope.size()));
        out.add("vehicleInspectAdministration", all);

        JsonArray list = new JsonArray();
        inPeriod.forEach(rec -> list.add(put(rec.deepCopy(), "applyTime", dateOf(rec))));
        out.add("list", list);
        JsonArray take = new JsonArray();
        if (!vehicleId.isEmpty()) {
            JsonObject v = vehicles.get(vehicleId);
            out.add("msg", put(new JsonObject(), "vehicleId", vehicleId.matches("\\d+") ? Long.parseLong(vehicleId) : 0,
                    "vehicleNum", vehicleName(v, records, vehicleId), "vehicleNumName", v == null ? "" : str(v, "vehicleNumName"),
                    "realName", v == null ? "" : str(v, "driverName"), "phone", v == null ? "" : str(v, "phone")));
            for (int kind = 1; kind <= 3; kind++) {
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject rec : inPeriod) if (kindOf(rec) == kind) done.add(rec);
                take.add(put(new JsonObject(), "vehicleId", vehicleId, "inspectType", kind, "inspectTypeName", KINDS[kind],
                        "flag", done.isEmpty() ? 0 : 1, "status", done.isEmpty() ? "未检" : "已检",
                        "time", done.isEmpty() ? "" : dateOf(done.get(done.size() - 1)), "driver", "",
                        "vehicleTimePeriodType", 1, "vehicleTimePeriodId", "", "depatchVehicleId", "", "depatchVehicleNo", ""));
            }
        } else {
            out.add("msg", null);
        }
        out.add("inspectList", take);
        return out;
    }

    private static boolean inScope(String vid, String dept, String deptId, String vehicleId) {
        return (vehicleId.isEmpty() || vehicleId.equals(vid)) && (deptId.isEmpty() || deptId.equals(dept));
    }

    private static String deptOf(JsonObject rec, Map<String, JsonObject> vehicles) {
        JsonObject v = vehicles.get(str(rec, "vehicleId"));
        if (v != null && !str(v, "deptId").isEmpty()) return str(v, "deptId");
        return str(rec, "deptId").isEmpty() ? str(rec, "createDept") : str(rec, "deptId");
    }

    private static String deptOf(JsonObject vehicle, List<JsonObject> records, String vid) {
        if (vehicle != null && !str(vehicle, "deptId").isEmpty()) return str(vehicle, "deptId");
        for (JsonObject rec : records) {
            if (str(rec, "vehicleId").equals(vid)) return str(rec, "deptId").isEmpty() ? str(rec, "createDept") : str(rec, "deptId");
        }
        return "";
    }

    private static String vehicleName(JsonObject vehicle, List<JsonObject> records, String vid) {
        if (vehicle != null) return str(vehicle, "vehicleNo");
        for (JsonObject rec : records) {
            if (str(rec, "vehicleId").equals(vid) && !str(rec, "vehicleNo").isEmpty()) return str(rec, "vehicleNo");
        }
        return vid;
    }

    private static String deptName(Backend b, String deptId) {
        JsonObject d = b.store.byId("blade-system/dept", deptId);
        return d == null ? deptId : str(d, "deptName");
    }

    private static String dateOf(JsonObject rec) {
        return str(rec, "inspectDate").isEmpty() ? str(rec, "createTime") : str(rec, "inspectDate");
    }

    /** 1..3 for a first inspection, and a re-inspection (4..6) counts for its kind. */
    private static int kindOf(JsonObject rec) {
        int t = Store.parse(str(rec, "inspectType"), 0);
        return t > 3 ? t - 3 : t;
    }

    /** The vehicles with an inspection of the kind (0: any) dated in the period. */
    private static Set<String> inspected(List<JsonObject> records, String period, int kind) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject rec : records) {
            if (dateOf(rec).startsWith(period) && (kind == 0 || kindOf(rec) == kind)) out.add(str(rec, "vehicleId"));
        }
        return out;
    }

    /** The InspectType1 counts (vehicles) of the given vehicles in the period's records. */
    private static JsonObject figures(List<JsonObject> inPeriod, Set<String> vehicleIds, int kind) {
        Set<String> inspected = new LinkedHashSet<>(), faulty = new LinkedHashSet<>(), rechecked = new LinkedHashSet<>(),
                repair = new LinkedHashSet<>(), other = new LinkedHashSet<>();
        Set<String> recheckedIds = new LinkedHashSet<>();
        for (JsonObject rec : inPeriod) if (!str(rec, "reId").isEmpty()) recheckedIds.add(str(rec, "reId"));
        for (JsonObject rec : inPeriod) {
            String vid = str(rec, "vehicleId");
            if (!vehicleIds.contains(vid) || (kind != 0 && kindOf(rec) != kind)) continue;
            inspected.add(vid);
            JsonElement items = rec.get("inspectList");
            boolean fault = false, checked = false;
            if (items != null && items.isJsonArray()) {
                for (JsonElement e : items.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    String s = str(e.getAsJsonObject(), "status");
                    if (!s.isEmpty() && !s.equals("0")) checked = true;
                    if (s.equals("2")) fault = true;
                }
            }
            if (!checked) other.add(vid);
            if (fault && str(rec, "reId").isEmpty()) {
                if (recheckedIds.contains(str(rec, "id"))) rechecked.add(vid); else faulty.add(vid);
            }
            if (str(rec, "isRepair").equals("1")) repair.add(vid);
        }
        return put(new JsonObject(), "vehicleInspect", inspected.size(),
                "noVehicleInspect", vehicleIds.size() - inspected.size(), "nOReVehicleInspect", faulty.size(),
                "reVehicleInspect", rechecked.size(), "repair", repair.size(), "other", other.size());
    }
}
