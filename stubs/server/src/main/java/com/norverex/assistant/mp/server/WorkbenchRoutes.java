package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend: the workbench screens' answers whose shape the generic table
 * does not give (a page where the action is named "list", the cost type tree, the violation
 * notices with their summary line), all from the stored records.
 */
final class WorkbenchRoutes {
    private WorkbenchRoutes() { }

    static void register(Backend b) {
        // Lists the app reads as a page (records, total, ...).
        for (String path : List.of("/blade-desk/maintenance/list")) {
            String resource = path.substring(1, path.lastIndexOf('/'));
            String table = resource.endsWith("/app") ? resource.substring(0, resource.length() - 4) : resource;
            b.route(path, r -> Reply.ok(Store.page(rows(b, table, r), r.param("current"), r.param("size"))));
        }
        // Cost types: the first level, each with its second level (pid = its id) under "child".
        b.route("/blade-finance/spendingType/otherListNoPage", r -> {
            List<JsonObject> all = rows(b, "blade-finance/spendingType", r);
            JsonArray out = new JsonArray();
            for (JsonObject t : all) {
                if (!str(t, "pid").isEmpty() && !str(t, "pid").equals("0")) continue;
                JsonObject one = t.deepCopy();
                JsonArray child = new JsonArray();
                all.stream().filter(c -> str(c, "pid").equals(str(t, "id"))).forEach(c -> child.add(c.deepCopy()));
                one.add("child", child);
                out.add(one);
            }
            return Reply.ok(out);
        });
        // Violation notices: the stored violations and a line counting them and their vehicles.
        b.route("/blade-desk/violationonline/list", r -> {
            List<JsonObject> all = rows(b, "blade-desk/violationonline", r);
            JsonArray list = new JsonArray();
            all.forEach(list::add);
            long vehicles = all.stream().map(v -> str(v, "vehicleId")).distinct().count();
            return Reply.ok(put(new JsonObject(), "list", list,
                    "detailMsg", "共" + vehicles + "辆车有" + all.size() + "条违章通知"));
        });
        // A driver's three lists at once (drivers, licences, qualification certificates), and a
        // vehicle's four (vehicles, driving, service and other permits): each a page, with counts.
        b.route("/blade-desk/driver/selectDriverPage", r -> Reply.ok(lists(b, r, new String[][] {
                {"driver", "blade-desk/driver", "total"}, {"driverLicense", "blade-desk/driverlicense", "licenseCount"},
                {"qualificationCertificate", "blade-desk/qualificationcertificate", "qualificationCount"}})));
        b.route("/blade-desk/vehicle/selectVehiclePages", r -> Reply.ok(lists(b, r, new String[][] {
                {"vehicle", "blade-desk/vehicle", "total"}, {"driverPermit", "blade-desk/driverpermit", "driverPermit"},
                {"servicePermit", "blade-desk/servicepermit", "servicePermit"},
                {"otherPermit", "blade-desk/otherpermit", "otherPermit"}})));
        // The administrator's vehicles by department: each department's vehicles and permits
        // (vehicleSource and name filter the vehicles) and its counts by source (自有, 股份, 合作).
        b.route("/blade-desk/vehicle/v1/managerSelectVehiclePages", r -> {
            String tenant = str(r.user, "tenantId");
            JsonArray list = new JsonArray();
            for (JsonObject d : b.store.query("blade-system/dept", Map.of(), tenant)) {
                Map<String, String> inDept = Map.of("deptId", str(d, "id"));
                List<JsonObject> all = b.store.query("blade-desk/vehicle", inDept, tenant);
                List<JsonObject> shown = b.store.query("blade-desk/vehicle", Map.of("deptId", str(d, "id"),
                        "vehicleSource", r.param("vehicleSource"), "vehicleNo_like", r.param("name")), tenant);
                JsonObject one = put(new JsonObject(), "deptId", str(d, "id"), "deptName", str(d, "deptName"),
                        "deptSort", Store.parse(str(d, "sort"), 0),
                        "ownQty", all.stream().filter(v -> str(v, "vehicleSource").equals("自有")).count(),
                        "sharesQty", all.stream().filter(v -> str(v, "vehicleSource").equals("股份")).count(),
                        "cooperationQty", all.stream().filter(v -> str(v, "vehicleSource").equals("合作")).count());
                JsonArray vehicles = new JsonArray();
                shown.forEach(vehicles::add);
                one.add("vehicle", vehicles);
                for (String[] permit : new String[][] {{"driverPermit", "blade-desk/driverpermit"},
                        {"servicePermit", "blade-desk/servicepermit"}, {"otherPermit", "blade-desk/otherpermit"}}) {
                    JsonArray rows = new JsonArray();
                    b.store.query(permit[1], inDept, tenant).forEach(rows::add);
                    one.add(permit[0], rows);
                }
                list.add(one);
            }
            return Reply.ok(put(new JsonObject(), "list", list));
        });
        // Base salaries by department: each person of the department with their stored salary
        // (id "-1" while none is stored), the number of people and the department's total.
        b.route("/blade-salary/salaryitem/list", r -> {
            String tenant = str(r.user, "tenantId");
            List<JsonObject> salaries = b.store.query("blade-salary/salaryitem", Map.of(), tenant);
            JsonArray out = new JsonArray();
            for (JsonObject d : b.store.query("blade-system/dept", Map.of(), tenant)) {
                JsonArray people = new JsonArray();
                double amount = 0;
                for (JsonObject u : b.store.query(Accounts.USERS, Map.of("deptId", str(d, "id")), tenant)) {
                    JsonObject info = b.accounts.info(u);
                    JsonObject stored = salaries.stream().filter(x -> str(x, "userId").equals(str(u, "id"))).findFirst().orElse(null);
                    double salary = stored == null ? 0 : Double.parseDouble(str(stored, "salary").isEmpty() ? "0" : str(stored, "salary"));
                    amount += salary;
                    people.add(put(new JsonObject(), "id", stored == null ? "-1" : str(stored, "id"), "tenantId", tenant,
                            "userId", str(u, "id"), "userName", str(u, "realName"), "deptId", str(d, "id"),
                            "deptName", str(d, "deptName"), "roleName", str(info, "roleName"), "salary", salary));
                }
                out.add(put(new JsonObject(), "id", str(d, "id"), "name", str(d, "deptName"), "num", people.size(),
                        "amount", amount, "data", people));
            }
            return Reply.ok(out);
        });
        // Drivers of a department (and those under it) counted by kind: regular (0), stand-in (1).
        b.route("/blade-desk/driver/selectNumByDriverType", r -> {
            String tenant = str(r.user, "tenantId");
            Set<String> group = r.param("deptId").isEmpty() ? null
                    : subtree(b.store.query("blade-system/dept", Map.of(), tenant), r.param("deptId"));
            List<JsonObject> drivers = b.store.query("blade-desk/driver", Map.of(), tenant);
            drivers.removeIf(d -> group != null && !group.contains(str(d, "deptId")));
            return Reply.ok(put(new JsonObject(), "all", drivers.size(),
                    "regular", drivers.stream().filter(d -> str(d, "driverType").equals("0")).count(),
                    "top", drivers.stream().filter(d -> str(d, "driverType").equals("1")).count()));
        });
        // A group (the company when no parentId): its teams with their people (marked "dept", as
        // the screens tell teams from people by it), its own people, and the people and vehicles
        // counted over the whole group.
        b.route("/blade-desk/auth/groupInfo", r -> {
            String tenant = str(r.user, "tenantId");
            String id = r.param("parentId");
            List<JsonObject> depts = b.store.query("blade-system/dept", Map.of(), tenant);
            String name = "";
            if (id.isEmpty()) {
                for (JsonObject t : b.store.query("blade-system/tenant", Map.of("tenantId", tenant), null)) name = str(t, "tenantName");
            } else {
                for (JsonObject d : depts) if (str(d, "id").equals(id)) name = str(d, "deptName");
            }
            List<JsonObject> users = b.store.query(Accounts.USERS, Map.of(), tenant);
            List<JsonObject> vehicles = b.store.query("blade-desk/vehicle", Map.of(), tenant);
            Set<String> group = id.isEmpty() ? null : subtree(depts, id);
            JsonArray deptList = new JsonArray();
            for (JsonObject d : depts) {
                if (!str(d, "parentId").equals(id.isEmpty() ? "0" : id)) continue;
                Set<String> under = subtree(depts, str(d, "id"));
                deptList.add(put(new JsonObject(), "id", str(d, "id"), "deptName", str(d, "deptName"), "password", "dept",
                        "num", users.stream().filter(u -> under.contains(str(u, "deptId"))).count()));
            }
            JsonArray userList = new JsonArray();
            users.stream().filter(u -> !id.isEmpty() && str(u, "deptId").equals(id)).forEach(u -> userList.add(b.accounts.info(u)));
            return Reply.ok(put(new JsonObject(), "name", name, "deptList", deptList, "userList", userList,
                    "userCount", users.stream().filter(u -> group == null || group.contains(str(u, "deptId"))).count(),
                    "vehicleCount", vehicles.stream().filter(v -> group == null || group.contains(str(v, "deptId"))).count()));
        });
    }

    /** For each {field, table, count name}: the table's page under the field, and its count in countMap. */
    private static JsonObject lists(Backend b, Request r, String[][] parts) {
        JsonObject out = new JsonObject();
        JsonObject counts = new JsonObject();
        for (String[] part : parts) {
            List<JsonObject> all = rows(b, part[1], r);
            counts.addProperty(part[2], all.size());
            out.add(part[0], Store.page(all, r.param("current"), r.param("size")));
        }
        out.add("countMap", counts);
        return out;
    }

    /** The id of a department and of all departments under it. */
    private static Set<String> subtree(List<JsonObject> depts, String id) {
        Set<String> out = new HashSet<>(Set.of(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject d : depts) if (out.contains(str(d, "parentId")) && out.add(str(d, "id"))) grew = true;
        }
        return out;
    }

    private static List<JsonObject> rows(Backend b, String table, Request r) {
        return b.store.query(table, r.params, str(r.user, "tenantId"));
    }
}
