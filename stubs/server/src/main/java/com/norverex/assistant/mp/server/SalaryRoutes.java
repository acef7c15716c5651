package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the salary statistics
 * (workbench/salary), computed from the stored day salaries of "blade-salary/salaryday": each
 * with "salaryDate" (yyyy-MM-dd), "amount", "userId", "userName", "deptId" and "driverType"
 * (0 regular, 1 stand-in, 2 other).
 */
final class SalaryRoutes {
    private static final String DAYS = "blade-salary/salaryday";

    private SalaryRoutes() {
    }

    static void register(Backend b) {
        // appStat?time=yyyy[-MM[-dd]]&deptId=&vehicleId=: today's, this month's and this year's
        // totals, and per person the total of the period "time".
        b.route("/blade-salary/salaryday/appStat", r -> {
            Map<String, String> filters = new LinkedHashMap<>();
            filters.put("deptId", r.param("deptId"));
            filters.put("vehicleId", r.param("vehicleId"));
            String today = LocalDate.now().toString();
            String time = r.param("time");
            double[] byType = new double[3];
            Map<String, JsonObject> people = new LinkedHashMap<>();
            JsonObject day = total(), month = total(), year = total();
            for (JsonObject s : b.store.query(DAYS, filters, str(r.user, "tenantId"))) {
                String date = str(s, "salaryDate");
                double amount = number(str(s, "amount"));
                if (date.equals(today)) add(day, amount);
                if (date.startsWith(today.substring(0, 7))) add(month, amount);
                if (date.startsWith(today.substring(0, 4))) add(year, amount);
                if (!date.startsWith(time)) continue;
                int type = (int) number(str(s, "driverType"));
                byType[type >= 0 && type < 3 ? type : 2] += amount;
                JsonObject p = people.computeIfAbsent(str(s, "userId"), id -> put(new JsonObject(), "id", id,
                        "name", str(s, "userName"), "type", "user", "driver_type", str(s, "driverType"),
                        "amount", 0.0, "num0", 0, "num1", 0));
                put(p, "amount", p.get("amount").getAsDouble() + amount, "num0", p.get("num0").getAsInt() + 1);
            }
            JsonArray detail = new JsonArray();
            people.values().forEach(detail::add);
            return Reply.ok(put(new JsonObject(), "today", day, "month", month, "year", year, "detail", detail,
                    "deptId", r.param("deptId"), "salaryGroup", new JsonArray(),
                    "driveType", put(new JsonObject(), "amount0", byType[0], "amount1", byType[1], "amount2", byType[2])));
        });
    }

    private static JsonObject total() {
        return put(new JsonObject(), "amount", 0.0, "num", 0);
    }

    private static void add(JsonObject total, double amount) {
        put(total, "amount", total.get("amount").getAsDouble() + amount, "num", total.get("num").getAsInt() + 1);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
