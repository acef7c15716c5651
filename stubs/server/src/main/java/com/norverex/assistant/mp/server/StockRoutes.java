package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.number;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the parts store's items,
 * computed from its movements (blade-stock/stockrecord: itemId, partsName or name, partsType or
 * classificationCode, quantity, totalPrice, flag "1" in / "4" returned in / "2", "3" out, date
 * else createTime), their warning values and the stocktaking.
 * <ul>
 * <li>GET /blade-stock/inventory/getInventoryDetail?time=&amp;kind=&amp;partsType=&amp;typeSe=&amp;typeTh=&amp;keyWord=
 *   &amp;current=&amp;size=: StockList: a page (data) of the items with their quantity and cost in the
 *   window of kind (QC before the period, DQRK in during it, DQCK out during it, DQKC in less
 *   out from its start on, anything else up to its end), each with its warning values; total and
 *   typeTotal (per partsType) of those figures;</li>
 * <li>POST /blade-stock/stockwarning/submitListForApp: [{id (the item's), upperBound, lowerBound}]: each item's
 *   warning values (blade-stock/stockwarning, one per item, with the item's name, classification
 *   (its classificationId and name) and stock);</li>
 * <li>GET /blade-stock/stocktaking/startTakingApp: the items in stock per store class
 *   (classificationCode) with stockNum and unit price, to count; the caller's stocktaking is open
 *   (blade-stock/stocktakinglock) until POST /blade-stock/stocktaking/cancelStockTaking;</li>
 * <li>a stocktaking handed on (flow_23, its form's takingList the counted classes as JSON) is a
 *   blade-stock/stocktaking record whose lines become its blade-stock/stocktakingdetail rows;</li>
 * <li>a stock-in started (flow_22, its form's inDetails rows) makes a movement of each row: 采购入库 flag "1"
 *   (partsNumber, partsPrice, totalBale else their product; a part picked from the tree, blade-parts/partsinformation
 *   of that name under the picked class, gives its id and classification as store class), 退料入库 flag "4" (returnNum);</li>
 * <li>GET /blade-stock/procurement/pageApp?time=&amp;current=&amp;size=: a page of the period's stock-ins (flag "1"
 *   movements) with orderNo (the form's record else the movement), supplierName, invoiceTypeName, num, amount,
 *   amountOutTax (the amount unless stored), createUserName, createTime and isFinished (the form's flow: "1"
 *   running, "0" refused, else "2");</li>
 * <li>GET /blade-stock/stocktaking/takingList?current=&amp;size=: a page of the stocktakings
 *   (blade-stock/stocktaking) with their lines' totals (blade-stock/stocktakingdetail);</li>
 * <li>GET /blade-stock/stockrecord/selectOneById?id=: one movement with alterNum (its quantity);</li>
 * <li>GET /blade-stock/warehouse/flowSelect and /invoiceType/flowSelect: the tenant's stores and
 *   invoice types (seeded) as a form row's choices {name, value};</li>
 * <li>GET /blade-stock/supplier/page?current=&amp;size=: a page of the tenant's suppliers (blade-stock/supplier, also
 *   the table of blade-parts/supplierinformation, where the 新增供应商 screen saves them), each with
 *   defaultInvoiceTypeStr, the name of its default invoice type (defaultInvoiceTypeId).</li>
 * </ul>
 */
final class StockRoutes {
    private static final String MOVES = "blade-stock/stockrecord";
    private static final String WARNINGS = "blade-stock/stockwarning";

    private StockRoutes() {
    }

    static void register(Backend b) {
        b.store.inserted.add((table, taking) -> {
            if (!table.equals("blade-stock/stocktaking") || !str(taking, "takingList").startsWith("[")) return;
            for (JsonElement c : JsonParser.parseString(str(taking, "takingList")).getAsJsonArray()) {
                for (JsonElement line : c.getAsJsonObject().getAsJsonArray("takingList")) {
                    b.store.save("blade-stock/stocktakingdetail", put(line.getAsJsonObject().deepCopy(), "takingId", str(taking, "id"),
                            "tenantId", str(taking, "tenantId"), "createUser", str(taking, "createUser")), null);
                }
            }
        });
        b.store.inserted.add((table, in) -> {
            if (!table.equals("blade-flow/process/flow_22") || !in.has("inDetails")) return;
            for (JsonElement kind : in.getAsJsonArray("inDetails")) {
                for (Map.Entry<String, JsonElement> rows : kind.getAsJsonObject().entrySet()) {
                    boolean bought = rows.getKey().equals("采购入库");
                    for (JsonElement row : rows.getValue().getAsJsonArray()) {
                        JsonObject line = row.getAsJsonObject();
                        for (JsonObject part : bought ? b.store.query("blade-parts/partsinformation", Map.of("name_equal", str(line, "partsName")),
                                str(in, "tenantId")) : List.<JsonObject>of()) { // the part picked: its name under the class picked (itemId)
                            if (List.of(str(part, "classificationTh"), str(part, "classificationSe"), str(part, "classification")).contains(str(line, "itemId"))) {
                                line = put(line.deepCopy(), "itemId", str(part, "id"), "partsType", str(part, "classification"));
                            }
                        }
                        double qty = number(str(line, bought ? "partsNumber" : "returnNum"));
                        double total = !str(line, "totalBale").isEmpty() ? number(str(line, "totalBale")) : qty * number(str(line, "partsPrice"));
                        b.store.save(MOVES, put(line.deepCopy(), "flag", bought ? "1" : "4", "quantity", qty, "totalPrice", total,
                                "price", str(line, "partsPrice"), "inId", str(in, "id"), "tenantId", str(in, "tenantId"),
                                "createUser", str(in, "createUser")), null);
                    }
                }
            }
        });
        b.route("/blade-stock/inventory/getInventoryDetail", r -> Reply.ok(inventory(b, r)));
        b.route("/blade-stock/procurement/pageApp", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : b.store.query(MOVES, Map.of("flag_equal", "1"), str(r.user, "tenantId"))) {
                String date = str(m, "date").isEmpty() ? str(m, "createTime") : str(m, "date");
                if (!date.startsWith(r.param("time"))) continue;
                JsonObject in = b.store.byId("blade-flow/process/flow_22", str(m, "inId"));
                JsonObject supplier = b.store.byId("blade-stock/supplier", str(m, "supplierName"));
                JsonObject invoice = b.store.byId("blade-stock/invoiceType", str(m, "invoiceType"));
                String amount = text(number(str(m, "totalPrice")));
                String status = in == null || !in.has("flow") ? "" : str(in.getAsJsonObject("flow"), "status");
                rows.add(put(m.deepCopy(), "orderNo", str(m, "orderNo").isEmpty() ? (in == null ? str(m, "id") : str(in, "id")) : str(m, "orderNo"),
                        "supplierName", supplier == null ? str(m, "supplierName") : str(supplier, "name"),
                        "invoiceTypeName", invoice == null ? str(m, "invoiceTypeName") : str(invoice, "name"),
                        "num", number(str(m, "quantity")), "amount", amount,
                        "amountOutTax", str(m, "amountOutTax").isEmpty() ? amount : str(m, "amountOutTax"),
                        "createUserName", in == null ? str(m, "createUserName") : str(in, "createUserName"), "createTime", date,
                        "isFinished", status.isEmpty() || status.equals("agree") ? "2" : status.equals("disagree") ? "0" : "1"));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        for (String table : List.of("blade-stock/warehouse", "blade-stock/invoiceType")) {
            b.route("/" + table + "/flowSelect", r -> {
                JsonArray out = new JsonArray();
                for (JsonObject c : b.store.query(table, Map.of(), str(r.user, "tenantId"))) {
                    out.add(put(new JsonObject(), "name", str(c, "name"), "value", str(c, "id")));
                }
                return Reply.ok(out);
            });
        }
        b.route("/blade-stock/supplier/page", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.store.query("blade-stock/supplier", r.params, str(r.user, "tenantId"))) {
                JsonObject invoice = b.store.byId("blade-stock/invoiceType", str(s, "defaultInvoiceTypeId"));
                rows.add(invoice == null ? s : put(s.deepCopy(), "defaultInvoiceTypeStr", str(invoice, "name")));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-stock/stockwarning/submitListForApp", r -> {
            if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().isEmpty()) {
                return Reply.fail("没有要设置预警的配件");
            }
            String tenant = str(r.user, "tenantId");
            Map<String, JsonObject> items = items(b, tenant, "", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject f = e.getAsJsonObject();
                String itemId = str(f, "id").isEmpty() ? str(f, "itemId") : str(f, "id");
                JsonObject item = items.get(itemId);
                JsonObject warning = put(new JsonObject(), "itemId", itemId,
                        "upperBound", str(f, "upperBound").isEmpty() ? "0" : str(f, "upperBound"),
                        "lowerBound", str(f, "lowerBound").isEmpty() ? "0" : str(f, "lowerBound"));
                if (item != null) put(warning, "partsName", str(item, "name"), "classificationName", str(item, "typeName"),
                        "stockNum", item.get("quantity").getAsDouble());
                if (item != null && item.has("classificationId")) warning.addProperty("classification", str(item, "classificationId"));
                for (JsonObject w : b.store.query(WARNINGS, Map.of("itemId_equal", itemId), tenant)) {
                    warning.addProperty("id", str(w, "id"));
                }
                out.add(b.store.save(WARNINGS, warning, r.user));
            }
            return Reply.ok(out);
        });
        b.route("/blade-stock/stocktaking/startTakingApp", r -> {
            String tenant = str(r.user, "tenantId");
            if (b.store.query("blade-stock/stocktakinglock", Map.of("userId_equal", str(r.user, "id")), tenant).isEmpty()) {
                b.store.save("blade-stock/stocktakinglock", put(new JsonObject(), "userId", str(r.user, "id")), r.user);
            }
            Map<String, JsonObject> classes = new LinkedHashMap<>();
            for (JsonObject item : items(b, tenant, "", "").values()) {
                double num = item.get("quantity").getAsDouble();
                if (num == 0) continue;
                String code = str(item, "partsType");
                JsonObject c = classes.computeIfAbsent(code, k -> put(new JsonObject(), "classificationCode", k,
                        "classificationId", k, "classification", str(item, "typeName").isEmpty() ? k : str(item, "typeName"),
                        "takingList", new JsonArray()));
                double price = num == 0 ? 0 : item.get("cost").getAsDouble() / num;
                c.getAsJsonArray("takingList").add(put(new JsonObject(), "itemId", str(item, "itemId"),
                        "stockId", str(item, "itemId"), "name", str(item, "name"), "materialName", str(item, "name"),
                        "code", str(item, "code"), "model", str(item, "model"), "brand", str(item, "brand"),
                        "specs", str(item, "specs"), "unit", str(item, "unit"), "vehicleType", str(item, "vehicleType"),
                        "classification", str(c, "classification"), "classificationCode", code, "classificationId", code,
                        "stockNum", num, "realNum", num, "resultNum", 0, "price", price, "priceNoTax", price, "itemType", 1));
            }
            JsonArray out = new JsonArray();
            classes.values().forEach(out::add);
            return Reply.ok(out);
        });
        b.route("/blade-stock/stocktaking/cancelStockTaking", r -> {
            List<String> ids = new ArrayList<>();
            b.store.query("blade-stock/stocktakinglock", Map.of("userId_equal", str(r.user, "id")), str(r.user, "tenantId"))
                    .forEach(l -> ids.add(str(l, "id")));
            return Reply.ok(put(new JsonObject(), "removed", b.store.remove("blade-stock/stocktakinglock", ids)));
        });
        b.route("/blade-stock/stocktaking/takingList", r -> {
            String tenant = str(r.user, "tenantId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : b.store.query("blade-stock/stocktaking", Map.of(), tenant)) {
                double stock = 0, real = 0, stockPrice = 0, realPrice = 0;
                for (JsonObject line : b.store.query("blade-stock/stocktakingdetail", Map.of("takingId_equal", str(t, "id")), tenant)) {
                    double price = number(str(line, "price"));
                    stock += number(str(line, "stockNum"));
                    real += number(str(line, "realNum"));
                    stockPrice += number(str(line, "stockNum")) * price;
                    realPrice += number(str(line, "realNum")) * price;
                }
                boolean ended = !str(t, "processEndTime").isEmpty() || str(t, "status").equals("2");
                rows.add(put(t.deepCopy(), "takingNo", str(t, "takingNo").isEmpty() ? str(t, "id") : str(t, "takingNo"),
                        "statusStr", ended ? "已完成" : "进行中", "stockNum", stock, "realNum", real, "resultNum", real - stock,
                        "stockPrice", stockPrice, "realPrice", realPrice, "resultPrice", realPrice - stockPrice,
                        "stime", str(t, "createTime")));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-stock/stockrecord/selectOneById", r -> {
            JsonObject row = b.store.byId(MOVES, r.param("id"));
            if (row == null) return Reply.ok(new JsonObject());
            return Reply.ok(put(row.deepCopy(), "alterNum", str(row, "quantity"),
                    "partsName", str(row, "partsName").isEmpty() ? str(row, "name") : str(row, "partsName")));
        });
    }

    /** StockList of getInventoryDetail. */
    private static JsonObject inventory(Backend b, Request r) {
        String tenant = str(r.user, "tenantId");
        Map<String, JsonObject> items = items(b, tenant, r.param("time"), r.param("kind"));
        Map<String, JsonObject> warnings = new LinkedHashMap<>();
        for (JsonObject w : b.store.query(WARNINGS, Map.of(), tenant)) warnings.putIfAbsent(str(w, "itemId"), w);
        List<JsonObject> rows = new ArrayList<>();
        Map<String, double[]> byType = new LinkedHashMap<>();
        Map<String, String> typeNames = new LinkedHashMap<>();
        double cost = 0, quantity = 0;
        for (JsonObject item : items.values()) {
            if (!item.get("moved").getAsBoolean()) continue;
            if (!r.param("partsType").isEmpty() && !str(item, "partsType").equals(r.param("partsType"))) continue;
            if (!r.param("typeSe").isEmpty() && !str(item, "typeSe").equals(r.param("typeSe"))) continue;
            if (!r.param("typeTh").isEmpty() && !str(item, "typeTh").equals(r.param("typeTh"))) continue;
            if (!str(item, "name").contains(r.param("keyWord"))) continue;
            JsonObject w = warnings.get(str(item, "itemId"));
            JsonObject row = put(item.deepCopy(), "partsName", str(item, "name"), "upperBound", str(w, "upperBound"),
                    "lowerBound", str(w, "lowerBound"));
            row.remove("moved");
            rows.add(row);
            double[] t = byType.computeIfAbsent(str(item, "partsType"), k -> new double[2]);
            typeNames.put(str(item, "partsType"), str(item, "typeName"));
            t[0] += item.get("quantity").getAsDouble();
            t[1] += item.get("cost").getAsDouble();
            quantity += item.get("quantity").getAsDouble();
            cost += item.get("cost").getAsDouble();
        }
        JsonArray typeTotal = new JsonArray();
        byType.forEach((type, t) -> typeTotal.add(put(new JsonObject(), "partsType", type, "typeName", typeNames.get(type),
                "totalQuantity", text(t[0]), "totalCost", text(t[1]))));
        return put(new JsonObject(), "data", Store.page(rows, r.param("current"), r.param("size")),
                "total", put(new JsonObject(), "totalCost", cost, "totalQuantity", quantity, "totalTime", rows.size()),
                "typeTotal", typeTotal);
    }

    /**
     * The store's items (by itemId, else name) with quantity and cost summed over the window of
     * kind for the period time (all movements when no time is given), and moved: whether any
     * movement falls in the window.
     */
    static Map<String, JsonObject> items(Backend b, String tenant, String time, String kind) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        List<JsonObject> moves = b.store.query(MOVES, Map.of(), tenant);
        for (int i = moves.size() - 1; i >= 0; i--) { // oldest first, so the newest names an item
            JsonObject m = moves.get(i);
            String flag = str(m, "flag");
            int sign = flag.equals("1") || flag.equals("4") ? 1 : flag.equals("2") || flag.equals("3") ? -1 : 0;
            String name = str(m, "partsName").isEmpty() ? str(m, "name") : str(m, "partsName");
            String id = str(m, "itemId").isEmpty() ? name : str(m, "itemId");
            if (sign == 0 || id.isEmpty()) continue;
            JsonObject item = items.computeIfAbsent(id, k -> put(new JsonObject(), "itemId", k, "quantity", 0.0, "cost", 0.0,
                    "moved", false, "itemType", 1));
            String type = str(m, "partsType").isEmpty() ? str(m, "classificationCode") : str(m, "partsType");
            String[] fields = {"name", name, "code", str(m, "code"), "model", str(m, "model"), "brand", str(m, "brand"),
                    "specs", str(m, "specs"), "unit", str(m, "unit"), "vehicleType", str(m, "vehicleType"), "partsType", type,
                    "typeName", str(m, "typeName").isEmpty() ? str(m, "classificationName") : str(m, "typeName"),
                    "classificationId", str(m, "classificationId"), "typeSe", str(m, "typeSe"), "typeTh", str(m, "typeTh")};
            for (int f = 0; f < fields.length; f += 2) {
                if (!fields[f + 1].isEmpty()) item.addProperty(fields[f], fields[f + 1]); // the newest value given
            }
            String date = str(m, "date").isEmpty() ? str(m, "createTime") : str(m, "date");
            boolean before = !time.isEmpty() && date.compareTo(time) < 0 && !date.startsWith(time);
            boolean during = time.isEmpty() || date.startsWith(time);
            boolean in = switch (kind) {
                case "QC" -> before;
                case "DQRK" -> during && sign > 0;
                case "DQCK" -> during && sign < 0;
                case "DQKC" -> !before;
                default -> before || during;
            };
            if (!in) continue;
            double qty = number(str(m, "quantity")), price = number(str(m, "totalPrice"));
            if (price == 0) price = qty * number(str(m, "price"));
            put(item, "moved", true, "quantity", item.get("quantity").getAsDouble() + sign * qty,
                    "cost", item.get("cost").getAsDouble() + sign * price);
        }
        return items;
    }
}
