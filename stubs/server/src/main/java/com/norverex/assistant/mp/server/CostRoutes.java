package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the cost pages of the
 * home tiles fuel, tyre, repair, parts and income. Each sums the "amount" (and "useAmount") of the
 * stored records of its table (created today, this month, this year by the record's "date", else
 * its createTime), kept to the deptId / vehicleId / userId asked for (a driver asking for none: the
 * vehicle they drive); net income takes the costs off the income records. The charts of a main
 * page take the records of its period (type day / month / year, or the date asked for), one bar per
 * fleet, or per vehicle once a fleet or a vehicle is asked for. Paths:
 * <ul>
 * <li>GET /blade-parts/vehiclefuelcharging/appMainPage, /blade-parts/tirerepairflow/appMainPageNew,
 *   /blade-parts/repairflow/appMainPage, /blade-parts/partsuseflow/appMainPage,
 *   /blade-finance/income/incomeStatsIndex: the main pages (each method says its lists);</li>
 * <li>GET /blade-parts/partsuseflow/appStatTable, /blade-finance/V1/income/incomeAppStats: the
 *   parts and income stats tables;</li>
 * <li>GET /blade-stock/inventory/getAppMainPage, /blade-stock/procurement/statisticsApp: the stock
 *   summary of the parts store from its movement records;</li>
 * <li>GET /blade-parts/fuelstatway/detail: the tenant's fuel stats rule;</li>
 * <li>GET /blade-desk/vehicle/select/search: the vehicle picker of the tyre screens;</li>
 * <li>GET /blade-stock/stock/getStockTireInfo: the tyres in stock to collect;</li>
 * <li>GET /blade-parts/{tirerepairflow|repairflow}/appListStatisticalAnalysisDetail,
 *   /blade-parts/partsuseflow/V1/appStatTable: the records of a day of the stats screens;</li>
 * <li>GET /blade-parts/partsinformation/list: the parts picker;</li>
 * <li>GET /blade-finance/spending/app/index: the other costs analysis;</li>
 * <li>GET /blade-finance/V2/income/pc/incomeSpecialFundsStats,
 *   /blade-finance/income/pc/specialPcStatsDetail: the special expenses analysis and a day's
 *   special expenses;</li>
 * <li>GET /blade-finance/specialExpense/pay/appGetCustomerUnitPrice?customerId=&expenseId=: the
 *   unit prices (blade-finance/specialExpense/pay: unitPrice) agreed with the customer for the
 *   expense type.</li>
 * </ul>
 */
final class CostRoutes {
    private final Store store;

    private CostRoutes(Store store) {
        this.store = store;
    }

    static void register(Backend b) {
        CostRoutes c = new CostRoutes(b.store);
        b.store.inserted.add((table, row) -> fromForm(b, table, row, false));
        b.store.edited.add((table, row) -> fromForm(b, table, row, true));
        b.route("/blade-parts/vehiclefuelcharging/appMainPage", r -> Reply.ok(c.fuel(c.driver(r))));
        b.route("/blade-parts/tirerepairflow/appMainPageNew", r -> Reply.ok(c.tyre(c.driver(r))));
        b.route("/blade-parts/repairflow/appMainPage", r -> Reply.ok(c.sections(c.driver(r), "blade-parts/repairflow")));
        b.route("/blade-parts/partsuseflow/appMainPage", r -> Reply.ok(c.sections(c.driver(r), "blade-parts/partsuseflow")));
        b.route("/blade-finance/income/incomeStatsIndex", r -> Reply.ok(c.income(c.driver(r))));
        b.route("/blade-parts/partsuseflow/appStatTable", r -> Reply.ok(c.partsTable(r)));
        b.route("/blade-finance/V1/income/incomeAppStats", r -> Reply.ok(c.incomeStats(r)));
        b.route("/blade-stock/inventory/getAppMainPage", r -> Reply.ok(c.stock(r)));
        b.route("/blade-parts/fuelstatway/detail", r -> Reply.ok(c.fuelStatWay(r)));
        b.route("/blade-stock/procurement/statisticsApp", r -> Reply.ok(c.stockedIn(r)));
        b.route("/blade-desk/vehicle/select/search", r -> Reply.ok(c.vehicles(r)));
        b.route("/blade-stock/stock/getStockTireInfo", r -> Reply.ok(c.stockTyres(r)));
        b.route("/blade-parts/tirerepairflow/appListStatisticalAnalysisDetail", r -> Reply.ok(c.detailPage(r,
                "blade-parts/tirerepairflow", row -> put(new JsonObject(), "tireNo", str(row, "tireNo"),
                        "applyType", str(row, "applyType"), "exchangeType", str(row, "exchangeType"),
                        "repairPrice", repaired(row) ? cost(row) : 0, "tirePrice", repaired(row) ? 0 : cost(row)))));
        b.route("/blade-parts/repairflow/appListStatisticalAnalysisDetail", r -> Reply.ok(c.detailPage(r,
                "blade-parts/repairflow", row -> put(new JsonObject(), "category", str(row, "category"),
                        "clAmount", num(row, str(row, "materialAmount").isEmpty() ? "amount" : "materialAmount"),
                        "clItem", str(row, "clItem"), "gsAmount", num(row, "hourAmount"), "gsItem", str(row, "gsItem")))));
        b.route("/blade-parts/partsuseflow/V1/appStatTable", r -> {
            List<JsonObject> rows = new java.util.ArrayList<>();
            c.records(r, "blade-parts/partsuseflow", r.param("time")).forEach(row -> rows.add(put(row.deepCopy(), "partsAmount", cost(row))));
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-parts/partsinformation/list", r -> Reply.ok(c.parts(r)));
        b.route("/blade-finance/spending/app/index", r -> Reply.ok(c.otherCosts(r)));
        b.route("/blade-finance/income/pc/specialPcStatsDetail", r -> Reply.ok(c.specialDetail(r)));
        b.route("/blade-finance/V2/income/pc/incomeSpecialFundsStats", r -> Reply.ok(c.specialStats(r)));
        b.route("/blade-finance/specialExpense/pay/appGetCustomerUnitPrice", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : b.store.query("blade-finance/specialExpense/pay", Map.of("customerId_equal", r.param("customerId"),
                    "expenseId_equal", r.param("expenseId")), str(r.user, "tenantId"))) {
                out.add(put(new JsonObject(), "unitPrice", str(p, "unitPrice")));
            }
            return Reply.ok(out);
        });
    }

