package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the cost summaries of
 * the home tiles fuel, tyre, repair, parts and income. Each sums the "amount" (and "useAmount") of
 * the stored records of its table (created today, this month, this year by the record's "date",
 * else its createTime), kept to the deptId / vehicleId / userId asked for; net income takes the
 * costs off the income records. Also the parts table, the income table, the stock summary of
 * the parts store from its movement records, and the tenant's fuel stats rule.
 */
final class CostRoutes {
    private final Store store;

    private CostRoutes(Store store) {
        this.store = store;
    }

    static void register(Backend b) {
        CostRoutes c = new CostRoutes(b.store);
        b.route("/blade-parts/vehiclefuelcharging/appMainPage", r -> Reply.ok(c.amounts(r, "blade-parts/vehiclefuelcharging",
                "dayAmount", "monthAmount", "yearAmount", "fuelStats", 0, "hundredKm", 0, "stat", new JsonArray(),
                "timeDetail", new JsonArray(), "statisticalByFuelType", new JsonArray())));
        b.route("/blade-parts/tirerepairflow/appMainPageNew", r -> Reply.ok(c.amounts(r, "blade-parts/tirerepairflow",
                "dayAmount", "monthAmount", "yearAmount", "type", r.param("type"), "amountWithTime", new JsonArray(),
                "amountWithType", new JsonArray(), "amountWithTypeAndDV", new JsonArray(), "tireArchive", new JsonArray())));
        b.route("/blade-parts/repairflow/appMainPage", r -> Reply.ok(c.amounts(r, "blade-parts/repairflow",
                "totalDay", "totalMonth", "totalYear", "type", r.param("type"), "detailStat", new JsonArray(),
                "sectionStat", new JsonArray(), "base", new JsonArray())));
        b.route("/blade-parts/partsuseflow/appMainPage", r -> Reply.ok(c.amounts(r, "blade-parts/partsuseflow",
                "totalDay", "totalMonth", "totalYear", "classifyStat", new JsonArray(), "sectionStat", new JsonArray(),
                "detailStat", new JsonArray(), "base", new JsonArray())));
        b.route("/blade-finance/income/incomeStatsIndex", r -> Reply.ok(c.income(r)));
        b.route("/blade-parts/partsuseflow/appStatTable", r -> Reply.ok(c.partsTable(r)));
        b.route("/blade-finance/V1/income/incomeAppStats", r -> Reply.ok(c.incomeStats(r)));
        b.route("/blade-stock/inventory/getAppMainPage", r -> Reply.ok(c.stock(r)));
        b.route("/blade-parts/fuelstatway/detail", r -> Reply.ok(c.fuelStatWay(r)));
        b.route("/blade-stock/procurement/statisticsApp", r -> Reply.ok(c.stockedIn(r)));
    }

    /** The three sums of the table, plus the ids asked for and the given extra fields. */
    private JsonObject amounts(Request r, String table, String day, String month, String year, Object... extra) {
        double[] sums = sums(r, table);
        JsonObject o = put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), day, sums[0], month, sums[1], year, sums[2]);
        return put(o, extra);
    }

    /** The cost tables that net income takes off, with the IncomeStatData column of each. */
    private static final String[][] COSTS = {{"blade-parts/vehiclefuelcharging", "fuel"},
            {"blade-parts/tirerepairflow", "tyre"}, {"blade-parts/partsuseflow", "partsType"},
            {"blade-parts/repairflow", "repair"}, {"blade-finance/othercost", "other"}};

    /** Net income (the income records less the costs), as text, as IncomeHomeData has it. */
    private JsonObject income(Request r) {
        double[] sums = sums(r, "blade-finance/income");
        for (String[] cost : COSTS) {
            double[] c = sums(r, cost[0]);
            for (int i = 0; i < 3; i++) sums[i] -= c[i];
        }
        return put(new JsonObject(), "deptId", r.param("deptId"), "vehicleId", r.param("vehicleId"),
                "userId", r.param("userId"), "type", r.param("type"), "dayAmount", text(sums[0]),
                "monthAmount", text(sums[1]), "yearAmount", text(sums[2]), "incomeAnalysis", new JsonArray(),
                "incomeDetail", new JsonArray(), "vehicleExpenseIncom", new JsonArray());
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
        for (JsonObject row : store.query(table, filters(r), str(r.user, "tenantId"))) {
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
        for (JsonObject row : store.query(table, filters(r), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            if (!r.param("deptId").isEmpty() && !dept(row).equals(r.param("deptId"))) continue;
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

    /** GET /blade-stock/procurement/statisticsApp?time=: the stock-ins (flag "1") of the period. */
    private JsonObject stockedIn(Request r) {
        long times = 0;
        double num = 0, amount = 0;
        for (JsonObject row : store.query("blade-stock/stockrecord", Map.of("flag_equal", "1"), str(r.user, "tenantId"))) {
            String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
            if (!date.startsWith(r.param("time"))) continue;
            try {
                num += Double.parseDouble(str(row, "quantity"));
                amount += Double.parseDouble(str(row, "totalPrice"));
                times++;
            } catch (NumberFormatException e) {
                // a record without figures is not counted
            }
        }
        return put(new JsonObject(), "times", String.valueOf(times), "num", text(num), "amount", text(amount),
                "classifications", new JsonArray());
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

    /** The fleet of a record: its deptId, else the fleet of the user who entered it. */
    private static String dept(JsonObject row) {
        return str(row, "deptId").isEmpty() ? str(row, "createDept") : str(row, "deptId");
    }

    /**
     * The row of a table a record of the period goes to, as {id, name}: its day when a vehicle is
     * asked for, its vehicle when a fleet is, else its fleet; null when it is outside the period
     * or the fleet asked for.
     */
    private String[] rowOf(Request r, JsonObject row, String time) {
        String date = str(row, "date").isEmpty() ? str(row, "createTime") : str(row, "date");
        String dept = dept(row);
        if (!date.startsWith(time) || (!r.param("deptId").isEmpty() && !dept.equals(r.param("deptId")))) return null;
        if (!r.param("vehicleId").isEmpty()) {
            String day = date.length() >= 10 ? date.substring(0, 10) : date;
            return new String[]{day, day};
        }
        if (!r.param("deptId").isEmpty()) return new String[]{str(row, "vehicleId"), str(row, "vehicleNo")};
        JsonObject d = store.byId("blade-system/dept", dept);
        return new String[]{dept, d == null ? dept : str(d, "deptName")};
    }

    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
