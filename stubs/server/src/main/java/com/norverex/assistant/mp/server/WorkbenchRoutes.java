package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.norverex.assistant.mp.server.Store.number;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;
import static com.norverex.assistant.mp.server.Store.text;

/**
 * Part of the replacement backend: the workbench screens' answers whose shape the generic table
 * does not give (a page where the action is named "list", the cost type tree, the violation
 * notices with their summary line), all from the stored records.
 * <ul>
 * <li>Drivers (blade-desk/driver; licences and qualification certificates under the driver's id):
 *   GET /blade-desk/driver/v1/managerSelectDriverPage (AdminDriverBeanData by department),
 *   /driver/queryUserByPhone (the user of a phone, code 205 when a driver has it),
 *   POST /driver/save (driver, login account, licence; answers the id), GET /driver/getDriverByVehicleId,
 *   /vehicle/userListNoDriver (the people who are no driver), /driver/isDriver and /driver/isDriverByUuId
 *   (the name on a user's own licence or certificate of blade-personal/...),
 *   /driver/selectNumByDriverType, /driver/selectDriverPage;</li>
 * <li>recognition (outside services: they read the uploaded picture and recognise nothing in it):
 *   POST /blade-desk/driver/ocr, /driver/ocr2, GET /blade-desk/ocr/driverPermitOcr, /ocr/driverListenOcr,
 *   POST {@link #PLATE_OCR} (with its APPCODE);</li>
 * <li>vehicles (blade-desk/vehicle; driving, service and other permits by vehicleId):
 *   GET /blade-desk/vehicle/v1/managerSelectVehiclePages (AdminVehicleBeanData by department),
 *   /vehicle/selectNumByVehicleSource, /vehicle/findNewAddVehicle, /vehicle/getVehicleType (the
 *   catalogue's types), POST /vehicle/saveAll (vehicle and
 *   driving permit; answers the id), GET /vehicle/selectVehicleListByCarType, /vehicle/queryList
 *   (VehicleQueryData), /vehicle/queryVelList?name=&deptId=&carTypes= (Vel4), /otherpermit/detailByVehicleId,
 *   /vehicle/selectVehiclePages;</li>
 * <li>brand models (an outside catalogue, from the tenant's vehicles): GET
 *   /blade-desk/longRangeAuth/longBrandRelevance, POST /longRangeAuth/longRangeBrandModel;</li>
 * <li>insurance (blade-desk/vehicleinsure): GET /vehicleinsure/appMainPage (per department),
 *   /vehicleinsure/page, /vehicleinsure/detail?vehicleId= (before, now, future); a part's insurer
 *   is its companyName or its comanyId's; GET /vehicleinsurecompany/selectName (the tenant's insurers);</li>
 * <li>maintenance (blade-desk/maintenance, projects of blade-operate/basemaintenance, records of
 *   blade-desk/maintenancerecord): GET /maintenance/list, /maintenance/detail, /maintenance/record-list,
 *   POST /maintenance/record-submit;</li>
 * <li>POST /blade-parts/fuelfrequency/submit (id "0": a new shift), GET /blade-desk/inspectsetting/detail,
 *   POST /inspectsetting/update and /submit (one setting per type), GET /blade-desk/schedule/list
 *   (day → items), /blade-finance/spendingType/otherListNoPage, /blade-desk/violationonline/list,
 *   /violationonline/list2?vehicleId= (the entries of the vehicle's notices' list),
 *   /blade-salary/salaryitem/list, /blade-desk/auth/groupInfo.</li>
 * </ul>
 */
final class WorkbenchRoutes {
    private WorkbenchRoutes() { }

    /** The plate recognition service of the vehicle form (an outside service, at the app's server). */
    static final String PLATE_OCR = "/aliyun/rest/160601/ocr/ocr_vehicle_plate.json";
    private static final String DRIVERS = "blade-desk/driver";
    private static final String INSURERS = "blade-desk/vehicleinsurecompany";
    private static final String LICENCES = "blade-desk/driverlicense";
    private static final String QUALIFICATIONS = "blade-desk/qualificationcertificate";
    private static final String VEHICLES = "blade-desk/vehicle";
    private static final String[][] PERMITS = {{"driverPermit", "blade-desk/driverpermit", "行驶证", "permit"},
            {"servicePermit", "blade-desk/servicepermit", "营运证", "operation"},
            {"otherPermit", "blade-desk/otherpermit", "其他证件", "other"}};

