package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.DispatchRoutes.num;
import static com.norverex.assistant.mp.server.DispatchRoutes.numbers;
import static com.norverex.assistant.mp.server.Store.text;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the answers of the
 * business module (home/business) that the generic table does not give, computed from the stored
 * contracts, dispatches, receipts, receivables and payments. A contract whose "status" is 2 or
 * more is done, any other is in progress.
 * <ul>
 * <li>GET workcontract/listApp?status=0|2|(none) (a page, each with its progress as queryList's and
 * its trips received, num) and listAppCnt (all, doing, done);</li>
 * <li>POST workcontract/save: a contract entered directly (not an application): stored running,
 * with its number; GET workcontract/done?contractId= ends it (status 2);</li>
 * <li>GET workcontract/depatchVehicleDateStats?contractId=: per start day, the contract's
 * dispatches, vehicles, planned and done trips, quantity and income;
 * depatchVehicleBakDateStats?contractId=: per day, its receipts, trips, quantity and income;</li>
 * <li>GET workcontract/otherPlaces?contractId=: the contract's other customers' places;
 * queryList?customerId=: the customer's running contracts with their progress (quantity
 * received);</li>
 * <li>GET workcontract/modality: the settle types (blade-work/modality rows, pid "0"), each with
 * its transport contents and theirs with their units as children;</li>
 * <li>payments (blade-work/arreturned): GET arreturned/iheader?contractId=&customerId= (the
 * receivable of blade-work/arrecord rows, what was paid, what is owed, and the receipts' trips,
 * count and quantity, from the first receipt's day), arreturned/idetail?...&begin=&end=&returnedAmount=
 * (per vehicle, its receipts of the period, what it still owes, and the amount spread over the
 * vehicles in turn), POST arreturned/submit (stores the payment, adds it to the receivable's
 * periodReturnedAmount), V2/arreturned/list?contractId=&customerId= (the payments),
 * arreturneddetail/recordDetail?recordId=&vehicleId= (a payment's vehicles).</li>
 * </ul>
 */
final class BusinessRoutes {
    private static final String CONTRACTS = "blade-work/workcontract";
    private static final String DISPATCHES = "blade-work/depatchvehicle";
    private static final String RECEIPTS = "blade-work/depatchvehiclebak";
    private static final String RECEIVABLES = "blade-work/arrecord";
    private static final String PAYMENTS = "blade-work/arreturned";
    private static final String MODALITY = "blade-work/modality";

    private BusinessRoutes() {
    }

    static void register(Backend b) {
        SalaryRoutes.register(b); // the workbench's salary screens, whose entry form is this module's
        b.store.aliases.put("blade-work/V2/arreturned", PAYMENTS);
        // listApp?status=0|2|(none): the contracts in progress, the done ones, or all; one page.
        b.route("/blade-work/workcontract/listApp", r -> {
            String status = r.param("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.store.query(CONTRACTS, Map.of(), str(r.user, "tenantId"))) {
                if (status.isEmpty() || done(c) == "2".equals(status)) rows.add(progress(b, r, c));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        // listAppCnt: how many contracts are in progress, done, and in all.
        b.route("/blade-work/workcontract/listAppCnt", r -> {
            int all = 0;
            int done = 0;
            for (JsonObject c : b.store.query(CONTRACTS, Map.of(), str(r.user, "tenantId"))) {
                all++;
                if (done(c)) done++;
            }
            return Reply.ok(put(new JsonObject(), "all", all, "doing", all - done, "done", done));
        });
        b.route("/blade-work/workcontract/save", r -> {
            JsonObject fields = r.bodyObject();
            // A field left blank is not given: the form sends "" for rows it never filled (an amount
            // among them), which the list's numbers could not be read from.
            fields.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
            JsonObject c = b.store.save(CONTRACTS, fields, r.user);
            if (str(c, "no").isEmpty()) c.addProperty("no", "HT" + str(c, "id"));
            put(c, "status", Store.parse(str(c, "status"), 1),
                    "settleTypeName", modalityName(b, str(c, "settleType"), null, null),
                    "transportContentName", modalityName(b, str(c, "settleType"), str(c, "transportContent"), null),
                    "transportUnitName", modalityName(b, str(c, "settleType"), str(c, "transportContent"), str(c, "transportUnit")));
            return Reply.ok(c);
        });
        b.route("/blade-work/workcontract/done", r -> {
            JsonObject c = contract(b, r, r.param("contractId"));
            if (c == null) return Reply.fail("合同不存在");
            put(c, "status", 2, "updateTime", Store.now());
            return Reply.ok(new JsonPrimitive("操作成功"));
        });
        b.route("/blade-work/workcontract/depatchVehicleDateStats", r -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject d : b.store.query(DISPATCHES, Map.of("contractId_equal", r.param("contractId")), str(r.user, "tenantId"))) {
                if (str(d, "status").equals("0")) continue;
                JsonObject day = days.computeIfAbsent(day(d, "startTime"), k -> put(new JsonObject(), "startTime", k, "num", 0,
                        "vehicleNum", 0, "completeNum", 0.0, "completeVolume", 0.0, "completeAmount", 0.0, "planNum", 0.0,
                        "planVolume", 0.0, "planAmount", 0.0));
                add(day, "num", 1);
                add(day, "planNum", num(d, "depatchVehicleNum"));
                add(day, "planVolume", num(d, "depatchVehicleVolume"));
                add(day, "planAmount", num(d, "depatchVehicleAmount"));
                JsonElement cars = d.get("depatchVehicleDtls");
                for (JsonElement e : cars != null && cars.isJsonArray() ? cars.getAsJsonArray() : new JsonArray()) {
                    JsonObject v = e.getAsJsonObject();
                    add(day, "vehicleNum", 1);
                    add(day, "completeNum", num(v, "realTrips"));
                    add(day, "completeVolume", num(v, "totalNum"));
                    add(day, "completeAmount", num(v, "realBusinessAmount"));
                }
            }
            return Reply.ok(rows(days, "completeVolume"));
        });
        b.route("/blade-work/workcontract/depatchVehicleBakDateStats", r -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject bak : b.store.query(RECEIPTS, Map.of("contractId_equal", r.param("contractId")), str(r.user, "tenantId"))) {
                JsonObject day = days.computeIfAbsent(day(bak, "bakTime"), k -> put(new JsonObject(), "startTime", k, "num", 0,
                        "completeNum", 0.0, "completeVolume", 0.0, "completeAmount", 0.0));
                add(day, "num", 1);
                add(day, "completeNum", num(bak, "tripNum"));
                add(day, "completeVolume", num(bak, "totalNum"));
                add(day, "completeAmount", num(bak, "amount"));
            }
            return Reply.ok(rows(days, "completeVolume"));
        });
        b.route("/blade-work/workcontract/otherPlaces", r -> {
            JsonArray out = new JsonArray();
            JsonObject c = contract(b, r, r.param("contractId"));
            JsonElement places = c == null ? null : c.get("places");
            for (JsonElement e : places != null && places.isJsonArray() ? places.getAsJsonArray() : new JsonArray()) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                put(p, "contractId", str(c, "id"), "id", str(c, "id") + "-" + out.size(),
                        "customerType", str(p, "customerType").isEmpty() ? "4" : str(p, "customerType"));
                numbers(p, "price");
                out.add(p);
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/workcontract/queryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.store.query(CONTRACTS, Map.of("customerId_equal", r.param("customerId")), str(r.user, "tenantId"))) {
                if (done(c)) continue;
                out.add(put(progress(b, r, c), "contractId", str(c, "id")));
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/workcontract/modality", r -> Reply.ok(modality(b, "0")));
        b.route("/blade-work/arreturned/iheader", r -> Reply.ok(header(b, r)));
        b.route("/blade-work/arreturned/idetail", r -> {
            double left = numParam(r.params, "returnedAmount");
            Map<String, JsonObject> cars = new LinkedHashMap<>();
            for (JsonObject bak : receipts(b, r)) {
                String day = day(bak, "bakTime");
                if ((!r.param("begin").isEmpty() && day.compareTo(r.param("begin")) < 0)
                        || (!r.param("end").isEmpty() && day.compareTo(r.param("end")) > 0)) continue;
                JsonObject car = cars.computeIfAbsent(str(bak, "vehicleId"), k -> put(new JsonObject(), "partId", k,
                        "partName", str(bak, "vehicleNo"), "customerId", r.param("customerId"), "trips", 0.0, "trafficVolume", 0.0,
                        "arAmount", 0.0, "returnedAmount", 0.0, "ownedAmount", 0.0, "status", 1, "children", new JsonArray(),
                        "details", new JsonArray()));
                add(car, "trips", num(bak, "tripNum"));
                add(car, "trafficVolume", num(bak, "totalNum"));
                add(car, "arAmount", num(bak, "amount"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject car : cars.values()) {
                double owed = Math.max(0, num(car, "arAmount") - paid(b, r, str(car, "partId")));
                double share = Math.min(left, owed);
                left -= share;
                put(car, "ownedAmount", owed, "returnedAmount", share, "trips", (long) num(car, "trips"));
                out.add(car);
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/arreturned/submit", r -> {
            JsonObject pay = r.bodyObject();
            pay.remove("id");
            double amount = num(pay, "returnedAmount");
            JsonObject head = header(b, r, str(pay, "contractId"), str(pay, "customerId"));
            if (amount <= 0) return Reply.fail("回款金额不能为0");
            if (amount > num(head, "ownedAmount")) return Reply.fail("本次回款金额不能大于欠款");
            put(pay, "ownedAmount", text(num(head, "ownedAmount") - amount), "status", 1);
            JsonObject saved = b.store.save(PAYMENTS, pay, r.user);
            for (JsonObject ar : receivables(b, r, str(pay, "contractId"), str(pay, "customerId"))) {
                put(ar, "periodReturnedAmount", num(ar, "periodReturnedAmount") + amount);
                break;
            }
            return Reply.ok(saved);
        });
        b.route("/blade-work/arreturned/list", r -> Reply.ok(payments(b, r)));
        b.route("/blade-work/V2/arreturned/list", r -> Reply.ok(payments(b, r)));
        b.route("/blade-work/arreturneddetail/recordDetail", r -> {
            JsonArray out = new JsonArray();
            JsonObject pay = b.store.byId(PAYMENTS, r.param("recordId"));
            JsonElement parts = pay == null ? null : pay.get("parts");
            for (JsonElement e : parts != null && parts.isJsonArray() ? parts.getAsJsonArray() : new JsonArray()) {
                if (r.param("vehicleId").isEmpty() || str(e.getAsJsonObject(), "partId").equals(r.param("vehicleId"))) out.add(e);
            }
            return Reply.ok(out);
        });
    }

    /** A copy of the contract with its progress: the quantity (progress) and trips (num) of its receipts. */
    private static JsonObject progress(Backend b, Request r, JsonObject c) {
        double progress = 0;
        double trips = 0;
        for (JsonObject bak : b.store.query(RECEIPTS, Map.of("contractId_equal", str(c, "id")), str(r.user, "tenantId"))) {
            progress += num(bak, "totalNum");
            trips += num(bak, "tripNum");
        }
        return put(c.deepCopy(), "progress", text(progress), "num", text(trips));
    }

    private static boolean done(JsonObject contract) {
        String s = str(contract, "status");
        return s.matches("\\d+") && Integer.parseInt(s) >= 2;
    }

    /** The customer's running contract (the newest), or null. */
    static JsonObject running(Backend b, Request r, String customerId) {
        for (JsonObject c : b.store.query(CONTRACTS, Map.of("customerId_equal", customerId), str(r.user, "tenantId"))) {
            if (!customerId.isEmpty() && !done(c)) return c;
        }
        return null;
    }

    /** The name of a settle type, of its transport content, or of the content's unit. */
    static String modalityName(Backend b, String settleType, String content, String unit) {
        String parent = "0";
        String want = settleType;
        for (String level : new String[]{settleType, content, unit}) {
            if (level == null) break;
            JsonObject found = null;
            for (JsonObject m : b.store.query(MODALITY, Map.of("pid_equal", parent), null)) {
                if (str(m, "value").equals(level)) found = m;
            }
            if (found == null) return "";
            parent = str(found, "id");
            want = str(found, "dictName");
        }
        return want;
    }

    private static JsonArray modality(Backend b, String parent) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = b.store.query(MODALITY, Map.of("pid_equal", parent), null);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject m = rows.get(i).deepCopy();
            m.add("children", modality(b, str(m, "id")));
            out.add(m);
        }
        return out;
    }

    private static JsonObject contract(Backend b, Request r, String id) {
        JsonObject c = b.store.byId(CONTRACTS, id);
        return c != null && str(c, "tenantId").equals(str(r.user, "tenantId")) ? c : null;
    }

    private static String day(JsonObject o, String key) {
        String t = str(o, key).isEmpty() ? str(o, "createTime") : str(o, key);
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    private static void add(JsonObject o, String key, double value) {
        o.addProperty(key, num(o, key) + value);
    }

    private static JsonArray rows(Map<String, JsonObject> days, String textKey) {
        JsonArray out = new JsonArray();
        days.values().forEach(d -> {
            d.addProperty(textKey, text(num(d, textKey)));
            out.add(d);
        });
        return out;
    }

    private static List<JsonObject> receivables(Backend b, Request r, String contractId, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ar : b.store.query(RECEIVABLES, Map.of(), str(r.user, "tenantId"))) {
            if (!contractId.isEmpty() ? str(ar, "contractId").equals(contractId) : str(ar, "customerId").equals(customerId)) out.add(ar);
        }
        return out;
    }

    private static List<JsonObject> receipts(Backend b, Request r) {
        Map<String, String> f = r.param("contractId").isEmpty() ? Map.of("customerId_equal", r.param("customerId"))
                : Map.of("contractId_equal", r.param("contractId"));
        List<JsonObject> out = b.store.query(RECEIPTS, f, str(r.user, "tenantId"));
        out.sort((x, y) -> day(x, "bakTime").compareTo(day(y, "bakTime")));
        return out;
    }

    private static JsonObject header(Backend b, Request r) {
        return header(b, r, r.param("contractId"), r.param("customerId"));
    }

    /** The receivable of a contract (or customer): what is due, paid and owed, and its receipts. */
    private static JsonObject header(Backend b, Request r, String contractId, String customerId) {
        double ar = 0;
        double paid = 0;
        JsonObject out = put(new JsonObject(), "contractId", contractId, "customerId", customerId, "contractNo", "",
                "customerName", "", "settlePeriod", "", "arAge", "", "trafficVolumeUnit", "", "deptId", "", "status", "1");
        for (JsonObject a : receivables(b, r, contractId, customerId)) {
            ar += num(a, "beginningBalance") + num(a, "periodArAmount");
            paid += num(a, "periodReturnedAmount");
            put(out, "customerName", str(a, "customerName"), "contractNo", str(a, "contractNo"), "arAge", str(a, "arAge"));
        }
        JsonObject c = b.store.byId(CONTRACTS, contractId);
        if (c != null) {
            put(out, "customerName", str(c, "customerName"), "contractNo", str(c, "no"), "customerId", str(c, "customerId"),
                    "settlePeriod", str(c, "settlePeriodName"), "trafficVolumeUnit", str(c, "transportUnitName"));
        }
        double trips = 0;
        double volume = 0;
        Request q = new Request("GET", "/");
        q.user = r.user;
        q.params.put("contractId", contractId);
        q.params.put("customerId", customerId);
        List<JsonObject> baks = receipts(b, q);
        for (JsonObject bak : baks) {
            trips += num(bak, "tripNum");
            volume += num(bak, "totalNum");
        }
        return put(out, "arAmount", text(ar), "returnedAmount", text(paid), "ownedAmount", text(ar - paid),
                "trips", text(trips), "bakNum", String.valueOf(baks.size()), "trafficVolume", text(volume),
                "checkoutStart", baks.isEmpty() ? "" : day(baks.get(0), "bakTime"), "checkoutEnd", "",
                "details", new JsonArray(), "parts", new JsonArray());
    }

    /** What the stored payments of the contract (or customer) paid for one vehicle. */
    private static double paid(Backend b, Request r, String vehicleId) {
        double sum = 0;
        for (JsonElement p : payments(b, r)) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("parts")) {
                if (str(e.getAsJsonObject(), "partId").equals(vehicleId)) sum += num(e.getAsJsonObject(), "returnedAmount");
            }
        }
        return sum;
    }

    /** The payments of the request's contract (or customer), newest first, as MoneyBackDetail. */
    private static JsonArray payments(Backend b, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : b.store.query(PAYMENTS, Map.of(), str(r.user, "tenantId"))) {
            if (!r.param("contractId").isEmpty() ? !str(p, "contractId").equals(r.param("contractId"))
                    : !str(p, "customerId").equals(r.param("customerId"))) continue;
            JsonObject row = p.deepCopy();
            if (!row.has("parts") || !row.get("parts").isJsonArray()) row.add("parts", new JsonArray());
            numbers(row, "returnedAmount", "arAmount");
            for (String k : new String[]{"bakNum", "ownedAmount", "trafficVolume", "trips", "status", "isDeleted"}) {
                row.addProperty(k, Math.round(num(row, k)));
            }
            out.add(row);
        }
        return out;
    }

    private static double numParam(Map<String, String> params, String key) {
        return Store.number(params.getOrDefault(key, ""));
    }
}
