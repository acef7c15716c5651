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
 *   stored record's own "status" (the take form reads "status" as the item's check, unset until checked);
 * - GET /blade-desk/inspect/whether-inspect?inspectType=: 1 when the tenant's inspection setting
 *   (blade-desk/inspectsetting) asks a re-inspection for that kind (or there is no setting), else 0.
 */
final class InspectRoutes {
    private static final String RECORDS = "blade-desk/inspect";
    private static final String[] KINDS = {"", "出车检", "行车检", "收车检"};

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
                out.add(item);
            }
            return Reply.ok(out);
        });
        b.route("/blade-desk/inspect/main", r -> Reply.ok(main(b, r)));
    }

    private static JsonObject main(Backend b, Request r) {
        String tenant = str(r.user, "tenantId");
        String deptId = r.param("deptId");
        String vehicleId = r.param("vehicleId");
        Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), tenant)) vehicles.put(str(v, "id"), v);
        List<JsonObject> records = new ArrayList<>();
        Set<String> scope = new LinkedHashSet<>();
        for (JsonObject v : vehicles.values()) {
            if (inScope(str(v, "id"), str(v, "deptId"), deptId, vehicleId)) scope.add(str(v, "id"));
        }
        for (JsonObject rec : b.store.query(RECORDS, Map.of(), tenant)) {
            String vid = str(rec, "vehicleId");
            if (vid.isEmpty() || !inScope(vid, deptOf(rec, vehicles), deptId, vehicleId)) continue;
            records.add(rec);
            scope.add(vid);
        }
        LocalDate today = LocalDate.now();
        String period = switch (r.param("type")) {
            case "1" -> today.toString();
            case "3" -> String.valueOf(today.getYear());
            default -> today.toString().substring(0, 7);
        };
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