    /** The three sums of the table, plus the ids asked for and the given extra fields. */
    private JsonObject amounts(Request r, String table, String day, String month, String year, Object... extra) {
        double[] sums = sums(r, table);
        JsonObject o = put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), day, sums[0], month, sums[1], year, sums[2]);
        return put(o, extra);
    }

    /**
     * GET /blade-parts/vehiclefuelcharging/appMainPage: the sums, and of the period's records "stat"
     * (per bar: appendAmount / depleteAmount the "amount", appendNum / depleteNum the "quantity"),
     * "timeDetail" (per time slot: value, num, every: the amount per bar) and "statisticalByFuelType"
     * (per fuelType: tjQty / deplete, tjAmount, tjPrice, perHundred: quantity per 100 "mileage").
     */
    private JsonObject fuel(Request r) {
        List<JsonObject> rows = records(r, "blade-parts/vehiclefuelcharging");
        double qty = 0, km = 0;
        Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        for (JsonObject row : rows) {
            qty += num(row, "quantity");
            km += num(row, "mileage");
            JsonObject t = types.computeIfAbsent(str(row, "fuelType"), k -> put(new JsonObject(), "fuelType", k,
                    "description", str(row, "fuelTypeName"), "unit", str(row, "unit"), "tjQty", 0, "tjAmount", 0, "mileage", 0));
            add(t, "tjQty", num(row, "quantity"));
            add(t, "tjAmount", num(row, "amount"));
            add(t, "mileage", num(row, "mileage"));
        }
        JsonArray byType = new JsonArray();
        for (JsonObject t : types.values()) {
            double q = t.get("tjQty").getAsDouble(), m = t.remove("mileage").getAsDouble();
            byType.add(put(t, "deplete", text(q), "tjQty", text(q), "tjAmount", text(t.get("tjAmount").getAsDouble()),
                    "tjPrice", text(q == 0 ? 0 : t.get("tjAmount").getAsDouble() / q), "perHundred", text(m == 0 ? 0 : q * 100 / m)));
        }
        JsonArray timeDetail = new JsonArray();
        slots(r, rows).forEach((slot, in) -> {
            JsonObject every = new JsonObject();
            for (JsonObject bar : bars(r, in, new String[]{"value"}, (o, row) -> add(o, "value", num(row, "amount")))) {
                every.addProperty(str(bar, "name"), bar.get("value").getAsDouble());
            }
            timeDetail.add(put(new JsonObject(), "id", slot, "name", slot, "xname", slot, "every", every,
                    "value", sum(in, "amount"), "num", sum(in, "quantity")));
        });
        return amounts(r, "blade-parts/vehiclefuelcharging", "dayAmount", "monthAmount", "yearAmount",
                "fuelStats", qty, "hundredKm", km == 0 ? 0 : qty * 100 / km, "timeDetail", timeDetail,
                "statisticalByFuelType", byType, "stat", array(bars(r, rows,
                        new String[]{"appendAmount", "appendNum", "depleteAmount", "depleteNum"}, (o, row) -> {
                            add(o, "appendAmount", num(row, "amount"));
                            add(o, "depleteAmount", num(row, "amount"));
                            add(o, "appendNum", num(row, "quantity"));
                            add(o, "depleteNum", num(row, "quantity"));
                            o.addProperty("unit", str(row, "unit"));
                        })));
    }

    /** A tyre record of a repair (type "2"); every other one is a new tyre. */
    private static boolean repaired(JsonObject row) {
        return str(row, "type").equals("2");
    }

    /**
     * GET /blade-parts/tirerepairflow/appMainPageNew: the sums, and of the period's records
     * amountWithType (name 1 new tyres, 2 repairs: their amount), amountWithTypeAndDV (per bar:
     * value1 new tyres, value2 repairs), amountWithTime (the same per time slot, typeName its day or
     * month number) and tireArchive (the tyre archives of the vehicle asked for, then of those the
     * caller drives).
     */
    private JsonObject tyre(Request r) {
        List<JsonObject> rows = records(r, "blade-parts/tirerepairflow");
        java.util.function.BiConsumer<JsonObject, JsonObject> split =
                (o, row) -> add(o, repaired(row) ? "value2" : "value1", cost(row));
        JsonObject kinds = put(new JsonObject(), "value1", 0, "value2", 0);
        rows.forEach(row -> split.accept(kinds, row));
        JsonArray byTime = new JsonArray();
        slots(r, rows).forEach((slot, in) -> {
            JsonObject o = put(new JsonObject(), "xname", slot, "typeName", Integer.parseInt(slot.substring(slot.length() - 2)),
                    "value1", 0, "value2", 0);
            in.forEach(row -> split.accept(o, row));
            byTime.add(o);
        });
        JsonArray archives = new JsonArray();
        String tenant = str(r.user, "tenantId");
        List<JsonObject> vehicles = store.query("blade-desk/vehicle", Map.of(), tenant);
        vehicles.sort(java.util.Comparator.comparing(v -> !str(v, "id").equals(r.param("vehicleId"))));
        for (JsonObject v : vehicles) {
            if (!str(v, "id").equals(r.param("vehicleId")) && !drives(r, v)) continue;
            JsonObject archive = StatsRoutes.tyres(store, tenant, str(v, "id"));
            if (!str(archive, "mode").isEmpty()) archives.add(put(archive, "deptName", deptName(str(v, "deptId"))));
        }
        return amounts(r, "blade-parts/tirerepairflow", "dayAmount", "monthAmount", "yearAmount", "type", r.param("type"),
                "amountWithTime", byTime, "amountWithType", array(List.of(
                        put(new JsonObject(), "name", 1, "value", kinds.get("value1")),
                        put(new JsonObject(), "name", 2, "value", kinds.get("value2")))),
                "amountWithTypeAndDV", array(bars(r, rows, new String[]{"value1", "value2"}, split)),
                "tireArchive", archives);
    }

    /** The sections of the repair and parts charts, as the records' (a parts form's blocks') "category" names them. */
    private static final String[] SECTIONS = {"发动机", "底盘", "电器", "车身", "保养", "保养品"};

    /**
     * GET /blade-parts/{repairflow|partsuseflow}/appMainPage: the sums, and of the period's records
     * (their "amount" and "useAmount", by their section "category") detailStat (per bar, each
     * section's figure), sectionStat (repairs: per section; parts: per bar), classifyStat (per
     * section: the six, then every other class the records name) and, for a vehicle, vehicleInfo
     * and its drivers as "base".
     */
    private JsonObject sections(Request r, String table) {
        List<JsonObject> rows = records(r, table);
        JsonArray detail = array(bars(r, rows, SECTIONS, (o, row) -> {
            for (String section : SECTIONS) add(o, section, costIn(row, section));
            o.addProperty("dName", deptName(dept(store, row)));
        }));
        JsonArray bySection = new JsonArray(), byBar = new JsonArray();
        java.util.Set<String> named = new java.util.LinkedHashSet<>(List.of(SECTIONS));
        for (JsonObject row : rows) {
            for (JsonObject x : blocks(row, "partsUseDetails").isEmpty() ? List.of(row) : blocks(row, "partsUseDetails")) named.add(str(x, "category"));
        }
        named.remove("");
        for (String section : named) {
            double v = rows.stream().mapToDouble(row -> costIn(row, section)).sum();
            if (v != 0) bySection.add(put(new JsonObject(), "id", section, "name", section, "value", v));
        }
        for (JsonObject bar : bars(r, rows, new String[]{"value"}, (o, row) -> add(o, "value", cost(row)))) {
            byBar.add(put(new JsonObject(), "id", str(bar, "id"), "name", str(bar, "name"), "value", bar.get("value")));
        }
        boolean repairs = table.equals("blade-parts/repairflow");
        JsonObject out = amounts(r, table, "totalDay", "totalMonth", "totalYear",
                "type", r.param("type"), "detailStat", detail, "sectionStat", repairs ? bySection : byBar,
                "classifyStat", bySection, "base", new JsonArray());
        JsonObject v = store.byId("blade-desk/vehicle", r.param("vehicleId"));
        if (v != null) {
            put(out, "vehicleInfo", put(new JsonObject(), "vehicleNo", str(v, "vehicleNo"),
                    "teamAndNum", deptName(str(v, "deptId")) + str(v, "vehicleNum")));
            JsonArray base = out.getAsJsonArray("base");
            store.query("blade-desk/driver", Map.of("vehicleId_equal", str(v, "id")), str(r.user, "tenantId")).forEach(base::add);
            JsonObject driver = store.byId(Accounts.USERS, str(v, "driverId"));
            if (base.isEmpty() && driver != null) {
                base.add(put(new JsonObject(), "id", str(driver, "id"), "name", str(driver, "realName"), "phone", str(driver, "phone")));
            }
        }
        return out;
    }

    /** What a record costs in a section: of a parts form, its blocks' partsAmount in that category, else all of it in its own. */
    private static double costIn(JsonObject row, String section) {
        List<JsonObject> parts = blocks(row, "partsUseDetails");
        return parts.isEmpty() ? (str(row, "category").equals(section) ? cost(row) : 0)
                : parts.stream().filter(x -> str(x, "category").equals(section)).mapToDouble(x -> num(x, "partsAmount")).sum();
    }

    /** Whether the caller drives the vehicle (its driverId or userId). */
    private static boolean drives(Request r, JsonObject vehicle) {
        return str(vehicle, "driverId").equals(str(r.user, "id")) || str(vehicle, "userId").equals(str(r.user, "id"));
    }

    /**
     * The request of a main page, for a driver (userType "2") who asks for no fleet or vehicle the
     * vehicle they drive (the one the app binds them to), as its answer's vehicleId.
     */
    private Request driver(Request r) {
        if (!str(r.user, "userType").equals("2") || !r.param("deptId").isEmpty() || !r.param("vehicleId").isEmpty()) return r;
        for (JsonObject v : store.query("blade-desk/vehicle", Map.of(), str(r.user, "tenantId"))) {
            if (drives(r, v)) {
                r.params.put("vehicleId", str(v, "id"));
                break;
            }
        }
        return r;
    }

    /** The period the main pages chart: the "date" asked for, else today, this month or this year by "type". */
    private static String period(Request r) {
        String today = LocalDate.now().toString();
        if (!r.param("date").isEmpty()) return r.param("date");
        return r.param("type").equals("year") ? today.substring(0, 4) : r.param("type").equals("month") ? today.substring(0, 7) : today;
    }

    /** The records of the table in the scope asked for (vehicle, user, fleet) dated in the period. */
    private List<JsonObject> records(Request r, String table) {
        return records(r, table, period(r));
    }

    /** The records of the table in the scope asked for (vehicle, user, fleet) dated in [time]. */
    private List<JsonObject> records(Request r, String table, String time) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : stored(r, table)) {
            if (date(row).startsWith(time) && (r.param("deptId").isEmpty() || dept(store, row).equals(r.param("deptId")))) out.add(row);
        }
        return out;
    }

    /**
     * The table's records in the scope (vehicle, user) asked for. A special expense counts once per
     * block of its start form (the "list" blocks' fields over the record's), named after the type
     * of its specialExpenseTypeId when it has no expenseName and dated by its applyDate; a day
     * salary is dated by its salaryDate.
     */
    private List<JsonObject> stored(Request r, String table) {
        List<JsonObject> rows = store.query(table, filters(r), str(r.user, "tenantId")), out = new java.util.ArrayList<>();
        boolean special = table.equals("blade-finance/specialExpense");
        if (!special && !table.equals("blade-salary/salaryday")) return rows;
        for (JsonObject row : rows) {
            for (JsonObject block : blocks(row, "list").isEmpty() ? List.of(new JsonObject()) : blocks(row, "list")) {
                JsonObject x = row.deepCopy();
                block.entrySet().forEach(f -> x.add(f.getKey(), f.getValue()));
                String date = !special ? str(x, "salaryDate") : str(x, "applyDate").isEmpty() ? date(x) : str(x, "applyDate");
                out.add(!special ? put(x, "date", date) : put(x, "date", date, "applyDate", date, "expenseName", str(x, "expenseName").isEmpty()
                        ? str(store.byId("blade-finance/specialExpenseType", str(x, "specialExpenseTypeId")), "name") : str(x, "expenseName")));
            }
        }
        return out;
    }

    /** The blocks of a start form's list row kept on a record under [code], none when it has none. */
    private static List<JsonObject> blocks(JsonObject row, String code) {
        List<JsonObject> out = new java.util.ArrayList<>();
        if (row.get(code) instanceof JsonArray a) a.forEach(e -> { if (e.isJsonObject()) out.add(e.getAsJsonObject()); });
        return out;
    }

    /**
     * A record made through a flow's start form (or its category's save without a flow) keeps the
     * form's field names: once it is stored, the figures the cost pages count are filled in from
     * them where the record has none. Fuel: amount (totalPrice), quantity (num), date (fuelDate),
     * fuelType (fuelName); tyres: amount (the blocks' repairPrice), type "2" (a repair); repairs:
     * amount (repairPrice and the parts blocks' partsAmount), date (repairDate), category (the name of
     * the repair item's class, the last of its repairClassification ids "kind|class"); parts: amount
     * (the blocks' partsAmount) and each block's category (the top class of its itemId's parts
     * class); other costs: amount (spending), date (spendingDate), typeName (the name of its
     * spendingType); salaries: amount (realSalary), salaryDate (salaryMonth), userId, userName
     * and deptId (its starter's). A form its starter edited and sent again has them worked out anew.
     */
    private static void fromForm(Backend b, String table, JsonObject row, boolean again) {
        Object[] pairs = switch (table) {
            case "blade-parts/vehiclefuelcharging" -> new Object[]{"amount", formSum(row, "totalPrice"), "quantity", formSum(row, "num"),
                    "date", str(row, "fuelDate"), "fuelType", str(row, "fuelName"), "fuelTypeName", b.dictionaryValue("fuel_type", str(row, "fuelName"))};
            case "blade-parts/tirerepairflow" -> new Object[]{"amount", formSum(row, "tireRepairDetails.repairPrice"),
                    "type", row.has("tireRepairDetails") ? "2" : ""};
            case "blade-parts/repairflow" -> new Object[]{"amount", formSum(row, "repairPrice", "repairDetails.partsAmount"), "date", str(row, "repairDate"),
                    "category", str(b.store.byId("blade-parts/repairposition", str(row, "repairClassification").replaceAll(".*\\|", "")), "name")};
            case "blade-parts/partsuseflow" -> {
                for (JsonObject x : blocks(row, "partsUseDetails")) {
                    JsonObject c = b.store.byId("blade-parts/partsclassification", str(x, "itemId"));
                    while (b.store.byId("blade-parts/partsclassification", str(c, "parentId")) != null) c = b.store.byId("blade-parts/partsclassification", str(c, "parentId"));
                    put(x, "category", str(c, "classificationName"));
                }
                yield new Object[]{"amount", formSum(row, "partsUseDetails.partsAmount")};
            }
            case "blade-finance/othercost" -> new Object[]{"amount", formSum(row, "spending"), "date", str(row, "spendingDate"),
                    "typeName", b.dictionaryValue("spendingType", str(row, "spendingType"))};
            case "blade-salary/salaryday" -> new Object[]{"amount", formSum(row, "realSalary"), "salaryDate", str(row, "salaryMonth"),
                    "userId", str(row, "createUser"), "userName", str(row, "createUserName"), "deptId", str(row, "createDept")};
            default -> new Object[0];
        };
        for (int i = 0; i < pairs.length; i += 2) {
            if ((again || !row.has((String) pairs[i])) && !pairs[i + 1].toString().isEmpty()) put(row, pairs[i], pairs[i + 1]);
        }
    }

    /** The sum of the form's fields on a record ("list.field": the field over the list's blocks), "" when it has none of them. */
    private static String formSum(JsonObject row, String... fields) {
        double sum = 0;
        boolean any = false;
        for (String f : fields) {
            String[] at = f.split("\\.");
            any |= row.has(at[0]);
            sum += at.length == 1 ? num(row, f) : blocks(row, at[0]).stream().mapToDouble(x -> num(x, at[1])).sum();
        }
        return any ? text(sum) : "";
    }

    /**
     * The bars of a main page chart: one per vehicle when a fleet or a vehicle is asked for, else one
     * per fleet, each with id, name, deptId, vehicleId (the ids its drill-down opens) and the
     * figures, starting at 0 and summed by [sum] over the records.
     */
    private List<JsonObject> bars(Request r, List<JsonObject> rows, String[] figures,
                                  java.util.function.BiConsumer<JsonObject, JsonObject> sum) {
        Map<String, JsonObject> bars = new java.util.LinkedHashMap<>();
        boolean vehicles = !r.param("deptId").isEmpty() || !r.param("vehicleId").isEmpty();
        for (JsonObject row : rows) {
            String dept = dept(store, row), vehicle = str(row, "vehicleId");
            JsonObject bar = bars.computeIfAbsent(vehicles ? vehicle : dept, id -> {
                JsonObject v = store.byId("blade-desk/vehicle", vehicle);
                String name = !vehicles ? deptName(dept) : !str(row, "vehicleNo").isEmpty() ? str(row, "vehicleNo")
                        : v == null ? vehicle : str(v, "vehicleNo");
                JsonObject o = put(new JsonObject(), "id", id, "name", name, "deptId", dept, "vehicleId", vehicles ? vehicle : "");
                for (String f : figures) o.addProperty(f, 0);
                return o;
            });
            sum.accept(bar, row);
        }
        return new java.util.ArrayList<>(bars.values());
    }

    /** The records per time slot of the period: per month in a year, else per day. */
    private static Map<String, List<JsonObject>> slots(Request r, List<JsonObject> rows) {
        Map<String, List<JsonObject>> out = new java.util.TreeMap<>();
        int length = period(r).length() == 4 ? 7 : 10;
        for (JsonObject row : rows) {
            String date = date(row);
            if (date.length() >= length) out.computeIfAbsent(date.substring(0, length), k -> new java.util.ArrayList<>()).add(row);
        }
        return out;
    }

    private String deptName(String id) {
        JsonObject d = store.byId("blade-system/dept", id);
        return d == null ? id : str(d, "deptName");
    }

    /** The date of a record: its "date", else its createTime. */
    private static String date(JsonObject row) {
        return str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
    }

    /** A figure of a record, 0 when it has none. */
    private static double num(JsonObject row, String field) {
        return Store.number(str(row, field));
    }

    /** What a record costs: its "amount" (reimbursed) and "useAmount" (taken from the store). */
    private static double cost(JsonObject row) {
        return num(row, "amount") + num(row, "useAmount");
    }

    private static double sum(List<JsonObject> rows, String field) {
        return rows.stream().mapToDouble(row -> num(row, field)).sum();
    }

    private static void add(JsonObject o, String field, double v) {
        o.addProperty(field, o.get(field).getAsDouble() + v);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The cost tables that net income takes off, with the IncomeStatData column of each. */
    private static final String[][] COSTS = {{"blade-parts/vehiclefuelcharging", "fuel"},
            {"blade-parts/tirerepairflow", "tyre"}, {"blade-parts/partsuseflow", "partsType"},
            {"blade-parts/repairflow", "repair"}, {"blade-finance/othercost", "other"},
            {"blade-finance/specialExpense", "special"}, {"blade-salary/salaryday", "salary"}};

    /** The names the income charts give the costs of COSTS, in its order. */
    private static final String[] COST_NAMES = {"燃料", "轮胎", "配件", "维修", "其他", "专项", "薪酬"};

    /**
     * GET /blade-finance/income/incomeStatsIndex?type=&date=&deptId=&vehicleId=: net income (the
     * income records less the costs) today, this month and this year, as text, and of the period
     * (date, else type): incomeAnalysis (收入 and each cost, as a negative amount), incomeDetail
     * (income, how many income records, pay, profitIncome) and, for a vehicle,
     * vehicleExpenseIncom (毛收入, each cost, 纯收入), else VehicleIncom (per bar: income, pay,
     * profitIncome).
     */
    private JsonObject income(Request r) {
        double[] sums = sums(r, "blade-finance/income");
        for (String[] cost : COSTS) {
            double[] c = sums(r, cost[0]);
            for (int i = 0; i < 3; i++) sums[i] -= c[i];
        }
        List<JsonObject> incomes = records(r, "blade-finance/income");
        double income = sum(incomes, "amount"), pay = 0;
        JsonArray analysis = new JsonArray(), expenses = new JsonArray();
        analysis.add(put(new JsonObject(), "expenseType", "income", "expenseTypeName", "收入", "amount", income));
        expenses.add(put(new JsonObject(), "expenseType", "income", "expenseTypeName", "毛收入", "amount", income));
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonObject row : incomes) all.add(put(new JsonObject(), "vehicleId", str(row, "vehicleId"),
                "vehicleNo", str(row, "vehicleNo"), "deptId", dept(store, row), "income", num(row, "amount"), "pay", 0));
        for (int i = 0; i < COSTS.length; i++) {
            List<JsonObject> rows = records(r, COSTS[i][0]);
            double c = rows.stream().mapToDouble(CostRoutes::cost).sum();
            pay += c;
            analysis.add(put(new JsonObject(), "expenseType", COSTS[i][1], "expenseTypeName", COST_NAMES[i], "amount", c == 0 ? 0 : -c));
            expenses.add(put(new JsonObject(), "expenseType", COSTS[i][1], "expenseTypeName", COST_NAMES[i], "amount", c));
            for (JsonObject row : rows) all.add(put(new JsonObject(), "vehicleId", str(row, "vehicleId"),
                    "vehicleNo", str(row, "vehicleNo"), "deptId", dept(store, row), "income", 0, "pay", cost(row)));
        }
        expenses.add(put(new JsonObject(), "expenseType", "profit", "expenseTypeName", "纯收入", "amount", income - pay));
        JsonArray vehicles = array(bars(r, all, new String[]{"income", "pay", "profitIncome"}, (o, row) -> {
            add(o, "income", num(row, "income"));
            add(o, "pay", num(row, "pay"));
            o.addProperty("profitIncome", o.get("income").getAsDouble() - o.get("pay").getAsDouble());
        }));
        boolean vehicle = !r.param("vehicleId").isEmpty();
        return put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), "type", r.param("type"), "dayAmount", text(sums[0]),
                "monthAmount", text(sums[1]), "yearAmount", text(sums[2]), "incomeAnalysis", analysis,
                "incomeDetail", array(List.of(put(new JsonObject(), "income", text(income), "num", String.valueOf(incomes.size()),
                        "pay", pay, "profitIncome", text(income - pay)))),
                "vehicleExpenseIncom", vehicle ? expenses : null, "VehicleIncom", vehicle ? null : vehicles);
    }

    /**
     * GET /blade-finance/V1/income/incomeAppStats?date=&deptId=&vehicleId=: per fleet (no ids),
     * vehicle (a deptId) or day (a vehicleId) of the period, the income, each cost and what is
     * left (profitIncome).
     */
    private JsonObject incomeStats(Request r) {
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        tally(r, "blade-finance/income", "income", r.param("date"), rows);
        for (String[] cost : COSTS) tally(r, cost[0], cost[1], r.param("date"), rows);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.values()) {
            double left = row.get("income").getAsDouble();
            for (String[] cost : COSTS) left -= row.get(cost[1]).getAsDouble();
            out.add(put(row, "profitIncome", left, "amount", left));
        }
        return put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), "resultVehicleIncom", out);
    }

    /** Adds the "amount" (and "useAmount") of the table's records of the period to the column of their row. */
    private void tally(Request r, String table, String column, String time, Map<String, JsonObject> rows) {
        for (JsonObject row : stored(r, table)) {
            String[] key = rowOf(r, row, time);
            if (key == null) continue;
            String id = key[0], name = key[1];
            JsonObject out = rows.computeIfAbsent(id, k -> {
                JsonObject o = put(new JsonObject(), "id", k, "name", name, "createTime", "", "userId", "",
                        "income", 0, "fule", 0, "pay", 0, "special", 0, "salary", 0);
                for (String[] cost : COSTS) o.addProperty(cost[1], 0);
                return o;
            });
            for (String field : List.of("amount", "useAmount")) {
                try {
                    out.addProperty(column, out.get(column).getAsDouble() + Double.parseDouble(str(row, field)));
                } catch (NumberFormatException e) {
                    // no such figure on this record
                }
            }
        }
    }

    /** Sums of "amount" and "useAmount" (parts taken from the store) for today, this month and this year. */
    private double[] sums(Request r, String table) {
        String today = LocalDate.now().toString();
        double[] sums = new double[3];
        for (JsonObject row : stored(r, table)) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            if (!r.param("deptId").isEmpty() && !dept(store, row).equals(r.param("deptId"))) continue;
            double amount = 0;
            for (String field : List.of("amount", "useAmount")) {
                try {
                    amount += Double.parseDouble(str(row, field));
                } catch (NumberFormatException e) {
                    // no such figure on this record
                }
            }
            if (date.startsWith(today)) sums[0] += amount;
            if (date.startsWith(today.substring(0, 7))) sums[1] += amount;
            if (date.startsWith(today.substring(0, 4))) sums[2] += amount;
        }
        return sums;
    }

    /**
     * GET /blade-stock/inventory/getAppMainPage?time=yyyy[-MM[-dd]]: per first-level class of the
     * stock records (blade-stock/stockrecord: classificationId, quantity, totalPrice, flag "1"
     * stocked in / "4" returned in / "2", "3" taken out), the rows QC (before the period), DQRK (in
     * during it), DQCK (out during it), DQKC (in less out during it) and QM (at its end).
     */
    private JsonArray stock(Request r) {
        String time = r.param("time");
        Map<String, double[]> byClass = new java.util.LinkedHashMap<>(); // qty, price per kind
        for (JsonObject row : store.query("blade-stock/stockrecord", Map.of(), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            String flag = str(row, "flag");
            int sign = flag.equals("1") || flag.equals("4") ? 1 : flag.equals("2") || flag.equals("3") ? -1 : 0;
            if (sign == 0 || (!time.isEmpty() && date.compareTo(time) > 0 && !date.startsWith(time))) continue;
            double qty, price;
            try {
                qty = Double.parseDouble(str(row, "quantity"));
                price = Double.parseDouble(str(row, "totalPrice"));
            } catch (NumberFormatException e) {
                continue;
            }
            double[] k = byClass.computeIfAbsent(str(row, "classificationId"), x -> new double[8]);
            int at = !time.isEmpty() && !date.startsWith(time) ? 0 : sign > 0 ? 2 : 4; // QC, DQRK, DQCK
            k[at] += sign * qty;
            k[at + 1] += sign * price;
        }
        JsonArray out = new JsonArray();
        byClass.forEach((cls, k) -> {
            double[][] rows = {{k[0], k[1]}, {k[2], k[3]}, {-k[4], -k[5]}, {k[2] + k[4], k[3] + k[5]},
                    {k[0] + k[2] + k[4], k[1] + k[3] + k[5]}};
            String[] kinds = {"QC", "DQRK", "DQCK", "DQKC", "QM"};
            String[] names = {"期初", "本期入库", "本期出库", "本期库存", "期末"};
            for (int i = 0; i < kinds.length; i++) {
                out.add(put(new JsonObject(), "classificationId", cls, "kind", kinds[i], "kindName", names[i],
                        "quantity", (long) rows[i][0], "totalPrice", rows[i][1], "type", cls, "typeName", ""));
            }
        });
        return out;
    }

    /**
     * GET /blade-desk/vehicle/select/search?name=&deptId=&carTypes=: the tenant's vehicles
     * (blade-desk/vehicle) whose vehicleNo or vehicleNum holds the name, of the fleet and the
     * vehicleTypes (comma-separated) asked for, each with vehicleId, its fleet's deptName and sort
     * (deptSort) and its trailer (trailerId, trailerNo) as ohterVehicleId, ohterVehicleNo; deptId ""
     * for a vehicle stored with no fleet (the picker groups by it as a non-null string).
     */
    private JsonArray vehicles(Request r) {
        JsonArray out = new JsonArray();
        List<String> types = List.of(r.param("carTypes").split(","));
        for (JsonObject v : store.query("blade-desk/vehicle", Map.of("deptId_equal", r.param("deptId")), str(r.user, "tenantId"))) {
            if (!str(v, "vehicleNo").contains(r.param("name")) && !str(v, "vehicleNum").contains(r.param("name"))) continue;
            if (!r.param("carTypes").isEmpty() && !types.contains(str(v, "vehicleType"))) continue;
            JsonObject dept = store.byId("blade-system/dept", str(v, "deptId"));
            JsonObject trailer = store.byId("blade-desk/vehicle", str(v, "trailerId"));
            out.add(put(v.deepCopy(), "vehicleId", str(v, "id"), "deptId", str(v, "deptId"), "deptName", dept == null ? str(v, "deptName") : str(dept, "deptName"),
                    "deptSort", dept == null ? null : dept.get("sort"), "ohterVehicleId", str(v, "trailerId").isEmpty() ? null : str(v, "trailerId"),
                    "ohterVehicleNo", trailer == null ? (str(v, "trailerNo").isEmpty() ? null : str(v, "trailerNo")) : str(trailer, "vehicleNo")));
        }
        return out;
    }

    /**
     * GET /blade-stock/stock/getStockTireInfo?exchange=&current=&size=: a page of the tyres in stock
     * (blade-stock/stock rows with a tireName and a "num" left above 0) of the exchange type asked
     * for.
     */
    private JsonObject stockTyres(Request r) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject s : store.query("blade-stock/stock", Map.of("exchange_equal", r.param("exchange")), str(r.user, "tenantId"))) {
            if (!str(s, "tireName").isEmpty() && num(s, "num") > 0) rows.add(s);
        }
        return Store.page(rows, r.param("current"), r.param("size"));
    }

    /**
     * The detail page of the tyre and repair stats (orderBy=&time=&deptId=&vehicleId=&userId=&
     * repairDept=): the records of the time in the scope (repairDept: entered by that fleet),
     * ordered by who entered them (orderBy user) or their vehicle, each with name and vehicleName
     * (its vehicleNo), businessUser and businessUserName (who entered it) and its details line.
     */
    private JsonObject detailPage(Request r, String table, java.util.function.Function<JsonObject, JsonObject> detail) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : records(r, table, r.param("time"))) {
            if (!r.param("repairDept").isEmpty() && !str(row, "createDept").equals(r.param("repairDept"))) continue;
            JsonArray details = new JsonArray();
            details.add(detail.apply(row));
            rows.add(put(row.deepCopy(), "name", str(row, "vehicleNo"), "vehicleName", str(row, "vehicleNo"),
                    "businessUser", str(row, "createUser"), "businessUserName", str(row, "createUserName"), "details", details));
        }
        rows.sort(java.util.Comparator.comparing(row -> str(row, r.param("orderBy").equals("user") ? "businessUser" : "vehicleId")));
        return Store.page(rows, r.param("current"), r.param("size"));
    }

    /**
     * GET /blade-parts/partsinformation/list?appQueryStr=&current=: a page (20 a page) of the
     * tenant's parts (blade-parts/partsinformation) whose name, code, model, brand or queryWords hold
     * the text.
     */
    private JsonObject parts(Request r) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject p : store.query("blade-parts/partsinformation", Map.of(), str(r.user, "tenantId"))) {
            for (String field : List.of("name", "code", "model", "brand", "queryWords")) {
                if (str(p, field).contains(r.param("appQueryStr"))) {
                    rows.add(p);
                    break;
                }
            }
        }
        return Store.page(rows, r.param("current"), r.param("size").isEmpty() ? "20" : r.param("size"));
    }

    /**
     * The rows of a finance table: per fleet (no ids), per vehicle (a deptId), else per day (per
     * month in a year) of a vehicle, as {id, name, deptId, vehicleId, time} with the records.
     */
    private Map<JsonObject, List<JsonObject>> rowsOf(Request r, List<JsonObject> records, String time) {
        Map<String, JsonObject> keys = new java.util.LinkedHashMap<>();
        Map<JsonObject, List<JsonObject>> out = new java.util.LinkedHashMap<>();
        for (JsonObject row : records) {
            String date = date(row), dept = dept(store, row), vehicle = str(row, "vehicleId");
            String slot = date.substring(0, Math.min(date.length(), time.length() == 4 ? 7 : 10));
            String id = !r.param("vehicleId").isEmpty() ? slot : !r.param("deptId").isEmpty() ? vehicle : dept;
            JsonObject key = keys.computeIfAbsent(id, k -> put(new JsonObject(), "id", k,
                    "name", !r.param("vehicleId").isEmpty() ? slot : !r.param("deptId").isEmpty() ? str(row, "vehicleNo") : deptName(dept),
                    "deptId", dept, "vehicleId", r.param("deptId").isEmpty() && r.param("vehicleId").isEmpty() ? "" : vehicle,
                    "userId", r.param("userId"), "time", !r.param("vehicleId").isEmpty() ? slot : time));
            out.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(row);
        }
        return out;
    }

    /**
     * GET /blade-finance/spending/app/index?time=&deptId=&vehicleId=&userId=&typeData=: the other
     * costs (blade-finance/othercost: amount, typeName) of the time: typeData (per cost type, the
     * types named in typeData first, then those of the records: id, name, money, then 合计) and
     * data (per row: name, ids, time and list, the money per type and the row's total).
     */
    private JsonObject otherCosts(Request r) {
        List<JsonObject> rows = records(r, "blade-finance/othercost", r.param("time"));
        java.util.LinkedHashSet<String> types = new java.util.LinkedHashSet<>();
        for (String t : r.param("typeData").split(",")) if (!t.isBlank()) types.add(t);
        rows.forEach(row -> types.add(str(row, "typeName")));
        types.remove("合计");
        JsonArray typeData = new JsonArray(), data = new JsonArray();
        for (String t : types) {
            typeData.add(put(new JsonObject(), "id", t, "name", t, "money",
                    rows.stream().filter(row -> str(row, "typeName").equals(t)).mapToDouble(CostRoutes::cost).sum()));
        }
        typeData.add(put(new JsonObject(), "id", "合计", "name", "合计", "money", rows.stream().mapToDouble(CostRoutes::cost).sum()));
        rowsOf(r, rows, r.param("time")).forEach((row, in) -> {
            JsonArray list = new JsonArray();
            for (String t : types) {
                list.add(put(new JsonObject(), "typeName", t, "money",
                        text(in.stream().filter(x -> str(x, "typeName").equals(t)).mapToDouble(CostRoutes::cost).sum())));
            }
            list.add(put(new JsonObject(), "typeName", "合计", "money", text(in.stream().mapToDouble(CostRoutes::cost).sum())));
            data.add(put(row, "list", list));
        });
        return put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), "typeData", typeData, "data", data);
    }

    /** The special expenses (blade-finance/specialExpense) of the scope and of the days [when] takes. */
    private List<JsonObject> specialExpenses(Request r, java.util.function.Predicate<String> when) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : stored(r, "blade-finance/specialExpense")) {
            if (when.test(date(row)) && (r.param("deptId").isEmpty() || dept(store, row).equals(r.param("deptId")))) out.add(row);
        }
        return out;
    }

    /**
     * GET /blade-finance/income/pc/specialPcStatsDetail?applyDate=&deptId=&userId=&vehicleId=: the
     * special expenses of that date, each with amount (as text) and applyUserName (who entered it).
     */
    private JsonArray specialDetail(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject row : specialExpenses(r, d -> d.startsWith(r.param("applyDate")))) {
            out.add(put(row, "amount", text(cost(row)), "applyUserName", str(row, "createUserName")));
        }
        return out;
    }

    /**
     * GET /blade-finance/V2/income/pc/incomeSpecialFundsStats?startTime=&endTime=&deptId=&
     * vehicleId=&userId=: the special expenses dated from startTime to endTime: type (per
     * expenseName: amount, incomeSubType, incomeSubTypeName) and list (per row: id, name and, under
     * each expense name less 费 as the screen's columns name it, its amount).
     */
    private JsonObject specialStats(Request r) {
        String start = r.param("startTime"), end = r.param("endTime");
        List<JsonObject> rows = specialExpenses(r, d -> d.compareTo(start) >= 0 && d.substring(0, Math.min(d.length(), end.length())).compareTo(end) <= 0);
        Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject t = types.computeIfAbsent(str(row, "expenseName"), k -> put(new JsonObject(), "expenseName", k, "amount", 0,
                    "incomeSubType", str(row, "incomeSubType"), "incomeSubTypeName", str(row, "incomeSubTypeName"),
                    "sort", String.valueOf(types.size() + 1)));
            add(t, "amount", cost(row));
        }
        JsonArray list = new JsonArray();
        String span = start.equals(end) ? start : start.length() >= 7 && end.startsWith(start.substring(0, 7))
                ? start.substring(0, 7) : start.substring(0, Math.min(start.length(), 4));
        rowsOf(r, rows, span).forEach((row, in) -> {
            JsonObject line = put(new JsonObject(), "id", str(row, "id"), "name", str(row, "name"));
            for (JsonObject x : in) {
                String column = str(x, "expenseName").replace("费", "");
                line.addProperty(column, (line.has(column) ? line.get(column).getAsDouble() : 0) + cost(x));
            }
            list.add(line);
        });
        return put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "type", array(new java.util.ArrayList<>(types.values())), "list", list);
    }

    /**
     * GET /blade-stock/procurement/statisticsApp?time=: the stock-ins (flag "1") of the period, and
     * per store class (partsType, else classificationCode) in the app's order their num and amount.
     */
    private JsonObject stockedIn(Request r) {
        long times = 0;
        double num = 0, amount = 0;
        Map<String, double[]> byClass = new java.util.HashMap<>();
        for (JsonObject row : store.query("blade-stock/stockrecord", Map.of("flag_equal", "1"), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            if (!date.startsWith(r.param("time"))) continue;
            try {
                num += Double.parseDouble(str(row, "quantity"));
                amount += Double.parseDouble(str(row, "totalPrice"));
                times++;
                double[] in = byClass.computeIfAbsent(str(row, "partsType").isEmpty() ? str(row, "classificationCode")
                        : str(row, "partsType"), k -> new double[2]);
                in[0] += Double.parseDouble(str(row, "quantity"));
                in[1] += Double.parseDouble(str(row, "totalPrice"));
            } catch (NumberFormatException e) {
                // a record without figures is not counted
            }
        }
        JsonArray classes = new JsonArray();
        for (String[] c : StatsRoutes.CLASSES) {
            double[] in = byClass.getOrDefault(c[0], new double[2]);
            classes.add(put(new JsonObject(), "classificationName", c[1], "num", text(in[0]), "amount", text(in[1])));
        }
        return put(new JsonObject(), "times", String.valueOf(times), "num", text(num), "amount", text(amount),
                "classifications", classes);
    }

    /**
     * GET /blade-parts/partsuseflow/appStatTable?time=&deptId=&vehicleId=&userId=: the parts
     * records of the period, one row per fleet (no ids), per vehicle (a deptId) or per day (a
     * vehicleId): yName, amount and num (reimbursed: the records' "amount", how many), useAmount
     * and useNum (taken from the store: the records' "useAmount", how many).
     */
    private JsonArray partsTable(Request r) {
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonObject row : store.query("blade-parts/partsuseflow", filters(r), str(r.user, "tenantId"))) {
            String[] key = rowOf(r, row, r.param("time"));
            if (key == null) continue;
            String id = key[0], name = key[1];
            JsonObject out = rows.computeIfAbsent(id, k -> put(new JsonObject(), "yId", k, "yNo", k, "yName", name,
                    "amount", 0, "num", 0, "useAmount", 0, "useNum", 0));
            add(out, "amount", "num", str(row, "amount"));
            add(out, "useAmount", "useNum", str(row, "useAmount"));
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /** Adds a figure given as text to the sum field and counts it, when it is a number. */
    private static void add(JsonObject o, String sum, String count, String value) {
        try {
            double v = Double.parseDouble(value);
            o.addProperty(sum, o.get(sum).getAsDouble() + v);
            o.addProperty(count, o.get(count).getAsDouble() + 1);
        } catch (NumberFormatException e) {
            // no such figure on this record
        }
    }

    /** GET /blade-parts/fuelstatway/detail: the tenant's fuel stats rule, rule 0 until it is set. */
    private JsonObject fuelStatWay(Request r) {
        List<JsonObject> rows = store.query("blade-parts/fuelstatway", Map.of(), str(r.user, "tenantId"));
        return rows.isEmpty() ? store.save("blade-parts/fuelstatway", put(new JsonObject(), "rule", 0), r.user) : rows.get(0);
    }

    /** The vehicle and user asked for, as filters that leave out records without them. */
    private static Map<String, String> filters(Request r) {
        return Map.of("vehicleId_equal", r.param("vehicleId"), "userId_equal", r.param("userId"));
    }

    /** The fleet of a record: its deptId, else its vehicle's, else the fleet of the user who entered it. */
    static String dept(Store store, JsonObject row) {
        String fleet = str(store.byId("blade-desk/vehicle", str(row, "vehicleId")), "deptId");
        return !str(row, "deptId").isEmpty() ? str(row, "deptId") : !fleet.isEmpty() ? fleet : str(row, "createDept");
    }

    /**
     * The row of a table a record of the period goes to, as {id, name}: its day when a vehicle is
     * asked for, its vehicle when a fleet is, else its fleet; null when it is outside the period
     * or the fleet asked for.
     */
    private String[] rowOf(Request r, JsonObject row, String time) {
        String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
        String dept = dept(store, row);
        if (!date.startsWith(time) || (!r.param("deptId").isEmpty() && !dept.equals(r.param("deptId")))) return null;
        if (!r.param("vehicleId").isEmpty()) {
            String day = date.length() >= 10 ? date.substring(0, 10) : date;
            return new String[]{day, day};
        }
        if (!r.param("deptId").isEmpty()) return new String[]{str(row, "vehicleId"), str(row, "vehicleNo")};
        JsonObject d = store.byId("blade-system/dept", dept);
        return new String[]{dept, d == null ? dept : str(d, "deptName")};
    }
}