    static void register(Backend b) {
        drivers(b);
        vehicles(b);
        records(b);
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
        // A vehicle's violations: one row per entry of its notices' list (the feed's violations as
        // JSON text), with the notice's carorg and vehicleId.
        b.route("/blade-desk/violationonline/list2", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : b.store.query("blade-desk/violationonline", Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
                JsonElement list = JsonParser.parseString(str(n, "list"));
                if (list.isJsonArray()) list.getAsJsonArray().forEach(e -> out.add(put(e.getAsJsonObject().deepCopy(),
                        "carorg", str(n, "carorg"), "vehicleId", str(n, "vehicleId"))));
            }
            return Reply.ok(out);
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
        // Base salaries by department: each person of the department with their stored salary
        // (id "-1" while none is stored), the number of people and the department's total.
        b.route("/blade-salary/salaryitem/list", r -> {
            String tenant = str(r.user, "tenantId");
            List<JsonObject> salaries = b.store.query("blade-salary/salaryitem", Map.of(), tenant);
            JsonArray out = new JsonArray();
            List<JsonObject> depts = new ArrayList<>(b.store.query("blade-system/dept", Map.of(), tenant));
            java.util.Collections.reverse(depts); // in the order they were made
            for (JsonObject d : depts) {
                JsonArray people = new JsonArray();
                double amount = 0;
                List<JsonObject> members = new ArrayList<>(b.store.query(Accounts.USERS, Map.of("deptId", str(d, "id")), tenant));
                java.util.Collections.reverse(members); // in the order they joined
                for (JsonObject u : members) {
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

    /** Drivers: the admin list by department, the phone lookup, adding, the licence recognition. */
    private static void drivers(Backend b) {
        b.route("/blade-desk/driver/v1/managerSelectDriverPage", r -> Reply.ok(driversByDept(b, r)));
        // The user of a phone (DeptUser3), none (null) when no user has it, code 205 when a driver has it.
        b.route("/blade-desk/driver/queryUserByPhone", r -> {
            String tenant = str(r.user, "tenantId");
            String phone = r.param("phone");
            for (JsonObject d : b.store.query(DRIVERS, Map.of(), tenant)) {
                if (phone.equals(str(d, "phone")) || phone.equals(str(d, "account"))) {
                    return Reply.json(200, Reply.envelope(205, false, "该手机号已有司机信息", JsonNull.INSTANCE));
                }
            }
            JsonObject user = userOfPhone(b, tenant, phone);
            return Reply.ok(user == null ? JsonNull.INSTANCE : b.accounts.info(user));
        });
        // A new driver: the driver, the login account of its phone (made when no user has it) and,
        // when licence fields are given, its licence under the driver's id. Answers the driver's id.
        b.route("/blade-desk/driver/save", r -> {
            JsonObject f = r.bodyObject();
            String tenant = str(r.user, "tenantId");
            String account = str(f, "account");
            if (str(f, "phone").isEmpty() && !account.isEmpty()) f.addProperty("phone", account);
            if (str(f, "userId").isEmpty() && !account.isEmpty()) {
                JsonObject user = userOfPhone(b, tenant, account);
                if (user == null) {
                    user = b.store.save(Accounts.USERS, put(new JsonObject(), "account", account, "phone", account,
                            "realName", str(f, "driverName"), "name", str(f, "driverName"), "deptId", str(f, "deptId"),
                            "roleId", str(f, "roleId"), "sex", str(f, "gender")), r.user);
                }
                f.addProperty("userId", str(user, "id"));
            }
            JsonObject driver = b.store.save(DRIVERS, f, r.user);
            if (!str(f, "driverLicenseNumber").isEmpty() || !str(f, "validDateEnd").isEmpty()) {
                JsonObject licence = put(new JsonObject(), "id", str(driver, "id"), "driverId", str(driver, "id"),
                        "driverName", str(driver, "driverName"), "deptId", str(driver, "deptId"), "userId", str(driver, "userId"));
                for (String k : List.of("name", "gender", "birthday", "idCard", "driverLicenseNumber", "quasiDrivingType",
                        "validDateStart", "validDateEnd", "issueDate", "issuedBy", "fileNumber", "record", "frontUrl", "backUrl")) {
                    if (f.has(k)) licence.add(k, f.get(k));
                }
                b.store.save(LICENCES, licence, r.user);
            }
            return Reply.ok(new JsonPrimitive(str(driver, "id")));
        });
        // The people of the tenant who are no driver yet (the driver form's user picker), with their department.
        b.route("/blade-desk/vehicle/userListNoDriver", r -> {
            String tenant = str(r.user, "tenantId");
            Set<String> drivers = new HashSet<>();
            b.store.query(DRIVERS, Map.of(), tenant).forEach(d -> drivers.add(str(d, "userId")));
            JsonArray out = new JsonArray();
            for (JsonObject u : b.store.query(Accounts.USERS, Map.of(), tenant)) {
                if (drivers.contains(str(u, "id"))) continue;
                JsonObject dept = str(u, "deptId").isEmpty() ? null : b.store.byId("blade-system/dept", str(u, "deptId"));
                out.add(put(b.accounts.info(u), "deptSort", Store.parse(str(dept, "sort"), 0)));
            }
            return Reply.ok(put(new JsonObject(), "userListNoDriver", out));
        });
        // Whether a user without a company keeps a driver's licence (isDriver) or a qualification
        // certificate (isDriverByUuId) of their own: the name on the newest one, "" before any.
        for (String[] own : new String[][] {{"/blade-desk/driver/isDriver", "blade-personal/driverpersonal"},
                {"/blade-desk/driver/isDriverByUuId", "blade-personal/qualificationcertificatepersonal"}}) {
            b.route(own[0], r -> {
                String uid = r.param("uid").isEmpty() ? str(r.user, "id") : r.param("uid");
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject x : b.store.query(own[1], Map.of(), null)) {
                    if (uid.equals(str(x, "userId")) || uid.equals(str(x, "createUser"))) mine.add(x);
                }
                String name = mine.isEmpty() ? "" : str(mine.get(0), "name").isEmpty() ? str(mine.get(0), "driverName") : str(mine.get(0), "name");
                return Reply.ok(put(new JsonObject(), "name", name, "driverName", name, "current", 1, "total", mine.size()));
            });
        }
        // The drivers of a vehicle: its drivers' name and phone.
        b.route("/blade-desk/driver/getDriverByVehicleId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : b.store.query(DRIVERS, Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
                out.add(put(new JsonObject(), "name", str(d, "driverName"), "phone", str(d, "phone")));
            }
            return Reply.ok(out);
        });
        // Licence recognition (an outside service): it reads the uploaded picture and recognises
        // nothing in it, so every field of its answer is empty but the picture's own link.
        b.route("/blade-desk/driver/ocr", r -> {
            if (b.uploaded(r.param("front")) == null) return Reply.fail("没有这张图片");
            JsonObject o = new JsonObject();
            for (String k : List.of("name", "driverName", "gender", "nationality", "isTemp", "birthday", "nativePlace",
                    "account", "userId", "roleId", "roleName", "deptId", "deptName", "headPortrait", "driverLicenseNumber",
                    "quasiDrivingType", "issueDate", "validDateStart", "validDateEnd", "issuedBy", "fileNumber", "record",
                    "backUrl")) o.addProperty(k, "");
            o.addProperty("frontUrl", r.param("front"));
            return Reply.ok(o);
        });
        b.route("/blade-desk/driver/ocr2", r -> b.uploaded(r.param("back")) == null ? Reply.fail("没有这张图片")
                : Reply.ok(new JsonPrimitive("")));
        for (String path : List.of("/blade-desk/ocr/driverPermitOcr", "/blade-desk/ocr/driverListenOcr")) {
            b.route(path, r -> b.uploaded(r.param("imgFile")) == null ? Reply.fail("没有这张图片") : Reply.ok(new JsonObject()));
        }
    }

    /** The user of the tenant whose account or phone is the given one, or null. */
    private static JsonObject userOfPhone(Backend b, String tenant, String phone) {
        if (phone.isEmpty()) return null;
        for (JsonObject u : b.store.query(Accounts.USERS, Map.of(), tenant)) {
            if (phone.equals(str(u, "account")) || phone.equals(str(u, "phone"))) return u;
        }
        return null;
    }

    /**
     * AdminDriverBeanData: per department the drivers (driverType and name filter them) with the
     * state of their licence and qualification certificate (the records under the driver's id),
     * those licences and certificates with their state, and the department's regular (zsQty) and
     * stand-in (dbQty) drivers; abnormalMap counts the licences and certificates not 正常.
     */
    private static JsonObject driversByDept(Backend b, Request r) {
        String tenant = str(r.user, "tenantId");
        List<JsonObject> licences = b.store.query(LICENCES, Map.of(), tenant);
        List<JsonObject> certificates = b.store.query(QUALIFICATIONS, Map.of(), tenant);
        int abnormalLicences = 0, abnormalCertificates = 0;
        Map<String, JsonObject> depts = new LinkedHashMap<>();
        for (JsonObject d : b.store.query("blade-system/dept", Map.of(), tenant)) {
            JsonObject one = put(new JsonObject(), "deptId", str(d, "id"), "deptName", str(d, "deptName"), "zsQty", 0, "dbQty", 0,
                    "driver", new JsonArray(), "driverLicense", new JsonArray(), "qualificationCertificate", new JsonArray());
            depts.put(str(d, "id"), one);
        }
        for (JsonObject d : b.store.query(DRIVERS, Map.of(), tenant)) {
            JsonObject dept = depts.get(deptOf(d));
            if (dept == null) continue;
            String type = str(d, "driverType");
            String qty = type.equals("1") ? "dbQty" : "zsQty";
            dept.addProperty(qty, dept.get(qty).getAsInt() + 1);
            JsonObject licence = ofDriver(licences, d), certificate = ofDriver(certificates, d);
            String licenceState = licence == null ? "未录入" : state(str(licence, "validDateEnd"));
            String certificateState = certificate == null ? "未录入" : state(str(certificate, "validDateEnd"));
            if (licence != null && !licenceState.equals("正常")) abnormalLicences++;
            if (certificate != null && !certificateState.equals("正常")) abnormalCertificates++;
            boolean shown = (r.param("driverType").isEmpty() || r.param("driverType").equals(type))
                    && (str(d, "driverName").contains(r.param("name")) || str(d, "phone").contains(r.param("name")));
            if (!shown) continue;
            JsonObject vehicle = str(d, "vehicleId").isEmpty() ? null : b.store.byId(VEHICLES, str(d, "vehicleId"));
            JsonObject row = put(d.deepCopy(), "deptId", deptOf(d), "deptName", str(dept, "deptName"),
                    "licenseStatus", "驾驶证" + licenceState, "licenseDate", str(licence, "validDateEnd"),
                    "qualificationCertificateStatus", "资格证" + certificateState,
                    "qualificationCertificateDate", str(certificate, "validDateEnd"),
                    "vehicleNo", str(vehicle, "vehicleNo"), "vehicleNum", str(vehicle, "vehicleNum"));
            dept.getAsJsonArray("driver").add(row);
            if (licence != null) {
                dept.getAsJsonArray("driverLicense").add(put(licence.deepCopy(), "driverName", str(d, "driverName"),
                        "deptId", deptOf(d), "deptName", str(dept, "deptName"), "statusType", licenceState,
                        "driverAge", years(str(licence, "issueDate"))));
            }
            if (certificate != null) {
                dept.getAsJsonArray("qualificationCertificate").add(put(certificate.deepCopy(), "driverName",
                        str(d, "driverName"), "deptId", deptOf(d), "deptName", str(dept, "deptName"), "statusType",
                        certificateState, "qualificationCertificateAge", years(str(certificate, "issueDate")),
                        "quasiDrivingType", str(licence, "quasiDrivingType")));
            }
        }
        JsonArray list = new JsonArray();
        depts.values().forEach(list::add);
        return put(new JsonObject(), "list", list, "abnormalMap",
                put(new JsonObject(), "licenseCount", abnormalLicences, "qualificationCount", abnormalCertificates));
    }

    /** The record kept under a driver's id (or naming it as driverId). */
    private static JsonObject ofDriver(List<JsonObject> rows, JsonObject driver) {
        for (JsonObject x : rows) {
            if (str(x, "id").equals(str(driver, "id")) || str(x, "driverId").equals(str(driver, "id"))) return x;
        }
        return null;
    }

    /** The department of a record: its deptId, else the department of the user who entered it. */
    private static String deptOf(JsonObject row) {
        return str(row, "deptId").isEmpty() ? str(row, "createDept") : str(row, "deptId");
    }

    /** The state of a certificate valid until the date: 已过期, 即将过期 (within 30 days) or 正常. */
    static String state(String validDateEnd) {
        if (validDateEnd.length() < 10) return "正常";
        LocalDate end = LocalDate.parse(validDateEnd.substring(0, 10));
        LocalDate today = LocalDate.now();
        return end.isBefore(today) ? "已过期" : end.isBefore(today.plusDays(31)) ? "即将过期" : "正常";
    }

    /** Whole years from the date (yyyy-MM-dd...) to today, 0 without a date. */
    private static int years(String date) {
        if (date.length() < 10) return 0;
        return Math.max(0, java.time.Period.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now()).getYears());
    }

    /** Vehicles: the admin list by department and its counts, adding, pickers, plate recognition, brand models. */
    private static void vehicles(Backend b) {
        b.route("/blade-desk/vehicle/v1/managerSelectVehiclePages", r -> Reply.ok(vehiclesByDept(b, r)));
        // The tenant's vehicles (of the department and those under it, when one is given) by source.
        b.route("/blade-desk/vehicle/selectNumByVehicleSource", r -> {
            String tenant = str(r.user, "tenantId");
            Set<String> group = r.param("deptId").isEmpty() ? null
                    : subtree(b.store.query("blade-system/dept", Map.of(), tenant), r.param("deptId"));
            List<JsonObject> all = b.store.query(VEHICLES, Map.of(), tenant);
            all.removeIf(v -> group != null && !group.contains(deptOf(v)));
            return Reply.ok(put(new JsonObject(), "all", all.size(), "own", bySource(all, "自有"),
                    "shares", bySource(all, "股份"), "cooperation", bySource(all, "合作")));
        });
        // The figures of the vehicle added last (BeforeTime), which the add form starts from; {} before any.
        b.route("/blade-desk/vehicle/findNewAddVehicle", r -> {
            List<JsonObject> all = b.store.query(VEHICLES, Map.of(), str(r.user, "tenantId"));
            if (all.isEmpty()) return Reply.ok(new JsonObject());
            JsonObject v = all.get(0).deepCopy();
            return Reply.ok(put(v, "vehicleBrandTypeName", brandName(b, str(v, "vehicleBrandType")),
                    "fuelTypeName", dictValue(b, "fuel_type", str(v, "fuelType"))));
        });
        // A new vehicle with its driving permit (the permit under the vehicle's id); answers the id.
        b.route("/blade-desk/vehicle/saveAll", r -> {
            JsonObject f = r.bodyObject();
            JsonObject vehicle = b.store.save(VEHICLES, f, r.user);
            JsonObject permit = put(new JsonObject(), "id", str(vehicle, "id"), "vehicleId", str(vehicle, "id"),
                    "deptId", str(vehicle, "deptId"));
            for (String k : List.of("vehicleNo", "address", "useCharacter", "registerDate", "issuedDate", "issuedBy",
                    "fileNumber", "authorizedCapacity", "vehicleSizeLong", "vehicleSizeWide", "vehicleSizeHigh",
                    "totalQuasiTractionMass", "validDateEnd", "remarks", "frontUrl", "backUrl")) {
                if (f.has(k)) permit.add(k, f.get(k));
            }
            b.store.save("blade-desk/driverpermit", permit, r.user);
            return Reply.ok(new JsonPrimitive(str(vehicle, "id")));
        });
        // The vehicle types of the classification catalogue (blade-desk/vehiclecClassify), once each.
        b.route("/blade-desk/vehicle/getVehicleType", r -> {
            Set<String> seen = new java.util.LinkedHashSet<>();
            for (JsonObject c : b.store.query("blade-desk/vehiclecClassify", Map.of(), str(r.user, "tenantId"))) {
                if (!str(c, "vehicleType").isEmpty()) seen.add(str(c, "vehicleType"));
            }
            JsonArray out = new JsonArray();
            seen.forEach(out::add);
            return Reply.ok(out);
        });
        // The plates of one kind (carType 1 other, 2 tractor, 3 trailer) with their department.
        b.route("/blade-desk/vehicle/selectVehicleListByCarType", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : b.store.query(VEHICLES, Map.of("carType_equal", r.param("carType")), str(r.user, "tenantId"))) {
                out.add(put(new JsonObject(), "vehicleNo", str(v, "vehicleNo"), "vehicleId", str(v, "id"),
                        "deptId", deptOf(v), "deptName", deptName(b, deptOf(v))));
            }
            return Reply.ok(out);
        });
        // A vehicle's other certificates, each with its state.
        b.route("/blade-desk/otherpermit/detailByVehicleId", r -> {
            String tenant = str(r.user, "tenantId");
            JsonObject vehicle = b.store.byId(VEHICLES, r.param("vehicleId"));
            JsonArray out = new JsonArray();
            for (JsonObject p : b.store.query("blade-desk/otherpermit", Map.of("vehicleId_equal", r.param("vehicleId")), tenant)) {
                out.add(put(p.deepCopy(), "statusType", state(str(p, "validDateEnd")), "vehicleNo", str(vehicle, "vehicleNo"),
                        "vehicleNum", str(vehicle, "vehicleNum"), "deptName", deptName(b, deptOf(p))));
            }
            return Reply.ok(out);
        });
        // The vehicle pickers' lists (VehicleQueryData): the people with their department, the
        // users (id, realName) and the vehicles with their drivers; deptId and name narrow them.
        b.route("/blade-desk/vehicle/queryList", r -> {
            String tenant = str(r.user, "tenantId");
            String dept = r.param("deptId"), name = r.param("name");
            JsonArray people = new JsonArray(), users = new JsonArray(), vehicles = new JsonArray();
            for (JsonObject u : b.store.query(Accounts.USERS, Map.of("deptId_equal", dept), tenant)) {
                if (!str(u, "realName").contains(name)) continue;
                people.add(b.accounts.info(u));
                users.add(put(new JsonObject(), "id", str(u, "id"), "realName", str(u, "realName")));
            }
            List<JsonObject> drivers = b.store.query(DRIVERS, Map.of(), tenant);
            for (JsonObject v : b.store.query(VEHICLES, Map.of(), tenant)) {
                if (!dept.isEmpty() && !deptOf(v).equals(dept) || !str(v, "vehicleNo").contains(name)) continue;
                JsonArray driverList = new JsonArray();
                drivers.stream().filter(d -> str(d, "vehicleId").equals(str(v, "id"))).forEach(d -> driverList.add(
                        put(new JsonObject(), "id", str(d, "userId").isEmpty() ? str(d, "id") : str(d, "userId"),
                                "realName", str(d, "driverName"))));
                vehicles.add(put(v.deepCopy(), "deptId", deptOf(v), "deptName", deptName(b, deptOf(v)),
                        "vehicleNumName", str(v, "vehicleNum"), "driverList", driverList));
            }
            return Reply.ok(put(new JsonObject(), "deptUserList", people, "userList", users, "velList", vehicles));
        });
        // The vehicle picker of several vehicles (Vel4): each with its department, number and drivers' names.
        b.route("/blade-desk/vehicle/queryVelList", r -> {
            String tenant = str(r.user, "tenantId");
            List<JsonObject> drivers = b.store.query(DRIVERS, Map.of(), tenant);
            JsonArray vehicles = new JsonArray();
            for (JsonObject v : b.store.query(VEHICLES, Map.of(), tenant)) {
                if (!r.param("deptId").isEmpty() && !deptOf(v).equals(r.param("deptId"))
                        || !(str(v, "vehicleNo") + str(v, "vehicleNum")).contains(r.param("name"))
                        || !r.param("carTypes").isEmpty() && !Flows.split(r.param("carTypes")).contains(str(v, "vehicleType"))) continue;
                JsonArray driverList = new JsonArray();
                List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (JsonObject d : drivers) {
                    if (!str(d, "vehicleId").equals(str(v, "id"))) continue;
                    ids.add(str(d, "userId").isEmpty() ? str(d, "id") : str(d, "userId"));
                    names.add(str(d, "driverName"));
                    driverList.add(put(new JsonObject(), "id", ids.get(ids.size() - 1), "realName", str(d, "driverName")));
                }
                JsonObject dept = b.store.byId("blade-system/dept", deptOf(v));
                vehicles.add(put(v.deepCopy(), "deptId", deptOf(v), "deptName", str(dept, "deptName"),
                        "deptSort", Store.parse(str(dept, "sort"), 0), "vehicleNumName", str(v, "vehicleNum"),
                        "userIds", String.join(",", ids), "userNames", String.join(",", names), "driverList", driverList));
            }
            return Reply.ok(vehicles);
        });
        // Plate recognition (an outside service, called with its app code): it decodes the picture
        // sent and recognises no plate in it.
        b.route(PLATE_OCR, r -> {
            if (!r.header("Authorization").startsWith("APPCODE ")) return Reply.json(401, put(new JsonObject(), "error_msg", "缺少APPCODE"));
            byte[] picture;
            try {
                picture = java.util.Base64.getDecoder().decode(str(r.bodyObject(), "image"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) return Reply.json(400, put(new JsonObject(), "error_msg", "图片不能识别"));
            return Reply.json(200, put(new JsonObject(), "success", true, "lottery", new JsonArray()));
        });
        // Brand models (an outside vehicle catalogue): the models the tenant's vehicles of the brand
        // have, and the figures of a stored vehicle of a model.
        b.route("/blade-desk/longRangeAuth/longBrandRelevance", r -> {
            String tenant = str(r.user, "tenantId");
            String brand = r.param("brandName");
            Set<String> seen = new HashSet<>();
            JsonArray models = new JsonArray();
            for (JsonObject v : b.store.query(VEHICLES, Map.of(), tenant)) {
                String brandName = brandName(b, str(v, "vehicleBrandType"));
                String model = str(v, "model");
                if (model.isEmpty() || !(brandName.equals(brand) || str(v, "vehicleBrand").equals(brand))
                        || !model.contains(r.param("vehicleCode")) || !seen.add(model)) continue;
                models.add(put(new JsonObject(), "id", model, "brandName", brand, "vehicleCode", model,
                        "catenaCode", str(v, "catenaCode"), "catenaName", str(v, "catenaName")));
            }
            int page = Math.max(1, Store.parse(r.param("page"), 1)), row = Math.max(1, Store.parse(r.param("row"), 20));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * row; i < Math.min(models.size(), page * row); i++) out.add(models.get(i));
            return Reply.ok(out);
        });
        b.route("/blade-desk/longRangeAuth/longRangeBrandModel", r -> {
            String model = str(r.bodyObject(), "typeBrandXCode");
            for (JsonObject v : b.store.query(VEHICLES, Map.of(), str(r.user, "tenantId"))) {
                if (model.isEmpty() || !str(v, "model").equals(model)) continue;
                return Reply.ok(put(new JsonObject(), "vehicleCode", model, "vahicleOneClassify", str(v, "vehicleType"),
                        "vahicleTwoClassify", str(v, "productionCategory"), "powerk", str(v, "maxHorsepower"),
                        "emissionStandard", str(v, "emissionStandard"), "oilConsumption", str(v, "hundredKmDeplete"),
                        "tireSpecification", str(v, "tyreSize"), "tireCount", str(v, "tyreNum"),
                        "typeSize", str(v, "carriageLength"), "typeSizeWidth", str(v, "carriageWide"),
                        "typeSizeHeight", str(v, "carriageHigh"), "dynamicId", str(v, "fuelType"),
                        "dynamicName", dictValue(b, "fuel_type", str(v, "fuelType")), "totalWeight", str(v, "totalMass"),
                        "curbWeight", str(v, "curbWeight"), "ratedPlyload", str(v, "ratifiedLoadCapacity"),
                        "brandId", str(v, "vehicleBrandType"), "brandName", brandName(b, str(v, "vehicleBrandType"))));
            }
            return Reply.ok(new JsonObject());
        });
    }

    private static long bySource(List<JsonObject> vehicles, String source) {
        return vehicles.stream().filter(v -> str(v, "vehicleSource").startsWith(source)).count();
    }

    /** The name of a brand of the vehicle brand catalogue (blade-desk/vehiclebrand). */
    private static String brandName(Backend b, String brandId) {
        return str(brandId.isEmpty() ? null : b.store.byId("blade-desk/vehiclebrand", brandId), "brandName");
    }

    private static String deptName(Backend b, String deptId) {
        return str(deptId.isEmpty() ? null : b.store.byId("blade-system/dept", deptId), "deptName");
    }

    /** The value of a dictionary key of the seed ("" when there is none). */
    private static String dictValue(Backend b, String code, String key) {
        return key.isEmpty() ? "" : b.dictionaryValue(code, key);
    }

    /**
     * AdminVehicleBeanData: per department its vehicles (vehicleSource, matched by its start such
     * as 自有 for 自有车辆, and name filter them), each with its state (停用 when isUse is 1, else
     * 空闲) and the states of its permits, the permits with their state, and the department's
     * counts by source; abnormalCountMap counts what is not 正常.
     */
    private static JsonObject vehiclesByDept(Backend b, Request r) {
        String tenant = str(r.user, "tenantId");
        Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        for (JsonObject v : b.store.query(VEHICLES, Map.of(), tenant)) vehicles.put(str(v, "id"), v);
        Map<String, List<JsonObject>> permits = new LinkedHashMap<>();
        for (String[] p : PERMITS) permits.put(p[0], b.store.query(p[1], Map.of(), tenant));
        JsonObject abnormal = put(new JsonObject(), "permit", 0, "operation", 0, "other", 0, "information", 0,
                "insurance", insuranceRows(b, r).stream().filter(x -> !str(x, "days").equals("正常")).count());
        JsonArray list = new JsonArray();
        for (JsonObject d : b.store.query("blade-system/dept", Map.of(), tenant)) {
            String deptId = str(d, "id");
            List<JsonObject> all = vehicles.values().stream().filter(v -> deptOf(v).equals(deptId)).toList();
            JsonObject one = put(new JsonObject(), "deptId", deptId, "deptName", str(d, "deptName"),
                    "deptSort", Store.parse(str(d, "sort"), 0), "ownQty", bySource(all, "自有"),
                    "sharesQty", bySource(all, "股份"), "cooperationQty", bySource(all, "合作"));
            JsonArray shown = new JsonArray();
            for (JsonObject v : all) {
                if (!str(v, "vehicleSource").startsWith(r.param("vehicleSource"))
                        || !(str(v, "vehicleNo") + str(v, "vehicleNum")).contains(r.param("name"))) continue;
                JsonObject row = put(v.deepCopy(), "deptName", str(d, "deptName"), "vehicleNumName", str(v, "vehicleNum"),
                        "statusName", str(v, "isUse").equals("1") ? "停用" : "空闲");
                List<String> bad = new ArrayList<>();
                for (String[] p : PERMITS) {
                    List<String> states = permits.get(p[0]).stream().filter(x -> str(x, "vehicleId").equals(str(v, "id")))
                            .map(x -> state(str(x, "validDateEnd"))).toList();
                    String worst = states.contains("已过期") ? "已过期" : states.contains("即将过期") ? "即将过期"
                            : states.isEmpty() ? "未录入" : "正常";
                    row.addProperty(p[0] + "Status", worst);
                    if (!worst.equals("正常") && !worst.equals("未录入")) bad.add(p[2] + worst);
                }
                row.addProperty("certificateStatusStr", String.join(",", bad));
                if (!bad.isEmpty()) abnormal.addProperty("information", abnormal.get("information").getAsInt() + 1);
                shown.add(row);
            }
            one.add("vehicle", shown);
            for (String[] p : PERMITS) {
                JsonArray rows = new JsonArray();
                for (JsonObject x : permits.get(p[0])) {
                    JsonObject v = vehicles.get(str(x, "vehicleId"));
                    if (v == null ? !deptOf(x).equals(deptId) : !deptOf(v).equals(deptId)) continue;
                    String state = state(str(x, "validDateEnd"));
                    if (!state.equals("正常")) abnormal.addProperty(p[3], abnormal.get(p[3]).getAsInt() + 1);
                    rows.add(put(x.deepCopy(), "statusType", state, "deptName", str(d, "deptName"),
                            "vehicleNo", v == null ? str(x, "vehicleNo") : str(v, "vehicleNo"),
                            "vehicleNumName", str(v, "vehicleNum")));
                }
                one.add(p[0], rows);
            }
            list.add(one);
        }
        return put(new JsonObject(), "list", list, "abnormalCountMap", abnormal);
    }

    /** Insurance, maintenance plans, fuel shifts, inspection settings and the schedule. */
    private static void records(Backend b) {
        // Insurance per department: each vehicle's latest policy (Record41), the vehicle's department first.
        b.route("/blade-desk/vehicleinsure/appMainPage", r -> {
            String tenant = str(r.user, "tenantId");
            Map<String, JsonObject> depts = new LinkedHashMap<>();
            for (JsonObject d : b.store.query("blade-system/dept", Map.of(), tenant)) {
                depts.put(str(d, "id"), put(new JsonObject(), "deptId", str(d, "id"), "deptName", str(d, "deptName"),
                        "detail", new JsonArray(), "detailLength", 0));
            }
            for (JsonObject row : insuranceRows(b, r)) {
                JsonObject dept = depts.get(str(row, "deptId"));
                if (dept == null) continue;
                dept.getAsJsonArray("detail").add(row);
                dept.addProperty("detailLength", dept.getAsJsonArray("detail").size());
            }
            JsonArray out = new JsonArray();
            depts.values().stream().filter(d -> d.get("detailLength").getAsInt() > 0).forEach(out::add);
            return Reply.ok(out);
        });
        b.route("/blade-desk/vehicleinsure/page", r -> Reply.ok(Store.page(insuranceRows(b, r), r.param("current"), r.param("size"))));
        // The tenant's insurers, as the 承保公司 pickers read them.
        b.route("/blade-desk/vehicleinsurecompany/selectName", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.store.query(INSURERS, Map.of(), str(r.user, "tenantId"))) {
                out.add(put(new JsonObject(), "name", str(c, "companyName"), "value", str(c, "id")));
            }
            return Reply.ok(out);
        });
        // A vehicle's policies by their period: before (ended), now (running today), future (not
        // begun); each part with its state (statusName) by its end.
        b.route("/blade-desk/vehicleinsure/detail", r -> {
            JsonArray before = new JsonArray(), now = new JsonArray(), future = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonObject p : b.store.query("blade-desk/vehicleinsure", Map.of("vehicleId_equal", r.param("vehicleId")),
                    str(r.user, "tenantId"))) {
                JsonObject one = p.deepCopy();
                JsonArray parts = new JsonArray();
                if (p.has("insureDlt") && p.get("insureDlt").isJsonArray()) {
                    for (var e : p.getAsJsonArray("insureDlt")) {
                        if (!e.isJsonObject()) continue;
                        JsonObject part = e.getAsJsonObject().deepCopy();
                        for (String k : List.of("dltDateList", "dltTypeList")) if (!part.has(k) || !part.get(k).isJsonArray()) part.add(k, new JsonArray());
                        if (str(part, "statusName").isEmpty()) part.addProperty("statusName", state(str(part, "endTime")));
                        part.addProperty("companyName", insurer(b, part));
                        parts.add(part);
                    }
                }
                one.add("insureDlt", parts);
                String[] period = period(p);
                (!period[1].isEmpty() && period[1].compareTo(today) < 0 ? before
                        : period[0].compareTo(today) > 0 ? future : now).add(one);
            }
            return Reply.ok(put(new JsonObject(), "before", before, "now", now, "future", future));
        });
        // Maintenance plans with their projects, people in charge and vehicles counted.
        b.route("/blade-desk/maintenance/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : b.store.query("blade-desk/maintenance", Map.of(), str(r.user, "tenantId"))) rows.add(plan(b, m));
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-desk/maintenance/detail", r -> {
            JsonObject m = b.store.byId("blade-desk/maintenance", r.param("id"));
            return Reply.ok(m == null ? new JsonObject() : plan(b, m));
        });
        // A plan's vehicles: status 1 while not maintained in this cycle, with the last and next maintenance.
        b.route("/blade-desk/maintenance/record-list", r -> {
            JsonObject m = b.store.byId("blade-desk/maintenance", r.param("id"));
            return Reply.ok(Store.page(m == null ? List.of() : vehiclesOfPlan(b, m), r.param("current"), "1000"));
        });
        // A vehicle maintained: the plan's record of it now starts from today (or its current mileage).
        b.route("/blade-desk/maintenance/record-submit", r -> {
            JsonObject f = r.bodyObject();
            JsonObject m = b.store.byId("blade-desk/maintenance", str(f, "maintenanceId"));
            if (m == null) return Reply.fail("保养计划不存在");
            JsonObject vehicle = b.store.byId(VEHICLES, str(f, "vehicleId"));
            String done = str(m, "ruleType").equals("1") ? LocalDate.now().toString() : str(vehicle, "currentMileage");
            JsonObject record = maintenanceRecord(b, m, str(f, "vehicleId"), r.user);
            put(record, "preMaintain", done, "maintainTime", Store.now());
            return Reply.ok(record);
        });
        // A fuel shift: the form sends id "0" for a new one.
        b.route("/blade-parts/fuelfrequency/submit", r -> {
            JsonObject f = r.bodyObject();
            if (str(f, "id").equals("0")) f.remove("id");
            return Reply.ok(b.store.save("blade-parts/fuelfrequency", f, r.user));
        });
        // The inspection setting of a type (0 by dispatch, 1 at fixed times): the stored one, or
        // before any is stored the defaults (id -1); its check items are the tenant's, as stored.
        b.route("/blade-desk/inspectsetting/detail", r -> {
            String tenant = str(r.user, "tenantId");
            JsonObject setting = inspectSetting(b, tenant, r.param("type"));
            JsonObject out = setting == null ? put(new JsonObject(), "id", "-1", "type", r.param("type"), "status", 0,
                    "timeInterval", 0, "beferInspectOut", 0, "afterInspectOut", 0, "beferInspectReturn", 0,
                    "afterInspectReturn", 0, "beferInspect", 1, "runInspect", 1, "afterInspect", 1, "beferReInspect", 1,
                    "runReInspect", 1, "afterReInspect", 1, "securityUser", "", "securityUserName", "",
                    "timeInspectOut", "", "timeInspectReturn", "", "bewteenInspectOut", "", "bewteenInspectReturn", "",
                    "isNextDay", "0") : setting.deepCopy();
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            if (out.has("projectList") && out.get("projectList").isJsonArray()) {
                for (var e : out.getAsJsonArray("projectList")) {
                    if (e.isJsonObject()) chosen.put(str(e.getAsJsonObject(), "projectId"), e.getAsJsonObject());
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject p : b.store.query("blade-desk/inspectproject", Map.of(), tenant)) {
                JsonObject kept = chosen.get(str(p, "id"));
                items.add(put(new JsonObject(), "id", str(p, "id"), "projectId", str(p, "id"), "name", str(p, "name"),
                        "info", str(p, "info"), "inspectType", Store.parse(str(p, "inspectType"), 1),
                        "sort", Store.parse(str(p, "sort"), 0), "tenantId", tenant,
                        "isInspect", kept == null ? 1 : Store.parse(str(kept, "isInspect"), 1)));
            }
            out.add("projectList", items);
            List<String> names = new ArrayList<>();
            for (String id : str(out, "securityUser").split(",")) {
                JsonObject u = id.isEmpty() ? null : b.store.byId(Accounts.USERS, id);
                if (u != null) names.add(str(u, "realName"));
            }
            if (!names.isEmpty()) out.addProperty("securityUserName", String.join("、", names));
            return Reply.ok(out);
        });
        // Saving a setting: one per type and tenant (id -1 or none: the stored one of its type, or a new one).
        for (String path : List.of("/blade-desk/inspectsetting/update", "/blade-desk/inspectsetting/submit")) {
            b.route(path, r -> {
                JsonObject f = r.bodyObject();
                String type = str(f, "type").isEmpty() ? "0" : str(f, "type");
                f.addProperty("type", type);
                JsonObject stored = inspectSetting(b, str(r.user, "tenantId"), type);
                if (str(f, "id").isEmpty() || str(f, "id").equals("-1")) {
                    if (stored == null) f.remove("id");
                    else f.addProperty("id", str(stored, "id"));
                }
                return Reply.ok(b.store.save("blade-desk/inspectsetting", f, r.user));
            });
        }
        // The caller's schedule as a map of day (yyyy-MM-dd) to the items on it (text fields).
        b.route("/blade-desk/schedule/list", r -> {
            java.util.TreeMap<String, JsonArray> days = new java.util.TreeMap<>();
            for (JsonObject s : b.store.query("blade-desk/schedule", Map.of("createUser_equal", str(r.user, "id")),
                    str(r.user, "tenantId"))) {
                JsonObject item = new JsonObject();
                s.entrySet().forEach(e -> item.addProperty(e.getKey(), e.getValue().isJsonPrimitive()
                        ? e.getValue().getAsString() : e.getValue().toString()));
                String begin = str(s, "beginTime"), end = str(s, "endTime");
                if (begin.length() < 10) continue;
                LocalDate day = LocalDate.parse(begin.substring(0, 10));
                LocalDate last = end.length() < 10 ? day : LocalDate.parse(end.substring(0, 10));
                for (int n = 0; !day.isAfter(last) && n < 366; day = day.plusDays(1), n++) {
                    if (!r.param("selectDate").isEmpty() && !day.toString().equals(r.param("selectDate"))) continue;
                    days.computeIfAbsent(day.toString(), k -> new JsonArray()).add(item);
                }
            }
            JsonObject out = new JsonObject();
            days.forEach(out::add);
            return Reply.ok(out);
        });
    }

    /** The stored inspection setting of the tenant of a type, or null. */
    private static JsonObject inspectSetting(Backend b, String tenant, String type) {
        for (JsonObject s : b.store.query("blade-desk/inspectsetting", Map.of(), tenant)) {
            if ((str(s, "type").isEmpty() ? "0" : str(s, "type")).equals(type.isEmpty() ? "0" : type)) return s;
        }
        return null;
    }

    /** A policy part's insurer: its companyName, else the name of the stored insurer its comanyId names. */
    private static String insurer(Backend b, JsonObject part) {
        JsonObject c = str(part, "companyName").isEmpty() ? b.store.byId(INSURERS, str(part, "comanyId")) : null;
        return c == null ? str(part, "companyName") : str(c, "companyName");
    }

    /** A policy's period {start, end} (yyyy-MM-dd): its own times, else the span of its parts. */
    private static String[] period(JsonObject policy) {
        String start = str(policy, "startTime"), end = str(policy, "endTime");
        if (policy.has("insureDlt") && policy.get("insureDlt").isJsonArray()) {
            for (var e : policy.getAsJsonArray("insureDlt")) {
                if (!e.isJsonObject()) continue;
                String s = str(e.getAsJsonObject(), "startTime"), t = str(e.getAsJsonObject(), "endTime");
                if (!s.isEmpty() && (start.isEmpty() || s.compareTo(start) < 0)) start = s;
                if (!t.isEmpty() && (end.isEmpty() || t.compareTo(end) > 0)) end = t;
            }
        }
        return new String[]{start.length() > 10 ? start.substring(0, 10) : start, end.length() > 10 ? end.substring(0, 10) : end};
    }

    /**
     * Each insured vehicle's latest policy as a list row (Record41): its plate and number, the
     * policy's company, total, period (time) and state (days: 正常, 即将到期 within 30 days, 已过期).
     * vehicleNum filters by plate or number.
     */
    static List<JsonObject> insuranceRows(Backend b, Request r) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject p : b.store.query("blade-desk/vehicleinsure", Map.of(), str(r.user, "tenantId"))) {
            String key = str(p, "vehicleId").isEmpty() ? str(p, "id") : str(p, "vehicleId");
            JsonObject known = latest.get(key);
            if (known == null || period(p)[1].compareTo(period(known)[1]) > 0) latest.put(key, p);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : latest.values()) {
            JsonObject v = str(p, "vehicleId").isEmpty() ? null : b.store.byId(VEHICLES, str(p, "vehicleId"));
            String plate = v == null ? str(p, "vehicleNo") : str(v, "vehicleNo");
            String number = v == null ? str(p, "vehicleNum") : str(v, "vehicleNum");
            if (!(plate + number).contains(r.param("vehicleNum"))) continue;
            String[] period = period(p);
            String company = str(p, "comanyName");
            double total = 0;
            if (p.has("insureDlt") && p.get("insureDlt").isJsonArray()) {
                for (var e : p.getAsJsonArray("insureDlt")) {
                    if (!e.isJsonObject()) continue;
                    if (company.isEmpty()) company = insurer(b, e.getAsJsonObject());
                    try {
                        total += Double.parseDouble(str(e.getAsJsonObject(), "priceSum"));
                    } catch (NumberFormatException ignored) {
                        // a part without its price
                    }
                }
            }
            String state = state(period[1]);
            rows.add(put(new JsonObject(), "vehicleId", str(p, "vehicleId"), "vehicleNo", plate, "vehicleNum", number,
                    "deptId", v == null ? deptOf(p) : deptOf(v), "comanyName", company, "phone", str(p, "phone"),
                    "insureTotal", str(p, "insureTotal").isEmpty() ? (total == Math.rint(total) ? String.valueOf((long) total)
                            : String.valueOf(total)) : str(p, "insureTotal"),
                    "startTime", period[0], "endTime", period[1], "time", period[0] + "--" + period[1],
                    "days", state.equals("即将过期") ? "即将到期" : state, "tenantId", str(p, "tenantId")));
        }
        return rows;
    }

    /** A maintenance plan (Record48) with the names of its projects and people and its vehicles counted. */
    private static JsonObject plan(Backend b, JsonObject m) {
        JsonObject out = m.deepCopy();
        List<String> projects = new ArrayList<>(), people = new ArrayList<>();
        for (String id : str(m, "projects").split(",")) {
            JsonObject p = id.isEmpty() ? null : b.store.byId("blade-operate/basemaintenance", id);
            if (p != null) projects.add(str(p, "projectName"));
        }
        for (String id : str(m, "chargers").split(",")) {
            JsonObject u = id.isEmpty() ? null : b.store.byId(Accounts.USERS, id);
            if (u != null) people.add(str(u, "realName"));
        }
        List<JsonObject> vehicles = vehiclesOfPlan(b, m);
        JsonArray details = new JsonArray();
        vehicles.forEach(v -> details.add(put(new JsonObject(), "vehicleId", str(v, "vehicleId"),
                "vehicleNum", str(v, "vehicleNo"), "deptId", str(v, "deptId"))));
        JsonObject next = vehicles.stream().filter(v -> !str(v, "nextMaintain").isEmpty())
                .min(java.util.Comparator.comparing(v -> str(v, "nextMaintain"))).orElse(null);
        if (!str(m, "projectNames").isEmpty() && projects.isEmpty()) projects.add(str(m, "projectNames"));
        if (!str(m, "chargerNames").isEmpty() && people.isEmpty()) people.add(str(m, "chargerNames"));
        put(out, "projectNames", String.join("、", projects), "chargerNames", String.join("、", people), "details", details,
                "ruleType", Store.parse(str(m, "ruleType"), 2));
        if (!m.has("vehicleNumber") || !vehicles.isEmpty()) {
            put(out, "vehicleNumber", String.valueOf(vehicles.size()),
                    "expiredNumber", String.valueOf(vehicles.stream().filter(v -> Store.parse(str(v, "diff"), 0) < 0).count()));
        }
        if (next != null && str(m, "ruleType").equals("1")) {
            put(out, "preMaintainDate", str(next, "preMaintain"), "nextMaintainDate", str(next, "nextMaintain"),
                    "diff", Store.parse(str(next, "diff"), 0));
        }
        return out;
    }

    /**
     * The vehicles of a plan (Record49) as computed from its rule: by days (ruleType 1) from the
     * last maintenance, else the start date; by mileage from the mileage at the last maintenance
     * (0 before any) to the vehicle's currentMileage. diff is what is left (negative: overdue);
     * status 1 until the vehicle is maintained in this cycle.
     */
    private static List<JsonObject> vehiclesOfPlan(Backend b, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        if (!m.has("details") || !m.get("details").isJsonArray()) return out;
        boolean byDays = str(m, "ruleType").equals("1");
        int unit = Store.parse(str(m, "unit"), 0);
        for (var e : m.getAsJsonArray("details")) {
            if (!e.isJsonObject()) continue;
            String vehicleId = str(e.getAsJsonObject(), "vehicleId");
            JsonObject v = b.store.byId(VEHICLES, vehicleId);
            JsonObject record = maintenanceRecord(b, m, vehicleId, null);
            boolean done = record != null && !str(record, "preMaintain").isEmpty();
            String pre, next;
            long diff;
            if (byDays) {
                pre = done ? str(record, "preMaintain") : str(m, "startDate");
                if (pre.length() < 10) pre = LocalDate.now().toString();
                LocalDate nextDay = LocalDate.parse(pre.substring(0, 10)).plusDays(unit);
                next = nextDay.toString();
                diff = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), nextDay);
            } else {
                double from = done ? number(str(record, "preMaintain")) : 0, now = number(str(v, "currentMileage"));
                pre = text(from);
                next = text(from + unit);
                diff = Math.round(from + unit - now);
            }
            boolean due = !done || diff <= 0;
            JsonObject driver = null;
            for (JsonObject d : b.store.query(DRIVERS, Map.of("vehicleId_equal", vehicleId), null)) driver = d;
            out.add(put(new JsonObject(), "id", vehicleId, "maintenanceId", str(m, "id"), "vehicleId", vehicleId,
                    "vehicleNo", str(v, "vehicleNo"), "vehicleNum", str(v, "vehicleNum"), "deptId", v == null ? "" : deptOf(v),
                    "deptName", v == null ? "" : deptName(b, deptOf(v)), "driverName", str(driver, "driverName"),
                    "currentMileage", str(v, "currentMileage"), "ruleType", byDays ? 1 : 2, "preMaintain", pre,
                    "nextMaintain", next, "diff", String.valueOf(diff), "status", due ? 1 : 0));
        }
        return out;
    }

    /** The stored record of a plan's vehicle (blade-desk/maintenancerecord); made when a user is given. */
    private static JsonObject maintenanceRecord(Backend b, JsonObject m, String vehicleId, JsonObject user) {
        for (JsonObject x : b.store.table("blade-desk/maintenancerecord")) {
            if (str(x, "maintenanceId").equals(str(m, "id")) && str(x, "vehicleId").equals(vehicleId)) return x;
        }
        return user == null ? null : b.store.save("blade-desk/maintenancerecord",
                put(new JsonObject(), "maintenanceId", str(m, "id"), "vehicleId", vehicleId), user);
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
