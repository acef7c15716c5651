package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.number;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the stats screens of
 * fuel, tyres and repairs, the parts material tree and the fuel shift switch.
 * <ul>
 * <li>GET /blade-parts/{vehiclefuelcharging|tirerepairflow|repairflow}/appStatisticalAnalysis
 *   ?groupBy=&time=&deptId=&vehicleId=&userId=: the table's records of the period (by "date",
 *   else createTime, starting with time), one row per fleet (the record's, CostRoutes.dept),
 *   vehicle, month, day, fuel customer (cust) or person (user), with the figures summed:
 *   fuel: tjAmt/xhAmt ("amount"), tjQty/xhQty ("quantity"), tjTimes/addTimes (how many);
 *   tyres: ghAmt/ghQty (replaced: type other than "2"), wxAmt/wxQty (repaired: type "2");
 *   repairs: clAmount ("materialAmount", else "amount"), clQty ("materialQty"), gsAmount
 *   ("hourAmount"), repairTimes;</li>
 * <li>GET /blade-parts/partsclassification/material-tree and .../tree?id=: the tenant's
 *   classifications (blade-parts/partsclassification: parentId, classificationName) under the
 *   given one (the roots when none), nested under "child" by parentId, each with its stock rows
 *   and how many of it were used (flow_13) and returned (flow_12, flow_22's 退料入库), by the name and
 *   parent that the forms store of a picked part; of .../tree each class also lists its parts
 *   (blade-parts/partsinformation of its id as classificationTh, else classificationSe, else
 *   classification) as leaves: classificationId and classificationName
 *   the part's id and name, with its code, brand, model, price, specs, unit and the same counts;</li>
 * <li>GET /blade-stock/stockrecord/selectListForApp?time=&flag=&current=&size=: the store's
 *   movements (blade-stock/stockrecord) of the period: collect and back (the units taken out,
 *   flag "3", and returned, flag "4") and a page of the rows of the flag asked for, each with
 *   alterNum (its quantity) and price (its unit price, else totalPrice / quantity);</li>
 * <li>GET /blade-stock/retreat/getAppMainPage?time=&type=&current=&size=: the parts returned to
 *   the store (blade-stock/retreat: num, price, type, typeName) in the period: total (how many
 *   returns, parts, their cost num x price), typeTotal (the same per type) and a page of the
 *   returns of the type asked for (detail);</li>
 * <li>GET /blade-parts/tirevehiclearchives/queryByVehicleNo?vehicleId=: the vehicle's tyre
 *   archive (its blade-parts/tirevehiclearchives row: mode, the wheel layout as JSON text) with
 *   the vehicle's vehicleNo, carNum (else vehicleNum) and deptId (blade-desk/vehicle) and, as
 *   "info", the tyres fitted to it (blade-parts/tire rows of its vehicleId: location, tireNo,
 *   press, useBegin);</li>
 * <li>GET /blade-stock/stockwarning/selectStockListForWaring?classification=&current=&size=: the
 *   parts whose warning values (blade-stock/stockwarning: stockNum, lowerBound, upperBound, 0 for
 *   none) the stock has left: head (how many per first-level class: classification,
 *   classificationName) and a page of those of the class asked for (data), each with its name
 *   and its stock item's partsCode, partsModel, brand, unit, specs and vehicleType;</li>
 * <li>GET /blade-stock/stocktaking/takingIndex: the latest stocktaking (blade-stock/stocktaking)
 *   with its counted lines (blade-stock/stocktakingdetail of its takingId: classificationCode,
 *   name, stockNum, realNum, price, priceNoTax), each line's profit or loss resultNum = realNum -
 *   stockNum; classList (the lines per store class, in the app's order FDJ, DP, DQ, CS, HXP, LT,
 *   the tyres' (LT, or no code) answered with an empty code as the screens read them),
 *   resultList (per class: the profit or loss in parts, num, and in money, price) and, on the
 *   stocktaking, the totals resultNum, resultPrice, resultPriceNoTax;</li>
 * <li>GET /blade-stock/stocktaking/takingDetailApp?instanceId=: the stocktaking of that flow, the
 *   same way, with createUserName, deptName, createTime and per class the stock counted before
 *   (beforeList: stockNum), after (afterList: realNum) and its result (num, price: x price);</li>
 * <li>POST /blade-parts/fuelfrequency/change-status?id=: that shift becomes the running one
 *   (status 1), the tenant's other shifts status 0.</li>
 * </ul>
 */
final class StatsRoutes {
    private final Store store;
    private final Flows flows;

    private StatsRoutes(Store store, Flows flows) {
        this.store = store;
        this.flows = flows;
    }

    static void register(Backend b) {
        StatsRoutes s = new StatsRoutes(b.store, b.flows);
        b.route("/blade-parts/vehiclefuelcharging/appStatisticalAnalysis", r -> Reply.ok(s.table(r, "blade-parts/vehiclefuelcharging",
                (o, row) -> {
                    add(o, "tjAmt", str(row, "amount"));
                    add(o, "xhAmt", str(row, "amount"));
                    add(o, "tjQty", str(row, "quantity"));
                    add(o, "xhQty", str(row, "quantity"));
                    add(o, "tjTimes", "1");
                    add(o, "addTimes", "1");
                }, "tjAmt", "xhAmt", "tjQty", "xhQty", "tjTimes", "addTimes")));
        b.route("/blade-parts/tirerepairflow/appStatisticalAnalysis", r -> Reply.ok(s.table(r, "blade-parts/tirerepairflow",
                (o, row) -> {
                    String kind = str(row, "type").equals("2") ? "wx" : "gh";
                    add(o, kind + "Amt", str(row, "amount"));
                    add(o, kind + "Qty", "1");
                }, "ghAmt", "ghQty", "wxAmt", "wxQty")));
        b.route("/blade-parts/repairflow/appStatisticalAnalysis", r -> Reply.ok(s.table(r, "blade-parts/repairflow",
                (o, row) -> {
                    add(o, "clAmount", str(row, str(row, "materialAmount").isEmpty() ? "amount" : "materialAmount"));
                    add(o, "clQty", str(row, "materialQty"));
                    add(o, "gsAmount", str(row, "hourAmount"));
                    add(o, "repairTimes", "1");
                }, "clAmount", "clQty", "gsAmount", "repairTimes")));
        b.route("/blade-parts/partsclassification/material-tree", r -> Reply.ok(s.tree(r, "0", false)));
        b.route("/blade-parts/partsclassification/tree", r -> Reply.ok(s.tree(r, r.param("id").isEmpty() ? "0" : r.param("id"), true)));
        b.route("/blade-stock/stockrecord/selectListForApp", r -> Reply.ok(s.movements(r)));
        b.route("/blade-stock/retreat/getAppMainPage", r -> Reply.ok(s.returns(r)));
        b.route("/blade-parts/tirevehiclearchives/queryByVehicleNo",
                r -> Reply.ok(tyres(b.store, str(r.user, "tenantId"), r.param("vehicleId"))));
        b.route("/blade-stock/stockwarning/selectStockListForWaring",
                r -> Reply.ok(s.warnings(r, StockRoutes.items(b, str(r.user, "tenantId"), "", ""))));
        b.route("/blade-stock/stocktaking/takingIndex", r -> Reply.ok(s.stocktaking(r)));
        b.route("/blade-stock/stocktaking/takingDetailApp", r -> {
            JsonObject taking = b.flows.find(r.param("instanceId"));
            return taking == null ? Reply.fail("盘点不存在") : Reply.ok(s.stocktaking(taking, str(r.user, "tenantId")));
        });
        b.route("/blade-parts/fuelfrequency/change-status", r -> {
            for (JsonObject f : b.store.query("blade-parts/fuelfrequency", Map.of(), str(r.user, "tenantId"))) {
                f.addProperty("status", str(f, "id").equals(r.param("id")) ? 1 : 0);
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(true));
        });
    }

    /** A figure given as text, 0 when it is none. */

    /** Adds a figure given as text to the field (a whole number stays one), when it is a number. */
    private static void add(JsonObject o, String field, String value) {
        try {
            double sum = o.get(field).getAsDouble() + Double.parseDouble(value);
            o.addProperty(field, sum == Math.rint(sum) ? (Number) (long) sum : sum);
        } catch (NumberFormatException e) {
            // no such figure on this record
        }
    }

    /** The rows of the stats table of a record table, each figure starting at 0 and summed by [sum]. */
    private JsonArray table(Request r, String table, java.util.function.BiConsumer<JsonObject, JsonObject> sum,
                            String... figures) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject row : store.query(table, Map.of("vehicleId_equal", r.param("vehicleId"),
                "userId_equal", r.param("userId")), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            String dept = CostRoutes.dept(store, row);
            if (!date.startsWith(r.param("time")) || (!r.param("deptId").isEmpty() && !dept.equals(r.param("deptId")))) continue;
            String[] key = switch (r.param("groupBy")) {
                case "vehicle" -> new String[]{str(row, "vehicleId"), str(row, "vehicleNo")};
                case "month" -> new String[]{date.substring(0, Math.min(7, date.length())), date.substring(0, Math.min(7, date.length()))};
                case "day" -> new String[]{date.substring(0, Math.min(10, date.length())), date.substring(0, Math.min(10, date.length()))};
                case "cust" -> new String[]{str(row, "custId"), str(row, "custName")};
                case "user" -> new String[]{str(row, "createUser"), str(row, "createUserName")};
                default -> {
                    JsonObject d = store.byId("blade-system/dept", dept);
                    yield new String[]{dept, d == null ? dept : str(d, "deptName")};
                }
            };
            JsonObject out = rows.computeIfAbsent(key[0], k -> {
                JsonObject o = put(new JsonObject(), "id", k, "name", key[1], "vehicleNo", str(row, "vehicleNo"),
                        "unit", str(row, "unit"));
                for (String f : figures) o.addProperty(f, 0);
                return o;
            });
            sum.accept(out, row);
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /**
     * The classifications under the parent, each with its sub-classes as "child", the stock rows
     * of its class (blade-stock/stock: classificationId; stockId the row's id) as "stockList", and
     * how many of it the parts flows used (useNum: flow_13 partsNumber) and returned (returnCount:
     * flow_12 and flow_22 returnNum); with parts, its parts as leaves among its "child", with the same counts.
     */
    private JsonArray tree(Request r, String parent, boolean parts) {
        JsonArray out = new JsonArray();
        String tenant = str(r.user, "tenantId");
        List<JsonObject> classes = store.query("blade-parts/partsclassification", Map.of(), tenant);
        java.util.Collections.reverse(classes);
        for (JsonObject c : classes) {
            String p = str(c, "parentId").isEmpty() ? "0" : str(c, "parentId");
            if (!p.equals(parent)) continue;
            JsonArray stock = new JsonArray();
            for (JsonObject s : store.query("blade-stock/stock", Map.of("classificationId_equal", str(c, "id")), tenant)) {
                stock.add(put(s.deepCopy(), "stockId", str(s, "id")));
            }
            JsonArray child = tree(r, str(c, "id"), parts);
            for (JsonObject part : parts ? store.query("blade-parts/partsinformation", Map.of(), tenant) : List.<JsonObject>of()) {
                String cls = !str(part, "classificationTh").isEmpty() ? str(part, "classificationTh")
                        : !str(part, "classificationSe").isEmpty() ? str(part, "classificationSe") : str(part, "classification");
                if (cls.equals(str(c, "id"))) child.add(counted(put(part.deepCopy(), "classificationId", str(part, "id"),
                        "classificationName", str(part, "name"), "price", number(str(part, "price")), "child", new JsonArray()), str(c, "id"), tenant));
            }
            out.add(counted(put(c.deepCopy(), "classificationId", str(c, "id"), "child", child, "stockList", stock), parent, tenant));
        }
        return out;
    }

    /** The class or part (of the class parent) with how many of it the parts flows used and returned. */
    private JsonObject counted(JsonObject o, String parent, String tenant) {
        String name = str(o, "classificationName");
        return put(o, "useNum", parts("flow_13", "partsUseDetails", "partsNumber", name, parent, tenant),
                "returnCount", parts("flow_12", "retreatDetails", "returnNum", name, parent, tenant)
                        + parts("flow_22", "inDetails", "returnNum", name, parent, tenant));
    }

    /**
     * How many of the part the detail rows (list; of a stock-in, its 退料入库 rows) of a flow's records
     * name in their field: as the forms store a picked part, its name (partsName) and its parent (itemId).
     */
    private double parts(String category, String list, String field, String name, String parent, String tenant) {
        double n = 0;
        for (JsonObject rec : store.query(flows.tables.getOrDefault(category, "blade-flow/process/" + category), Map.of(), tenant)) {
            if (!rec.has(list) || !rec.get(list).isJsonArray()) continue;
            for (var d : rec.getAsJsonArray(list)) {
                JsonObject kind = d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
                for (var e : kind.has("退料入库") ? kind.getAsJsonArray("退料入库") : List.of(d)) {
                    JsonObject row = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    if (str(row, "partsName").equals(name) && str(row, "itemId").equals(parent)) n += number(str(row, field));
                }
            }
        }
        return n;
    }

    /** The store's collected and returned units of the period and a page of the flag's rows. */
    private JsonObject movements(Request r) {
        double collect = 0, back = 0;
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : store.query("blade-stock/stockrecord", Map.of(), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            double qty = number(str(row, "quantity"));
            if (!date.startsWith(r.param("time"))) continue;
            if (str(row, "flag").equals("3")) collect += qty;
            if (str(row, "flag").equals("4")) back += qty;
            if (!str(row, "flag").equals(r.param("flag"))) continue;
            String price = str(row, "price");
            if (price.isEmpty()) {
                double total = number(str(row, "totalPrice"));
                price = String.valueOf(qty == 0 ? 0 : total / qty);
            }
            rows.add(put(row.deepCopy(), "alterNum", qty, "price", price));
        }
        return put(new JsonObject(), "collect", (long) collect, "back", (long) back,
                "data", Store.page(rows, r.param("current"), r.param("size")));
    }

    /** The parts returned to the store in the period: totals, totals per type and the type's page. */
    private JsonObject returns(Request r) {
        JsonObject total = put(new JsonObject(), "retreatCount", 0, "totalNum", 0, "totalNumber", 0, "totalPrice", 0,
                "totalCost", 0);
        Map<String, JsonObject> types = new LinkedHashMap<>();
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : store.query("blade-stock/retreat", Map.of(), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            if (!date.startsWith(r.param("time"))) continue;
            double num = number(str(row, "num")), cost = num * number(str(row, "price"));
            JsonObject type = types.computeIfAbsent(str(row, "type"), k -> put(new JsonObject(), "type", k,
                    "typeName", str(row, "typeName"), "retreatCount", 0, "totalNum", 0, "totalCost", 0));
            for (JsonObject o : List.of(total, type)) {
                add(o, "retreatCount", "1");
                add(o, "totalNum", String.valueOf(num));
                add(o, "totalCost", String.valueOf(cost));
            }
            if (r.param("type").isEmpty() || str(row, "type").equals(r.param("type"))) {
                rows.add(put(row.deepCopy(), "totalCost", cost == Math.rint(cost) ? String.valueOf((long) cost) : String.valueOf(cost)));
            }
        }
        put(total, "totalNumber", total.get("totalNum"), "totalPrice", total.get("totalCost"));
        JsonArray typeTotal = new JsonArray();
        for (JsonObject t : types.values()) {
            typeTotal.add(put(t, "retreatCount", str(t, "retreatCount"), "totalNum", str(t, "totalNum"),
                    "totalCost", str(t, "totalCost")));
        }
        return put(new JsonObject(), "total", total, "typeTotal", typeTotal,
                "detail", Store.page(rows, r.param("current"), r.param("size")));
    }

    /** The vehicle's tyre archive with the tyres fitted to it (the tyre main page lists them too). */
    static JsonObject tyres(Store store, String tenant, String vehicle) {
        List<JsonObject> archives = store.query("blade-parts/tirevehiclearchives", Map.of("vehicleId_equal", vehicle), tenant);
        JsonObject out = archives.isEmpty() ? put(new JsonObject(), "vehicleId", vehicle, "mode", "") : archives.get(0).deepCopy();
        JsonObject v = store.byId("blade-desk/vehicle", vehicle);
        if (v != null) put(out, "vehicleNo", str(v, "vehicleNo"), "deptId", str(v, "deptId"),
                "carNum", str(v, "carNum").isEmpty() ? str(v, "vehicleNum") : str(v, "carNum"));
        JsonArray info = new JsonArray();
        for (JsonObject t : store.query("blade-parts/tire", Map.of("vehicleId_equal", vehicle), tenant)) {
            info.add(put(t.deepCopy(), "useBegin", str(t, "useBegin").isEmpty() ? str(t, "createTime") : str(t, "useBegin")));
        }
        return put(out, "info", info);
    }

    /** The parts whose stock is under their lower or over their upper warning value, per class. */
    private JsonObject warnings(Request r, Map<String, JsonObject> items) {
        Map<String, JsonObject> head = new LinkedHashMap<>();
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : store.query("blade-stock/stockwarning", Map.of(), str(r.user, "tenantId"))) {
            double stock = number(str(row, "stockNum")), lower = number(str(row, "lowerBound")), upper = number(str(row, "upperBound"));
            if (stock >= lower && (upper == 0 || stock <= upper)) continue;
            JsonObject h = head.computeIfAbsent(str(row, "classification"), k -> put(new JsonObject(),
                    "classification", k, "classificationName", str(row, "classificationName"), "num", 0));
            add(h, "num", "1");
            JsonObject item = items.get(str(row, "itemId")), shown = put(new JsonObject(), "name", str(row, "partsName"),
                    "partsCode", str(item, "code"), "partsModel", str(item, "model"), "brand", str(item, "brand"),
                    "unit", str(item, "unit"), "specs", str(item, "specs"), "vehicleType", str(item, "vehicleType"));
            row.entrySet().forEach(e -> shown.add(e.getKey(), e.getValue())); // the row's own fields stand over the item's
            if (r.param("classification").isEmpty() || str(row, "classification").equals(r.param("classification"))) rows.add(shown);
        }
        JsonArray heads = new JsonArray();
        head.values().forEach(h -> heads.add(put(h, "num", str(h, "num"))));
        return put(new JsonObject(), "head", heads, "data", Store.page(rows, r.param("current"), r.param("size")));
    }

    /** The store's first-level classes as the stocktaking screen reads them, in its order. */
    static final String[][] CLASSES = {{"FDJ", "发动机"}, {"DP", "底盘"}, {"DQ", "电器"}, {"CS", "车身"},
            {"HXP", "化学品"}, {"LT", "轮胎"}};

    /** The latest stocktaking with its lines per class and its profit or loss. */
    private JsonObject stocktaking(Request r) {
        List<JsonObject> takings = store.query("blade-stock/stocktaking", Map.of(), str(r.user, "tenantId"));
        JsonObject taking = stocktaking(takings.isEmpty() ? new JsonObject() : takings.get(0), str(r.user, "tenantId"));
        return put(new JsonObject(), "stockTaking", taking, "classList", taking.get("classList"), "resultList", taking.get("resultList"));
    }

    /**
     * A stocktaking with its lines per class (a line without a code is a tyre's, and the screens
     * read the tyre class by an empty code), the counted stock before and after and the profit or
     * loss per class, its totals and its dept's name.
     */
    private JsonObject stocktaking(JsonObject stored, String tenant) {
        JsonObject taking = put(stored.deepCopy(), "resultNum", 0, "resultPrice", 0, "resultPriceNoTax", 0,
                "deptName", str(store.byId("blade-system/dept", str(stored, "createDept")), "deptName"));
        JsonArray classList = new JsonArray(), resultList = new JsonArray(), beforeList = new JsonArray(), afterList = new JsonArray();
        List<JsonObject> lines = str(stored, "id").isEmpty() ? List.of()
                : store.query("blade-stock/stocktakingdetail", Map.of("takingId_equal", str(stored, "id")), tenant);
        for (String[] c : CLASSES) {
            JsonArray list = new JsonArray();
            JsonObject result = put(new JsonObject(), "classification", c[1], "num", 0, "price", 0);
            JsonObject before = result.deepCopy(), after = result.deepCopy();
            for (JsonObject line : lines) {
                if (!(str(line, "classificationCode").isEmpty() ? "LT" : str(line, "classificationCode")).equals(c[0])) continue;
                double diff = number(str(line, "realNum")) - number(str(line, "stockNum")), price = number(str(line, "price"));
                list.add(put(line.deepCopy(), "resultNum", diff));
                add(before, "num", str(line, "stockNum"));
                add(before, "price", String.valueOf(number(str(line, "stockNum")) * price));
                add(after, "num", str(line, "realNum"));
                add(after, "price", String.valueOf(number(str(line, "realNum")) * price));
                add(result, "num", String.valueOf(diff));
                add(result, "price", String.valueOf(diff * price));
                add(taking, "resultNum", String.valueOf(diff));
                add(taking, "resultPrice", String.valueOf(diff * price));
                add(taking, "resultPriceNoTax", String.valueOf(diff * number(str(line, "priceNoTax"))));
            }
            classList.add(put(new JsonObject(), "classification", c[1], "classificationCode", c[0].equals("LT") ? "" : c[0],
                    "classificationId", c[0], "takingList", list));
            resultList.add(result);
            beforeList.add(before);
            afterList.add(after);
        }
        return put(taking, "classList", classList, "resultList", resultList, "beforeList", beforeList, "afterList", afterList);
    }
}
