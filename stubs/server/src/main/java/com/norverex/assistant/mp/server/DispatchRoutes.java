package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the business module's
 * dispatch, receivable, customer and task answers, computed from the stored records.
 * <p>
 * A dispatch (blade-work/depatchvehicle, also written through /blade-work/V3/depatchvehicle/...)
 * holds its plan (startTime, deadlineTime, depatchVehicleAmount, depatchVehicleNum, customerName,
 * ...) and its vehicles in depatchVehicleDtls (vehicleId, vehicleNo or vehicleNumName, driverId,
 * driverName, and once driven realTrips / totalNum / realBusinessAmount). Its status is "1" while
 * it runs, "0" once cancelled and "3" once ended. A vehicle row is a driver's task: its id is
 * "dispatchId-vehicleId", its depatchVehicleId the dispatch's id. A period is a prefix of
 * startTime: "2019-04-02", "2019-04" or "2019". Receivables are blade-work/arrecord rows
 * (periodArAmount, periodReturnedAmount). Receipts are blade-work/depatchvehiclebak rows
 * (customerName, bakTime, tripNum, totalNum, amount, and for a driven trip depatchVehicleId,
 * dtlId = the task, vehicleId, vehicleName (the vehicle record's vehicleNum), singleRoundNum (the
 * task's planned trips), load and unload fields). A trip (blade-work/depatchvelbakdriver:
 * depatchVehicleId = the task, status 1 loaded, 2 unloaded) is opened by a load and closed by an
 * unload, which stores its receipt and adds it to the vehicle's realTrips, totalNum and
 * realBusinessAmount.
 * <ul>
 * <li>POST V3/depatchvehicle/submit: stores the dispatch (an id updates it) with its number, status
 * and names, each vehicle row as a task of it;</li>
 * <li>GET depatchvehicle/detailForApp?id=&vehicleId=, list (a page: startTimeStr, deptId, vehicleId,
 * driverId, contractId), loadLastRecord / customerLastRecord (the newest dispatch of the
 * dept, contract or customer; {} when none), hasBak?id= (whether a trip of it was driven),
 * V1/depatchvehicle/hasBak?id= ({load, unload}), expenseCustomers?customerId= (that customer's
 * other customers of the last dispatch), POST cancelDepatchVehicle?id= (status 0, refused once a
 * trip was driven), stopDepatchVehicle?id= (status 3), preSubmit (the receipt flow's definition),
 * mapUpdateLoc?depatchVehicleId=&custId=&address=&addressName= (moves a customer's place);</li>
 * <li>GET depatchvehicledtl/detail?id=: a vehicle row of a dispatch (id "dispatchId-vehicleId") with its
 * dispatch's fields, as the receipt entry of that vehicle starts from it;</li>
 * <li>GET depatchvehicle/vehiclesApp?deptId=: the tenant's vehicles (of the dept) with their
 * drivers, and the users;</li>
 * <li>GET workapp/workIncomeStatsCompany, workapp/table (per day, per month or per fleet; for a
 * day, per dispatch keyed by its id), workapp/tableByCustom, workapp/bakTable (receipts of a task,
 * dispatch, contract or customer, each with its driven trip as jobs, and the sums of their figures: totalJobDuration,
 * totalJobKilometer, totalJobFuelDeplete, totalJobFuelDepleteAmount), workapp/getBackByVehicleId?depatchVehicleId=&vehicleId= (the
 * trips of a vehicle of a dispatch, each with its load and unload customers as jobCustomers); every trip answered carries
 * its track and figures ({@link #trail}), workapp/appDriverBak?bakTimeStr=&vehicleId= (a vehicle's
 * day), V1/depatchvehiclebak/table (receipts per customer), depatchvehiclebak/appList and
 * V1/depatchvehiclebak/list (pages), depatchvehiclebak/specialBakList (receipts by vehicle);</li>
 * <li>GET depatchvehicle/task?date=&depatchVehicleId=: the caller's tasks (he is their driver),
 * of that day or that task, each with isLoad, canOpr and its figures;</li>
 * <li>GET depatchvelbakdriver/load and unload (customerType, customerId, vehicleId,
 * depatchVehicleId = the task, time, address, addressName, grossWeight, tareWeight, netWeight),
 * depatchBakList?depatchVehicleId= (the task's trips), hasLoadRemember (1 while the task may
 * load), loadCancelAndRemember?depatchVehicleIds= (drops open trips), POST sureAuto (a list of
 * trips: confirms them) and cancelAuto (one trip: drops it);</li>
 * <li>V1/arrecord/bakAndReturn?time=&vehicleId=&contractId=&customerId=: the receipts with what is due;</li>
 * <li>customers (custCate: their category codes, joined by ","): customer/app/list?search= and
 * customer/list?search= (pages), customer/detail?id= (each with its categories' names, custCateName), customer/getZhCustomerList?name= (each with its
 * running contract), customer/selectHasContract and V2/customer/flowSelect (pages of {name,
 * value}: customers with a contract, all customers);</li>
 * <li>GET /blade-gps/gpsonline/nowLocation?vehicleId=: the vehicle's newest stored position;</li>
 * <li>{@link #openTasks}: the caller's tasks of today still to drive (the home badge);</li>
 * <li>{@link #toDo}: the caller's dispatched vehicles without a receipt, in the business to-do.</li>
 * </ul>
 */
final class DispatchRoutes {
    private static final String DISPATCHES = "blade-work/depatchvehicle";
    private static final String RECEIVABLES = "blade-work/arrecord";
    private static final String CUSTOMERS = "blade-work/customer";
    private static final String RECEIPTS = "blade-work/depatchvehiclebak";
    private static final String TRIPS = "blade-work/depatchvelbakdriver";
    private static final String[] NUMBERS = {"depatchVehicleVolume", "depatchVehicleAmount", "depatchVehicleNum",
            "singleVolume", "singleNum", "singleAmount", "depatchVehiclePrice", "jobNum"};

    private DispatchRoutes() {
    }

    static void register(Backend b) {
        b.flows.dispatchTasks = r -> toDo(b, r);
        b.store.aliases.put("blade-work/V3/depatchvehicle", DISPATCHES);
        b.store.aliases.put("blade-work/V1/depatchvehicle", DISPATCHES);
        b.store.aliases.put("blade-work/V1/depatchvehiclebak", RECEIPTS);
        b.route("/blade-work/V3/depatchvehicle/submit", r -> {
            JsonObject fields = r.bodyObject();
            boolean isNew = str(fields, "id").isEmpty() || b.store.byId(DISPATCHES, str(fields, "id")) == null;
            JsonObject d = b.store.save(DISPATCHES, fields, r.user);
            if (isNew) {
                put(d, "depatchVehicleNo", "PC" + str(d, "id"), "status", "1",
                        "createUserPhone", str(r.user, "phone"), "deptId", str(d, "fleetId"));
                JsonObject dept = b.store.byId("blade-system/dept", str(d, "fleetId"));
                if (dept != null) d.addProperty("fleetName", str(dept, "deptName"));
            }
            complete(b, d);
            return Reply.ok(d);
        });
        b.route("/blade-work/depatchvehicle/detailForApp", r -> {
            JsonObject d = dispatch(b, r, r.param("id"));
            return Reply.ok(d == null ? new JsonObject() : view(d, r.param("vehicleId")));
        });
        b.route("/blade-work/depatchvehicle/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : dispatches(b, r, r.param("startTimeStr"))) {
                if (!wanted(d, "contractId", r.param("contractId"))) continue;
                JsonObject v = view(d, "");
                if (!r.param("vehicleId").isEmpty() || !r.param("driverId").isEmpty()) {
                    boolean mine = false;
                    for (JsonObject car : vehicles(v)) {
                        mine |= wanted(car, "vehicleId", r.param("vehicleId")) && wanted(car, "driverId", r.param("driverId"));
                    }
                    if (!mine) continue;
                }
                rows.add(v);
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        for (String p : List.of("loadLastRecord", "customerLastRecord")) {
            b.route("/blade-work/depatchvehicle/" + p, r -> {
                for (JsonObject d : b.store.query(DISPATCHES, Map.of(), str(r.user, "tenantId"))) {
                    if (wanted(d, "fleetId", r.param("deptId")) && wanted(d, "contractId", r.param("contractId"))
                            && wanted(d, "customerId", r.param("customerId"))) return Reply.ok(view(d, ""));
                }
                return Reply.ok(new JsonObject());
            });
        }
        b.route("/blade-work/depatchvehicle/hasBak",
                r -> Reply.ok(new JsonPrimitive(!trips(b, r, r.param("id")).isEmpty())));
        b.route("/blade-work/V1/depatchvehicle/hasBak", r -> {
            List<JsonObject> trips = trips(b, r, r.param("id"));
            boolean unloaded = trips.stream().anyMatch(t -> str(t, "status").equals("2"));
            return Reply.ok(put(new JsonObject(), "load", !trips.isEmpty(), "unload", unloaded));
        });
        b.route("/blade-work/depatchvehicle/expenseCustomers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : b.store.query(DISPATCHES, Map.of("customerId_equal", r.param("customerId")), str(r.user, "tenantId"))) {
                for (JsonElement c : array(d, "otherCusts")) {
                    if (!str(c.getAsJsonObject(), "customerId").equals(r.param("customerId"))) out.add(c);
                }
                break;
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/depatchvehicle/cancelDepatchVehicle", r -> {
            JsonObject d = dispatch(b, r, r.param("id"));
            if (d == null) return Reply.fail("派车单不存在");
            if (!trips(b, r, str(d, "id")).isEmpty()) return Reply.fail("派车单已有车辆装车，不能取消");
            put(d, "status", "0", "updateTime", Store.now());
            return Reply.ok(new JsonPrimitive("操作成功"));
        });
        b.route("/blade-work/depatchvehicle/stopDepatchVehicle", r -> {
            JsonObject d = dispatch(b, r, r.param("id"));
            if (d == null) return Reply.fail("派车单不存在");
            put(d, "status", "3", "endTime", Store.now(), "updateTime", Store.now());
            return Reply.ok(new JsonPrimitive("操作成功"));
        });
        b.route("/blade-work/depatchvehicle/preSubmit", r -> {
            JsonObject def = b.flows.definition("17", r.user);
            return Reply.ok(put(new JsonObject(), "processDefinitionId", str(def, "id"), "processDefinitionKey", str(def, "key"),
                    "processDefinitionName", str(def, "name"), "category", str(def, "key"), "categoryName", str(def, "name")));
        });
        b.route("/blade-work/depatchvehicle/mapUpdateLoc", r -> {
            JsonObject d = dispatch(b, r, r.param("depatchVehicleId").split("-")[0]);
            if (d == null) return Reply.fail("派车单不存在");
            boolean moved = false;
            for (JsonElement c : array(d, "otherCusts")) {
                if (str(c.getAsJsonObject(), "customerId").equals(r.param("custId"))) {
                    put(c.getAsJsonObject(), "customerAddress", r.param("address"), "customerAddressName", r.param("addressName"));
                    moved = true;
                }
            }
            if (!moved) put(d, "settlePlaceAddress", r.param("address"), "settlePlaceAddressName", r.param("addressName"));
            return Reply.ok(new JsonPrimitive("操作成功"));
        });
        b.route("/blade-work/depatchvehicledtl/detail", r -> {
            JsonObject d = dispatch(b, r, r.param("id").split("-")[0]);
            for (JsonObject v : d == null ? List.<JsonObject>of() : vehicles(d)) {
                JsonObject car = vehicle(d, v);
                if (!str(car, "id").equals(r.param("id"))) continue;
                numbers(car, NUMBERS);
                numbers(car, "singlePlanNum");
                return Reply.ok(car);
            }
            return Reply.fail("派车单不存在");
        });
        b.route("/blade-work/depatchvehicle/vehiclesApp", r -> {
            String tenant = str(r.user, "tenantId");
            JsonArray vels = new JsonArray();
            for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of("deptId", r.param("deptId")), tenant)) {
                String driverId = str(v, "driverId").isEmpty() ? str(v, "userId") : str(v, "driverId");
                JsonArray drivers = new JsonArray();
                if (!driverId.isEmpty()) {
                    String name = str(v, "driverName").isEmpty() ? b.accounts.name(driverId) : str(v, "driverName");
                    drivers.add(put(new JsonObject(), "id", driverId, "name", name));
                }
                String no = str(v, "vehicleNo");
                vels.add(put(new JsonObject(), "id", str(v, "id"), "deptId", str(v, "deptId"), "deptName", str(v, "deptName"),
                        "vehicleNo", no, "vehicleNum", str(v, "vehicleNum").isEmpty() ? no : str(v, "vehicleNum"),
                        "idNames", no, "userNames", "", "number", 0, "status", 1, "statusName", "空闲", "tenantId", tenant,
                        "driver", "", "driverId", "", "isCheck", false, "singleRoundNum", "", "singleRoundTotal", "",
                        "singleRoundMoney", "", "driverVoList", drivers));
            }
            JsonArray users = new JsonArray();
            for (JsonObject u : b.store.query(Accounts.USERS, Map.of(), tenant)) {
                users.add(put(new JsonObject(), "id", str(u, "id"), "realName", str(u, "realName")));
            }
            return Reply.ok(put(new JsonObject(), "velList", vels, "userList", users, "driverUserList", new JsonArray()));
        });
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
        // table?startTimeStr=&type=1|2: type 1 gives one row per dispatch of a day (keyed by its
        // id, named by its customer), per day of a month, per month of a year; type 2 one row per
        // fleet: dispatched vehicles, planned and real income and trips.
        b.route("/blade-work/workapp/table", r -> {
            String period = r.param("startTimeStr");
            boolean byDispatch = "1".equals(r.param("type")) && period.length() == 10;
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject d : dispatches(b, r, period)) {
                if (!r.param("vehicleId").isEmpty() && vehicles(d).stream()
                        .noneMatch(v -> str(v, "vehicleId").equals(r.param("vehicleId")))) continue;
                String key = byDispatch ? str(d, "id") : "1".equals(r.param("type"))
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
                JsonObject row = put(new JsonObject(), "id", key, "name", key, "num", count, "planAmount", plan,
                        "planTrips", (int) planTrips, "realBAmount", real, "realTrips", trips, "wcl", "");
                if (byDispatch) {
                    JsonObject d = list.get(0);
                    String name = str(d, "customerName").isEmpty() ? str(d, "depatchVehicleNo") : str(d, "customerName");
                    put(row, "name", name, "customerName", str(d, "customerName"), "depatchVehicleNo", str(d, "depatchVehicleNo"),
                            "status", Store.parse(str(d, "status"), 1), "startTime", str(d, "startTime"));
                }
                out.add(row);
            });
            return Reply.ok(out);
        });
        // tableByCustom?time=: per customer, the receipts of the period: how many, trips, amount.
        b.route("/blade-work/workapp/tableByCustom", r -> Reply.ok(byCustomer(b, r)));
        b.route("/blade-work/V1/depatchvehiclebak/table", r -> Reply.ok(byCustomer(b, r)));
        b.route("/blade-work/workapp/bakTable", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bak : receipts(b, r)) {
                JsonObject t = b.store.byId(TRIPS, str(bak, "tripId"));
                JsonArray jobs = new JsonArray();
                if (t != null) jobs.add(trip(b, r, t, dispatch(b, r, str(bak, "depatchVehicleId"))));
                JsonObject row = put(bak.deepCopy(), "jobs", jobs);
                double[] sum = new double[4];
                for (JsonElement e : jobs) {
                    JsonObject job = e.getAsJsonObject();
                    sum[0] += SafetyTrainingRoutes.minutes(str(job, "startTime"), str(job, "endTime"));
                    sum[1] += num(job, "mileage");
                    sum[2] += num(job, "fuel");
                    sum[3] += num(job, "fuelMoney");
                    row.add("num", job.get("num"));
                }
                String time = span((long) sum[0]);
                String km = text(cents(sum[1]));
                String fuel = text(cents(sum[2]));
                String money = text(cents(sum[3]));
                out.add(put(row, "totalJobDuration", time, "useTime", time, "totalJobKilometer", km, "mileage", km,
                        "totalJobFuelDeplete", fuel, "fuel", fuel, "totalJobFuelDepleteAmount", money, "fuelMoney", money));
            }
            return Reply.ok(out);
        });
        for (String p : List.of("/blade-work/depatchvehiclebak/appList", "/blade-work/V1/depatchvehiclebak/list")) {
            b.route(p, r -> Reply.ok(Store.page(receipts(b, r), r.param("current"), r.param("size"))));
        }
        b.route("/blade-work/depatchvehiclebak/specialBakList", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject bak : receipts(b, r)) {
                String key = str(bak, "vehicleNo").isEmpty() ? str(bak, "vehicleId") : str(bak, "vehicleNo");
                if (!out.has(key)) out.add(key, new JsonArray());
                out.getAsJsonArray(key).add(bak);
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/workapp/getBackByVehicleId", r -> {
            JsonArray out = new JsonArray();
            String task = r.param("depatchVehicleId") + (r.param("vehicleId").isEmpty() ? "" : "-" + r.param("vehicleId"));
            for (JsonObject t : b.store.query(TRIPS, Map.of(), str(r.user, "tenantId"))) {
                if (!str(t, "depatchVehicleId").startsWith(task)) continue;
                JsonObject job = trip(b, r, t, dispatch(b, r, str(t, "dispatchId")));
                out.add(put(job, "bakNo", str(t, "bakNo"), "jobCustomers", job.get("customers"),
                        "unLoadName", str(t, "unloadCustomerName"), "unLoadPlace", str(t, "unloadPlace"),
                        "unLoadNet", str(t, "unloadNetWeight"), "loadNet", str(t, "loadNetWeight")));
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/workapp/appDriverBak", r -> {
            String day = r.param("bakTimeStr");
            JsonArray jobs = new JsonArray();
            JsonObject out = new JsonObject();
            double amount = 0;
            double quantity = 0;
            for (JsonObject d : dispatches(b, r, day)) {
                for (JsonObject v : vehicles(d)) {
                    if (!wanted(v, "vehicleId", r.param("vehicleId"))) continue;
                    JsonObject task = vehicle(d, v);
                    if (out.size() == 0) {
                        put(out, "bakTimeStr", day, "customerName", str(d, "customerName"), "contractNo", str(d, "contractNo"),
                                "depatchVehicleNo", str(d, "depatchVehicleNo"), "depatchUserName", str(d, "createUserName"),
                                "depatchUserPhone", str(d, "createUserPhone"), "depatchTime", str(d, "createTime"),
                                "startTime", str(d, "startTime"), "endTime", str(d, "deadlineTime"),
                                "settleType", str(d, "settleType"), "transportContentName", str(d, "transportContentName"),
                                "transportUnitName", str(d, "transportUnitName"), "vehicleNo", str(task, "vehicleNo"),
                                "driverName", str(v, "driverName"), "singleRoundNum", str(v, "singleRoundNum"));
                    }
                    for (JsonObject t : taskTrips(b, r, str(task, "id"))) jobs.add(trip(b, r, t, d));
                    amount += num(v, "realBusinessAmount");
                    quantity += num(v, "totalNum");
                }
            }
            return Reply.ok(put(out, "jobs", jobs, "tripNum", String.valueOf(jobs.size()),
                    "receivableAmount", text(amount), "totalNum", text(quantity)));
        });
        // task?date=&depatchVehicleId=: the caller's tasks (he is their driver), of that day or task.
        b.route("/blade-work/depatchvehicle/task", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : tasks(b, r, r.param("date"))) {
                if (wanted(t, "id", r.param("depatchVehicleId"))) out.add(t);
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/depatchvelbakdriver/load", r -> {
            JsonObject task = task(b, r);
            if (task == null) return Reply.fail("派车单不存在");
            if (str(task, "canOpr").equals("0")) return Reply.fail("派车单已结束");
            if (str(task, "isLoad").equals("1")) return Reply.fail("已装车，请先卸车");
            JsonObject t = put(new JsonObject(), "depatchVehicleId", str(task, "id"), "dispatchId", str(task, "depatchVehicleId"),
                    "vehicleId", str(task, "vehicleId"), "vehicleNo", str(task, "vehicleNo"), "driverId", str(r.user, "id"),
                    "driverName", str(r.user, "realName"), "tripSeqNo", taskTrips(b, r, str(task, "id")).size() + 1,
                    "status", 1, "settleType", Store.parse(str(task, "settleType"), 1), "loadType", "2",
                    "loadTime", time(r), "loadCustomerId", r.param("customerId"), "loadCustomerName", customerName(b, task, r.param("customerId")),
                    "loadPlace", r.param("addressName"), "loadPlaceCoordinate", r.param("address"),
                    "loadGrossWeight", r.param("grossWeight"), "loadTareWeight", r.param("tareWeight"),
                    "loadNetWeight", r.param("netWeight"));
            return Reply.ok(b.store.save(TRIPS, t, r.user));
        });
        b.route("/blade-work/depatchvelbakdriver/unload", r -> {
            JsonObject task = task(b, r);
            if (task == null) return Reply.fail("派车单不存在");
            JsonObject open = null;
            for (JsonObject t : taskTrips(b, r, str(task, "id"))) if (str(t, "status").equals("1")) open = t;
            if (open == null) return Reply.fail("请先装车");
            JsonObject d = dispatch(b, r, str(task, "depatchVehicleId"));
            JsonObject car = null;
            for (JsonObject v : vehicles(d)) if (str(vehicle(d, v), "id").equals(str(task, "id"))) car = v;
            double quantity = !r.param("netWeight").isEmpty() ? num(r.params, "netWeight")
                    : !str(open, "loadNetWeight").isEmpty() ? num(open, "loadNetWeight") : num(d, "singleVolume");
            double price = num(d, "depatchVehiclePrice");
            for (JsonElement c : array(d, "otherCusts")) {
                JsonObject cust = c.getAsJsonObject();
                if (str(cust, "customerId").equals(r.param("customerId")) && num(cust, "depatchVehiclePrice") > 0) {
                    price = num(cust, "depatchVehiclePrice");
                }
            }
            double amount = "2".equals(str(d, "settleType")) ? price * quantity : price;
            put(open, "status", 2, "unloadType", "2", "unloadTime", time(r), "unloadCustomerId", r.param("customerId"),
                    "unloadCustomerName", customerName(b, task, r.param("customerId")), "unloadPlace", r.param("addressName"),
                    "unloadPlaceCoordinate", r.param("address"), "unloadGrossWeight", r.param("grossWeight"),
                    "unloadTareWeight", r.param("tareWeight"), "unloadNetWeight", r.param("netWeight"),
                    "totalNum", text(quantity), "receivableAmount", text(amount), "bakNo", "HD" + str(open, "id"),
                    "updateTime", Store.now());
            JsonObject bak = put(new JsonObject(), "bakNo", "HD" + str(open, "id"), "bakTime", time(r),
                    "depatchVehicleId", str(d, "id"), "dtlId", str(task, "id"), "tripId", str(open, "id"),
                    "depatchVehicleNo", str(d, "depatchVehicleNo"), "contractId", str(d, "contractId"),
                    "contractNo", str(d, "contractNo"), "customerId", str(d, "customerId"), "customerName", str(task, "customerName"),
                    "deptId", str(d, "fleetId"), "vehicleId", str(task, "vehicleId"), "vehicleNo", str(task, "vehicleNo"),
                    "vehicleName", str(b.store.byId("blade-desk/vehicle", str(task, "vehicleId")), "vehicleNum"),
                    "singleRoundNum", str(task, "singleRoundNum"),
                    "driverId", str(r.user, "id"), "driverName", str(r.user, "realName"), "settleType", str(d, "settleType"),
                    "settleOption", str(d, "settleOption"), "transportContentName", str(d, "transportContentName"),
                    "transportUnitName", str(d, "transportUnitName"), "tripNum", 1, "totalNum", text(quantity),
                    "amount", amount, "receivableAmount", text(amount), "realityAmount", text(amount), "price", text(price),
                    "loadCustomerId", str(open, "loadCustomerId"), "loadCustomerName", str(open, "loadCustomerName"),
                    "loadPlace", str(open, "loadPlace"), "loadTime", str(open, "loadTime"),
                    "loadNetWeight", str(open, "loadNetWeight"), "unloadCustomerId", r.param("customerId"),
                    "unloadCustomerName", str(open, "unloadCustomerName"), "unloadPlace", r.param("addressName"),
                    "unloadTime", time(r), "unloadNetWeight", r.param("netWeight"), "status", "1");
            b.store.save(RECEIPTS, bak, r.user);
            if (car != null) {
                put(car, "realTrips", num(car, "realTrips") + 1, "totalNum", num(car, "totalNum") + quantity,
                        "realBusinessAmount", num(car, "realBusinessAmount") + amount);
            }
            return Reply.ok(open);
        });
        b.route("/blade-work/depatchvelbakdriver/depatchBakList", r -> {
            JsonArray out = new JsonArray();
            JsonObject task = task(b, r);
            if (task != null) {
                JsonObject d = dispatch(b, r, str(task, "depatchVehicleId"));
                for (JsonObject t : taskTrips(b, r, str(task, "id"))) out.add(trip(b, r, t, d));
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/depatchvelbakdriver/hasLoadRemember", r -> {
            JsonObject task = task(b, r);
            boolean may = task != null && str(task, "canOpr").equals("1") && !str(task, "isLoad").equals("1");
            return Reply.ok(new JsonPrimitive(may ? "1" : "0"));
        });
        b.route("/blade-work/depatchvelbakdriver/loadCancelAndRemember", r -> {
            int dropped = 0;
            for (String id : Flows.split(r.param("depatchVehicleIds"))) {
                for (JsonObject t : taskTrips(b, r, id)) {
                    if (str(t, "status").equals("1")) dropped += b.store.remove(TRIPS, List.of(str(t, "id")));
                }
            }
            return Reply.ok(put(new JsonObject(), "removed", dropped));
        });
        b.route("/blade-work/depatchvelbakdriver/sureAuto", r -> {
            int confirmed = 0;
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray()) {
                    JsonObject t = b.store.byId(TRIPS, str(e.getAsJsonObject(), "id"));
                    if (t != null) {
                        put(t, "executeType", "1", "flag", str(e.getAsJsonObject(), "flag"));
                        confirmed++;
                    }
                }
            }
            return Reply.ok(put(new JsonObject(), "confirmed", confirmed));
        });
        b.route("/blade-work/depatchvelbakdriver/cancelAuto", r -> {
            JsonObject t = b.store.byId(TRIPS, str(r.bodyObject(), "id"));
            if (t == null || !str(t, "status").equals("1")) return Reply.fail("没有待确认的作业");
            return Reply.ok(put(new JsonObject(), "removed", b.store.remove(TRIPS, List.of(str(t, "id")))));
        });
        // customer/app/list?search=&current=: one page of the tenant's customers whose name holds search.
        b.route("/blade-work/customer/app/list", r -> Reply.ok(Store.page(
                b.store.query(CUSTOMERS, Map.of("name_like", r.param("search")), str(r.user, "tenantId")).stream()
                        .map(c -> customer(b, c)).toList(), r.param("current"), r.param("size"))));
        b.route("/blade-work/customer/list", r -> Reply.ok(Store.page(
                b.store.query(CUSTOMERS, Map.of("name_like", r.param("search")), str(r.user, "tenantId")).stream()
                        .map(c -> customer(b, c)).toList(), r.param("current"), r.param("size"))));
        b.route("/blade-work/customer/detail", r -> {
            List<JsonObject> rows = b.store.query(CUSTOMERS, Map.of("id", r.param("id")), str(r.user, "tenantId"), true);
            return Reply.ok(rows.isEmpty() ? new JsonObject() : customer(b, rows.get(0)));
        });
        b.route("/blade-work/V1/arrecord/bakAndReturn", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject bak : receipts(b, r)) {
                String due = str(bak, "receivableAmount").isEmpty() ? text(num(bak, "amount")) : str(bak, "receivableAmount");
                out.add(put(bak.deepCopy(), "bakId", str(bak, "id"), "bakTimeStr", str(bak, "bakTime"),
                        "receivableAmount", due, "returneds", new JsonArray()));
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/customer/getZhCustomerList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.store.query(CUSTOMERS, Map.of("name_like", r.param("name")), str(r.user, "tenantId"))) {
                JsonObject row = c.deepCopy();
                JsonObject contract = BusinessRoutes.running(b, r, str(c, "id"));
                if (contract != null) put(row, "contractId", str(contract, "id"), "no", str(contract, "no"));
                out.add(row);
            }
            return Reply.ok(out);
        });
        b.route("/blade-work/customer/selectHasContract", r -> Reply.ok(customerPage(b, r, true)));
        b.route("/blade-work/V2/customer/flowSelect", r -> Reply.ok(customerPage(b, r, false)));
        b.route("/blade-gps/gpsonline/nowLocation", r -> {
            List<JsonObject> gps = b.store.query("blade-gps/gpsonline", Map.of("vehicleId_equal", r.param("vehicleId")),
                    str(r.user, "tenantId"));
            return Reply.ok(gps.isEmpty() ? new JsonObject() : gps.get(0));
        });
    }

    /** How many of the caller's tasks of today are still to drive (dispatch running, not all done). */
    static int openTasks(Backend b, Request r) {
        int n = 0;
        for (JsonObject t : tasks(b, r, LocalDate.now().toString())) if (str(t, "canOpr").equals("1")) n++;
        return n;
    }

    /** The caller's tasks: the vehicles he drives of the tenant's dispatches of the period. */
    private static List<JsonObject> tasks(Backend b, Request r, String period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dispatches(b, r, period)) {
            for (JsonObject v : vehicles(d)) {
                if (!str(v, "driverId").equals(str(r.user, "id"))) continue;
                JsonObject t = vehicle(d, v);
                boolean loaded = taskTrips(b, r, str(t, "id")).stream().anyMatch(x -> str(x, "status").equals("1"));
                boolean running = str(d, "status").isEmpty() || str(d, "status").equals("1") || str(d, "status").equals("2");
                numbers(t, NUMBERS);
                numbers(t, "realTrips", "totalNum", "realBusinessAmount");
                put(t, "isLoad", loaded ? 1 : 0, "executeType", loaded ? 2 : null, "canOpr", running ? 1 : 0,
                        "status", running ? 1 : 3, "settleType", Store.parse(str(d, "settleType"), 1),
                        "realTrips", text(num(v, "realTrips")), "realQuantity", text(num(v, "totalNum")),
                        "realBusinessAmount", (long) num(v, "realBusinessAmount"),
                        "singleAmount", (long) num(d, "singleAmount"), "index", 0, "length", 0);
                out.add(t);
            }
        }
        return out;
    }

    /**
     * The caller's business to-do rows (Record32, businessType PaiChe, businessId the vehicle row)
     * of the vehicles he drives of dispatches not cancelled, until a receipt of that vehicle row
     * (dtlId) is stored: entered through the receipt form (flow_17) or by a trip.
     */
    private static List<JsonObject> toDo(Backend b, Request r) {
        List<String> received = new ArrayList<>();
        for (String table : List.of(RECEIPTS, b.flows.tables.getOrDefault("flow_17", "blade-flow/process/flow_17"))) {
            b.store.query(table, Map.of(), str(r.user, "tenantId")).forEach(x -> received.add(str(x, "dtlId")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks(b, r, "")) {
            if (received.contains(str(t, "id")) || str(b.store.byId(DISPATCHES, str(t, "depatchVehicleId")), "status").equals("0")) continue;
            out.add(put(new JsonObject(), "id", str(t, "id"), "businessId", str(t, "id"), "businessType", "PaiChe",
                    "category", "flow_5", "name", "派车", "title", "派车 - " + str(t, "customerName"), "actName", "确认回单",
                    "orderNo", str(t, "depatchVehicleNo"), "sendUser", str(t, "createUser"), "sendUserName", str(t, "createUserName"),
                    "processUser", str(r.user, "id"), "processUserName", b.accounts.name(str(r.user, "id")),
                    "startTime", str(t, "startTime"), "endTime", "", "status", "1", "processStatus", "todo",
                    "instanceId", "", "taskId", "", "updateTime", str(t, "updateTime")));
        }
        return out;
    }

    /** The caller's task that the request's depatchVehicleId names, or null. */
    private static JsonObject task(Backend b, Request r) {
        for (JsonObject t : tasks(b, r, "")) if (str(t, "id").equals(r.param("depatchVehicleId"))) return t;
        return null;
    }

    /** The trips of a task (its id "dispatchId-vehicleId"), or of a whole dispatch, oldest first. */
    private static List<JsonObject> taskTrips(Backend b, Request r, String task) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : b.store.query(TRIPS, Map.of(), str(r.user, "tenantId"))) {
            if (str(t, "depatchVehicleId").equals(task)) out.add(0, t);
        }
        return out;
    }

    private static List<JsonObject> trips(Backend b, Request r, String dispatchId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : b.store.query(TRIPS, Map.of(), str(r.user, "tenantId"))) {
            if (str(t, "dispatchId").equals(dispatchId)) out.add(t);
        }
        return out;
    }

    /** A trip in the MyTaskListBean shape: its load and unload customers, times, figures and track. */
    private static JsonObject trip(Backend b, Request r, JsonObject t, JsonObject d) {
        JsonArray customers = new JsonArray();
        customers.add(put(new JsonObject(), "customerType", 3, "customerId", str(t, "loadCustomerId"),
                "customerName", str(t, "loadCustomerName"), "createTime", str(t, "loadTime"), "time", str(t, "loadTime"),
                "addressName", str(t, "loadPlace"), "grossWeight", str(t, "loadGrossWeight"), "tareWeight", str(t, "loadTareWeight"),
                "netWeight", str(t, "loadNetWeight"), "executeType", "2", "transportUnit", str(d, "transportUnitName")));
        if (str(t, "status").equals("2")) {
            customers.add(put(new JsonObject(), "customerType", 4, "customerId", str(t, "unloadCustomerId"),
                    "customerName", str(t, "unloadCustomerName"), "createTime", str(t, "unloadTime"), "time", str(t, "unloadTime"),
                    "addressName", str(t, "unloadPlace"), "grossWeight", str(t, "unloadGrossWeight"),
                    "tareWeight", str(t, "unloadTareWeight"), "netWeight", str(t, "unloadNetWeight"), "executeType", "2",
                    "transportUnit", str(d, "transportUnitName")));
        }
        return trail(b, r, t, put(t.deepCopy(), "customers", customers, "otherCusts", new JsonArray(), "others", new JsonArray(),
                "startTime", str(t, "loadTime"), "endTime", str(t, "unloadTime"), "dura", 0, "isDeleted", 0,
                "settleType", Store.parse(str(d, "settleType"), 1), "status", Store.parse(str(t, "status"), 1),
                "transportUnitName", str(d, "transportUnitName"), "vehicleName", str(t, "vehicleNo"),
                "vehicleNum", 0, "tripSeqNo", str(t, "tripSeqNo"), "hasReInput", "0",
                "backStatus", "1", "realityAmount", str(t, "receivableAmount")));
    }

    /**
     * Puts on the row the trip's track and figures, under the names of both shapes that show them
     * (DriverBakData / MyTaskListBean): hasTrail "1" with the first and last stored positions
     * (blade-gps/gpsonline gpstime) of its vehicle from its load to its unload, else "0"; the
     * kilometres from position to position (lat_xz, lng_xz) as mileage / kilometer; its share of
     * the vehicle's fuel records (blade-parts/vehiclefuelcharging quantity, amount) dated on its
     * load's day as fuel / fuelDeplete and fuelMoney / fuelDepleteAmount; the time from its load to
     * its unload as useTime / duration ("1小时30分钟"); its number among its task's trips as num;
     * once unloaded, the net weight loaded less the net weight unloaded as diff.
     */
    private static JsonObject trail(Backend b, Request r, JsonObject t, JsonObject row) {
        List<JsonObject> points = points(b, r, t);
        String day = str(t, "loadTime").substring(0, Math.min(10, str(t, "loadTime").length()));
        List<JsonObject> sameDay = b.store.query(TRIPS, Map.of("vehicleId_equal", str(t, "vehicleId")), str(r.user, "tenantId"))
                .stream().filter(x -> str(x, "loadTime").startsWith(day)).toList();
        double[] kms = sameDay.stream().mapToDouble(x -> km(points(b, r, x))).toArray();
        int mine = sameDay.stream().map(x -> str(x, "id")).toList().indexOf(str(t, "id"));
        double fuel = 0;
        double money = 0;
        for (JsonObject f : b.store.query("blade-parts/vehiclefuelcharging", Map.of("vehicleId_equal", str(t, "vehicleId")), str(r.user, "tenantId"))) {
            if (!(str(f, "date").isEmpty() ? str(f, "createTime") : str(f, "date")).startsWith(day)) continue;
            fuel += num(f, "quantity");
            money += num(f, "amount");
        }
        boolean unloaded = str(t, "status").equals("2");
        String km = text(cents(km(points)));
        String time = unloaded ? span(SafetyTrainingRoutes.minutes(str(t, "loadTime"), str(t, "unloadTime"))) : "";
        String litres = text(share(fuel, kms, mine));
        String paid = text(share(money, kms, mine));
        put(row, "mileage", km, "kilometer", km, "useTime", time, "duration", time,
                "fuel", litres, "fuelDeplete", litres, "fuelMoney", paid, "fuelDepleteAmount", paid,
                "num", taskTrips(b, r, str(t, "depatchVehicleId")).stream().map(x -> str(x, "id")).toList().indexOf(str(t, "id")) + 1,
                "diff", unloaded ? text(cents(num(t, "loadNetWeight") - num(t, "unloadNetWeight"))) : null);
        if (points.isEmpty()) return put(row, "hasTrail", "0");
        return put(row, "hasTrail", "1", "gpsBeginTime", str(points.get(0), "gpstime"),
                "gpsEndTime", str(points.get(points.size() - 1), "gpstime"));
    }

    /** The stored positions of the trip's vehicle from its load to its unload, oldest first. */
    private static List<JsonObject> points(Backend b, Request r, JsonObject t) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : b.store.query("blade-gps/gpsonline", Map.of("vehicleId_equal", str(t, "vehicleId")), str(r.user, "tenantId"))) {
            String at = str(p, "gpstime");
            if (at.compareTo(str(t, "loadTime")) >= 0 && at.compareTo(str(t, "unloadTime")) <= 0) points.add(p);
        }
        points.sort(Comparator.comparing(p -> str(p, "gpstime")));
        return points;
    }

    /** The kilometres from position to position. */
    private static double km(List<JsonObject> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += SalaryRoutes.distance(num(points.get(i - 1), "lat_xz"), num(points.get(i - 1), "lng_xz"),
                    num(points.get(i), "lat_xz"), num(points.get(i), "lng_xz")) / 1000;
        }
        return km;
    }

    /**
     * The part of a day's total that falls to one of the day's trips, shared by their kilometres
     * (equally when none has any), to the cent; the first trip takes what the rounding leaves, so
     * the parts add up to the total.
     */
    private static double share(double total, double[] kms, int mine) {
        double all = java.util.Arrays.stream(kms).sum();
        double rest = total;
        for (int i = kms.length - 1; i > 0; i--) {
            double part = cents(total * (all > 0 ? kms[i] / all : 1.0 / kms.length));
            if (i == mine) return part;
            rest -= part;
        }
        return mine == 0 ? cents(rest) : 0;
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Minutes as the app shows a span (Utils.dealTime4): "1小时30分钟", "10分钟". */
    private static String span(long minutes) {
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    /** The receipts of the request's task, dispatch, vehicle, contract, customer and period. */
    private static List<JsonObject> receipts(Backend b, Request r) {
        List<JsonObject> out = new ArrayList<>();
        String task = r.param("depatchVehicleId");
        for (JsonObject bak : b.store.query(RECEIPTS, filters(r, "deptId", "vehicleId", "contractId", "customerId"),
                str(r.user, "tenantId"))) {
            String day = str(bak, "bakTime").isEmpty() ? str(bak, "createTime") : str(bak, "bakTime");
            if (!day.startsWith(r.param("time", "bakTimeStr"))) continue;
            if (!task.isEmpty() && !task.equals(str(bak, "dtlId")) && !task.equals(str(bak, "depatchVehicleId"))) continue;
            out.add(bak);
        }
        return out;
    }

    /** Per customer, the receipts of the period (time): how many, trips and amount. */
    private static JsonArray byCustomer(Backend b, Request r) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject bak : receipts(b, r)) {
            String name = str(bak, "customerName");
            JsonObject row = rows.computeIfAbsent(name, k -> put(new JsonObject(), "id", str(bak, "customerId"),
                    "name", k, "customerName", k, "num", 0, "tripNum", 0.0, "amount", 0.0, "total", "", "vno", "", "bakName", k));
            put(row, "num", row.get("num").getAsInt() + 1, "tripNum", row.get("tripNum").getAsDouble() + num(bak, "tripNum"),
                    "amount", row.get("amount").getAsDouble() + num(bak, "amount"));
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /** A page of the tenant's customers as {name, value}: those with a running contract, or all. */
    private static JsonObject customerPage(Backend b, Request r, boolean withContract) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : b.store.query(CUSTOMERS, Map.of("name_like", r.param("name")), str(r.user, "tenantId"))) {
            if (withContract && BusinessRoutes.running(b, r, str(c, "id")) == null) continue;
            rows.add(put(new JsonObject(), "name", str(c, "name"), "value", str(c, "id"), "obj", c));
        }
        return Store.page(rows, r.param("current"), r.param("size"));
    }

    /** A copy of the customer with the names of its categories (custCate "3,4": dictionary customer_category). */
    private static JsonObject customer(Backend b, JsonObject c) {
        List<String> names = new ArrayList<>();
        for (String code : Flows.split(str(c, "custCate"))) names.add(b.dictionaryValue("customer_category", code));
        return put(c.deepCopy(), "custCateName", String.join(",", names));
    }

    private static String customerName(Backend b, JsonObject task, String customerId) {
        for (JsonElement c : array(task, "otherCusts")) {
            if (str(c.getAsJsonObject(), "customerId").equals(customerId)) return str(c.getAsJsonObject(), "customerName");
        }
        JsonObject c = b.store.byId(CUSTOMERS, customerId);
        return c != null ? str(c, "name") : customerId.isEmpty() ? str(task, "customerName") : "";
    }

    private static String time(Request r) {
        return r.param("time").isEmpty() ? Store.now() : r.param("time");
    }

    /** Fills a new or changed dispatch: names of its codes, numbers, customer, and each vehicle as a task. */
    private static void complete(Backend b, JsonObject d) {
        put(d, "settleTypeName", BusinessRoutes.modalityName(b, str(d, "settleType"), null, null),
                "transportContentName", BusinessRoutes.modalityName(b, str(d, "settleType"), str(d, "transportContent"), null),
                "transportUnitName", BusinessRoutes.modalityName(b, str(d, "settleType"), str(d, "transportContent"), str(d, "transportUnit")),
                "endTime", str(d, "deadlineTime"));
        numbers(d, NUMBERS);
        for (JsonElement c : array(d, "otherCusts")) {
            JsonObject cust = c.getAsJsonObject();
            if (str(cust, "isMain").equals("1") && str(d, "customerName").isEmpty()) {
                put(d, "customerName", str(cust, "customerName"), "customerId", str(cust, "customerId"));
            }
            if (str(d, "contractId").isEmpty() && !str(cust, "contractId").isEmpty()) {
                put(d, "contractId", str(cust, "contractId"), "contractNo", str(cust, "contractNo"));
            }
        }
        for (JsonObject v : vehicles(d)) {
            String no = str(v, "vehicleNo").isEmpty() ? str(v, "vehicleNumName") : str(v, "vehicleNo");
            put(v, "id", str(d, "id") + "-" + str(v, "vehicleId"), "depatchVehicleId", str(d, "id"), "vehicleNo", no,
                    "vehicleNumber", no, "status", Store.parse(str(v, "status"), 1),
                    "singleRoundNum", num(v, "singleRoundNum") > 0 ? num(v, "singleRoundNum") : num(d, "singleNum"),
                    "singlePlanNum", num(d, "singleVolume"), "singleAmount", num(d, "singleAmount"),
                    "realTrips", num(v, "realTrips"), "totalNum", num(v, "totalNum"),
                    "realBusinessAmount", num(v, "realBusinessAmount"), "transportUnitName", str(d, "transportUnitName"));
        }
    }

    /** A dispatch as the detail screens read it: its sums, vehicle rows (of one vehicle if asked). */
    private static JsonObject view(JsonObject d, String vehicleId) {
        JsonObject out = d.deepCopy();
        numbers(out, NUMBERS);
        JsonArray cars = new JsonArray();
        double trips = 0;
        double quantity = 0;
        double real = 0;
        for (JsonObject v : vehicles(d)) {
            if (!wanted(v, "vehicleId", vehicleId)) continue;
            JsonObject car = vehicle(d, v);
            numbers(car, "singleRoundNum", "singlePlanNum", "singleAmount", "realTrips", "totalNum", "realBusinessAmount");
            put(car, "depatchStatus", Store.parse(str(d, "status"), 1), "status", Store.parse(str(car, "status"), 1),
                    "vehicleNumber", str(car, "vehicleNo"));
            trips += num(v, "realTrips");
            quantity += num(v, "totalNum");
            real += num(v, "realBusinessAmount");
            cars.add(car);
        }
        return put(out, "depatchVehicleDtls", cars, "realTrips", text(trips), "totalNum", text(quantity),
                "realBusinessAmount", real, "endTime", str(d, "endTime").isEmpty() ? str(d, "deadlineTime") : str(d, "endTime"),
                "otherCusts", array(d, "otherCusts"), "unit", 0, "source", str(d, "source").isEmpty() ? "1" : str(d, "source"));
    }

    private static JsonObject dispatch(Backend b, Request r, String id) {
        JsonObject d = b.store.byId(DISPATCHES, id);
        return d != null && str(d, "tenantId").equals(str(r.user, "tenantId")) ? d : null;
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
        for (JsonElement e : array(dispatch, "depatchVehicleDtls")) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement list = o == null ? null : o.get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** A dispatch vehicle with its dispatch's fields (its own fields win). */
    private static JsonObject vehicle(JsonObject dispatch, JsonObject v) {
        JsonObject row = new JsonObject();
        dispatch.entrySet().forEach(e -> { if (!e.getKey().equals("depatchVehicleDtls")) row.add(e.getKey(), e.getValue()); });
        put(row, "depatchVehicleId", str(dispatch, "id"), "endTime", str(dispatch, "deadlineTime"));
        v.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return put(row, "id", str(dispatch, "id") + "-" + str(v, "vehicleId"), "depatchVehicleId", str(dispatch, "id"),
                "vehicleNo", str(v, "vehicleNo").isEmpty() ? str(v, "vehicleNumName") : str(v, "vehicleNo"));
    }

    private static boolean wanted(JsonObject o, String key, String want) {
        return want.isEmpty() || str(o, key).equals(want);
    }

    private static Map<String, String> filters(Request r, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, r.param(k));
        return out;
    }

    /** Sets each field to its number (0 when empty or not a number), whole numbers without a fraction. */
    static void numbers(JsonObject o, String... keys) {
        for (String k : keys) {
            double v = num(o, k);
            if (v == Math.rint(v)) o.addProperty(k, (long) v);
            else o.addProperty(k, v);
        }
    }

    static double num(JsonObject o, String key) {
        return Store.number(str(o, key));
    }

    private static double num(Map<String, String> params, String key) {
        return Store.number(params.getOrDefault(key, ""));
    }
}
