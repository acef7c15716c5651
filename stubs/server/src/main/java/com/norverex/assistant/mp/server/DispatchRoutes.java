package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the business module's
 * dispatch, receivable, customer and task answers, computed from the stored records.
 * <p>
 * A dispatch (blade-work/depatchvehicle, also written through /blade-work/V3/depatchvehicle/...)
 * holds its plan (startTime, deadlineTime, depatchVehicleAmount, depatchVehicleNum, customerName,
 * ...) and its vehicles in depatchVehicleDtls (vehicleId, vehicleNo, driverId, driverName, and once
 * driven realTrips / realBusinessAmount). A period is a prefix of startTime: "2019-04-02",
 * "2019-04" or "2019". Receivables are blade-work/arrecord rows (periodArAmount,
 * periodReturnedAmount). Receipts are blade-work/depatchvehiclebak rows (customerName, bakTime,
 * tripNum, amount).
 */
final class DispatchRoutes {
    private static final String DISPATCHES = "blade-work/depatchvehicle";
    private static final String RECEIVABLES = "blade-work/arrecord";
    private static final String CUSTOMERS = "blade-work/customer";
    private static final String RECEIPTS = "blade-work/depatchvehiclebak";

    private DispatchRoutes() {
    }

    static void register(Backend b) {
        b.store.aliases.put("blade-work/V3/depatchvehicle", DISPATCHES);
        // workIncomeStatsCompany?type=day|month|year&date=: the period's dispatch vehicles, the
        // planned income of the date's day, month and year, and the receivables.
        b.route("/blade-work/workapp/workIncomeStatsCompany", r -> {
            String date = r.param("date");
            JsonArray vehicles = new JsonArray();
            for (JsonObject d : dispatches(b, r, date)) {
                for (JsonObject v : vehicles(d)) {
                    if (wanted(v, "vehicleId", r.param("vehicleId")) && wanted(v, "driverId", r.param("driverId"))) {
                        vehicles.add(vehicle(d, v));
                    }
                }
            }
            double ar = 0;
            double back = 0;
            int rows = 0;
            for (JsonObject a : b.store.query(RECEIVABLES, filters(r, "deptId"), str(r.user, "tenantId"))) {
                ar += num(a, "periodArAmount");
                back += num(a, "periodReturnedAmount");
                rows++;
            }
            JsonObject receivable = put(new JsonObject(), "num", rows, "receAmount", ar, "returnAmount", back,
                    "waitAmount", ar - back);
            return Reply.ok(put(new JsonObject(), "depatchVehicleDtl", vehicles, "VehicleIncom", new JsonArray(),
                    "dayAmount", amount(b, r, date.length() >= 10 ? date.substring(0, 10) : null),
                    "monthAmount", amount(b, r, date.length() >= 7 ? date.substring(0, 7) : null),
                    "yearAmount", amount(b, r, date.length() >= 4 ? date.substring(0, 4) : null),
                    "receivableAmount", receivable, "deptId", r.param("deptId"),
                    "vehicleId", r.param("vehicleId"), "driverId", r.param("driverId")));
        });
        // table?startTimeStr=&type=1|2: one row per day of the period (per month of a year) for
        // type 1, per fleet for type 2: dispatched vehicles, planned and real income and trips.
        b.route("/blade-work/workapp/table", r -> {
            String period = r.param("startTimeStr");
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject d : dispatches(b, r, period)) {
                String key = "1".equals(r.param("type"))
                        ? str(d, "startTime").substring(0, Math.min(str(d, "startTime").length(), period.length() == 4 ? 7 : 10))
                        : str(d, "fleetName").isEmpty() ? str(d, "fleetId") : str(d, "fleetName");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(d);
            }
            JsonArray out = new JsonArray();
            groups.forEach((key, list) -> {
                int count = 0;
                double plan = 0;
                double planTrips = 0;
                double real = 0;
                double trips = 0;
                for (JsonObject d : list) {
                    plan += num(d, "depatchVehicleAmount");
                    planTrips += num(d, "depatchVehicleNum");
                    for (JsonObject v : vehicles(d)) {
                        count++;
                        real += num(v, "realBusinessAmount");
                        trips += num(v, "realTrips");
                    }
                }
                out.add(put(new JsonObject(), "id", key, "name", key, "num", count, "planAmount", plan,
                        "planTrips", (int) planTrips, "realBAmount", real, "realTrips", trips, "wcl", ""));
            });
            return Reply.ok(out);
        });
        // tableByCustom?time=: per customer, the receipts of the period: how many, trips, amount.
        b.route("/blade-work/workapp/tableByCustom", r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject bak : b.store.query(RECEIPTS, filters(r, "deptId", "vehicleId", "customerId", "contractId"),
                    str(r.user, "tenantId"))) {
                String day = str(bak, "bakTime").isEmpty() ? str(bak, "createTime") : str(bak, "bakTime");
                if (!day.startsWith(r.param("time"))) continue;
                String name = str(bak, "customerName");
                JsonObject row = rows.computeIfAbsent(name, k -> put(new JsonObject(), "id", str(bak, "customerId"),
                        "name", k, "customerName", k, "num", 0, "tripNum", 0.0, "amount", 0.0, "total", "", "vno", "", "bakName", k));
                put(row, "num", row.get("num").getAsInt() + 1, "tripNum", row.get("tripNum").getAsDouble() + num(bak, "tripNum"),
                        "amount", row.get("amount").getAsDouble() + num(bak, "amount"));
            }
            JsonArray out = new JsonArray();
            rows.values().forEach(out::add);
            return Reply.ok(out);
        });
        // task?date=: the caller's dispatch vehicles (he is their driver), of that day if given.
        b.route("/blade-work/depatchvehicle/task", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : dispatches(b, r, r.param("date"))) {
                for (JsonObject v : vehicles(d)) {
                    if (str(v, "driverId").equals(str(r.user, "id"))
                            && wanted(v, "id", r.param("depatchVehicleId"))) out.add(vehicle(d, v));
                }
            }
            return Reply.ok(out);
        });
        // customer/app/list?search=&current=: one page of the tenant's customers whose name holds search.
        b.route("/blade-work/customer/app/list", r -> Reply.ok(Store.page(
                b.store.query(CUSTOMERS, Map.of("name_like", r.param("search")), str(r.user, "tenantId")),
                r.param("current"), r.param("size"))));
    }

    /** The tenant's dispatches of the period (all when it is empty), of the asked fleet if any. */
    private static List<JsonObject> dispatches(Backend b, Request r, String period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : b.store.query(DISPATCHES, Map.of(), str(r.user, "tenantId"))) {
            if (str(d, "startTime").startsWith(period) && wanted(d, "fleetId", r.param("deptId"))) out.add(d);
        }
        return out;
    }

    private static double amount(Backend b, Request r, String period) {
        double sum = 0;
        if (period != null) {
            for (JsonObject d : dispatches(b, r, period)) sum += num(d, "depatchVehicleAmount");
        }
        return sum;
    }

    private static List<JsonObject> vehicles(JsonObject dispatch) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = dispatch.get("depatchVehicleDtls");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A dispatch vehicle with its dispatch's fields (its own fields win). */
    private static JsonObject vehicle(JsonObject dispatch, JsonObject v) {
        JsonObject row = new JsonObject();
        dispatch.entrySet().forEach(e -> { if (!e.getKey().equals("depatchVehicleDtls")) row.add(e.getKey(), e.getValue()); });
        put(row, "depatchVehicleId", str(dispatch, "id"), "endTime", str(dispatch, "deadlineTime"),
                "id", str(dispatch, "id") + "-" + str(v, "vehicleId"));
        v.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return row;
    }

    private static boolean wanted(JsonObject o, String key, String want) {
        return want.isEmpty() || str(o, key).equals(want);
    }

    private static Map<String, String> filters(Request r, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, r.param(k));
        return out;
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
