package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the screens of the My tab
 * and the workbench's own-vehicle cells, answered from the stored records. A person has one user
 * record per company (blade-system/user rows sharing the phone; "" tenant: the personal one).
 * - GET /blade-system/tenantUser/myCompany: {tenants: the caller's companies (isAdmin "2" where the
 *   caller is the administrator, who can't leave), tenantUserAudits: the caller's join requests
 *   still waiting}; POST /blade-system/tenantUser/quit?tenantId=: leaves that company (the last
 *   account turns personal), answers the same object;
 * - POST /blade-system/tenantApply/submit {tenantId, realName, remark, position}: a join request
 *   (blade-system/tenantUserJoin, which tenantApply names too: one record that the applicant's
 *   company list, the administrator's waiting list and the applyNum badge read);
 * - POST /blade-system/tenantUserJoin/audit {id, status}: status 2 refuses; status 1 with deptId,
 *   roleId, isDriver, driverType, isTemp, sex, birthday, address, email stores them on the request,
 *   makes the applicant a member (a user of the tenant; with isDriver 1 also a blade-desk/driver
 *   row) and answers the member's user id;
 * - GET /blade-desk/driver/selectIsExists?userId=: that user's driver row, {} when none;
 * - invitations: a person's code is six digits of its uuId (or id); GET invitation/qrcode and
 *   qrcode-driver {realName, headPortrait, tenantName, shareUrl}, invitation/home {id, code,
 *   parentCode, realName}; pages of the people a person invited (registered with its inviteCode or
 *   parentCode): invitation/list (the caller's), invitation/person-list?uuId=, integral/person-list
 *   ?parentUuId= (their points); dict/personType (the caller's invitees); POST user/update-parent
 *   {parentCode} sets the caller's inviter;
 * - help: GET /blade-log/commonproblemtype/list and /blade-log/commonproblem/list?questionType= as
 *   pages, in their sort order;
 * - the caller's bound vehicle (MainScreenRoutes.boundVehicle): GET /blade-desk/vehicle/user/detail,
 *   /vehicle/user/driverpermit/detail and /vehicle/user/servicepermit/detail (the permit rows of
 *   that vehicle: its driverPermitId / servicePermitId, or vehicleId); GET
 *   /blade-desk/vehicle/userDetail?userId= the list of the vehicles bound to that user;
 * - GET /blade-system/tenantUser/getInspectSecurityUser?deptId=: the tenant's users other than
 *   drivers (of that dept);
 * - leases: POST /blade-desk/leaseinfo/submit stores one (a new one listed: infoStatus 1); GET page
 *   and detail answer them with each key's dictionary name (equipmentTypeDescription, ...), the page
 *   filtered by the keys picked (equipmentTypeDescription=1,2: equipmentType one of them; "0" any);
 *   upperInfo and downInfo (id) list it again (infoStatus 1, 2 once endDate is past) or take it
 *   down (3);
 * - changing the phone (Accounts): GET sms/send-old-phone, sms/send-change-phone?code=,
 *   sms/send-new-phone?code=&amp;phone=, POST user/update-phone?phone=&amp;code=&amp;oldCode=;
 * - POST /blade-user/user/cancel: cancels the caller's account (every user record of its phone goes:
 *   it no longer logs in); answers how many went.
 */
final class MineRoutes {
    static final String JOINS = "blade-system/tenantUserJoin";

    private MineRoutes() { }

    static void register(Backend b) {
        b.route("/blade-system/tenantUser/myCompany", r -> Reply.ok(companies(b, r.user)));
        b.route("/blade-system/tenantUser/quit", r -> quit(b, r));
        b.route("/blade-system/tenantApply/submit", r -> apply(b, r));
        b.route("/" + JOINS + "/audit", r -> audit(b, r));
        b.route("/blade-desk/driver/selectIsExists", r -> {
            List<JsonObject> rows = b.store.query("blade-desk/driver", Map.of("userId_equal", r.param("userId")),
                    str(r.user, "tenantId"));
            return Reply.ok(r.param("userId").isEmpty() || rows.isEmpty() ? new JsonObject() : rows.get(0));
        });

        b.route("/blade-system/invitation/qrcode", r -> Reply.ok(qrcode(b, r, "joinEnterprise")));
        b.route("/blade-system/invitation/qrcode-driver", r -> Reply.ok(qrcode(b, r, "joinDriver")));
        b.route("/blade-system/invitation/home", r -> Reply.ok(put(new JsonObject(), "id", str(r.user, "id"),
                "code", code(r.user), "parentCode", str(r.user, "parentCode"), "realName", str(r.user, "realName"),
                "data", new JsonObject())));
        b.route("/blade-system/invitation/list", r -> invitees(b, r, code(r.user)));
        b.route("/blade-system/invitation/person-list", r -> invitees(b, r, personCode(b, r.param("uuId"), r.user)));
        b.route("/blade-system/integral/person-list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : people(b, personCode(b, r.param("parentUuId"), r.user))) {
                for (JsonObject i : b.store.query("blade-system/integral", Map.of("uuId_equal", uuId(p)), null)) {
                    rows.add(put(i.deepCopy(), "userName", str(p, "realName"), "userPhone", str(p, "phone")));
                }
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-system/dict/personType", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : people(b, code(r.user))) {
                out.add(put(new JsonObject(), "realName", str(p, "realName"), "name", str(p, "realName"),
                        "uuId", uuId(p), "parentUuId", uuId(r.user)));
            }
            return Reply.ok(out);
        });
        b.route("/blade-system/user/update-parent", r -> {
            String parent = r.bodyObject().has("parentCode") ? str(r.bodyObject(), "parentCode") : r.param("parentCode");
            boolean known = false;
            for (JsonObject u : b.store.table(Accounts.USERS)) known |= code(u).equals(parent);
            if (!known || parent.equals(code(r.user))) return Reply.fail("邀请码不存在");
            for (JsonObject u : b.accounts.usersByLogin(login(r.user))) u.addProperty("parentCode", parent);
            return Reply.ok(new JsonObject());
        });

        for (String table : List.of("blade-log/commonproblemtype", "blade-log/commonproblem")) {
            b.route("/" + table + "/list", r -> {
                List<JsonObject> rows = b.store.query(table, r.params, str(r.user, "tenantId"));
                rows.sort(Comparator.comparingInt(q -> Store.parse(str(q, "sort"), 0)));
                return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
            });
        }

        b.route("/blade-desk/vehicle/user/detail", r -> {
            JsonObject v = MainScreenRoutes.boundVehicle(b, str(r.user, "tenantId"), str(r.user, "id"));
            return Reply.ok(v == null ? new JsonObject() : vehicleView(b, v));
        });
        b.route("/blade-desk/vehicle/user/driverpermit/detail", r -> Reply.ok(permit(b, r, "driverpermit", "driverPermitId")));
        b.route("/blade-desk/vehicle/user/servicepermit/detail", r -> Reply.ok(permit(b, r, "servicepermit", "servicePermitId")));
        b.route("/blade-desk/vehicle/userDetail", r -> {
            String user = r.param("userId").isEmpty() ? str(r.user, "id") : r.param("userId");
            JsonArray out = new JsonArray();
            for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), str(r.user, "tenantId"))) {
                if (MainScreenRoutes.bound(v, user)) {
                    JsonObject one = vehicleView(b, v);
                    if (!one.has("vehicleCredentialsList")) one.add("vehicleCredentialsList", new JsonArray());
                    out.add(one);
                }
            }
            return Reply.ok(out);
        });

        b.route("/blade-system/tenantUser/getInspectSecurityUser", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : b.store.query(Accounts.USERS, Map.of("deptId", r.param("deptId")), str(r.user, "tenantId"))) {
                JsonObject info = b.accounts.info(u);
                if (!str(info, "roleAlias").equals("driver")) out.add(info);
            }
            return Reply.ok(out);
        });

        b.route("/blade-desk/leaseinfo/submit", r -> {
            JsonObject fields = r.bodyObject();
            boolean isNew = str(fields, "id").isEmpty() || b.store.byId("blade-desk/leaseinfo", str(fields, "id")) == null;
            if (isNew && !fields.has("infoStatus")) fields.addProperty("infoStatus", "1");
            return Reply.ok(b.store.save("blade-desk/leaseinfo", fields, r.user));
        });
        b.route("/blade-desk/leaseinfo/page", r -> {
            Map<String, String> filters = new LinkedHashMap<>(r.params);
            filters.keySet().removeIf(k -> k.endsWith("Description"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : b.store.query("blade-desk/leaseinfo", filters, str(r.user, "tenantId"))) {
                boolean picked = true;
                for (String f : List.of("equipmentType", "equipmentSize", "equipmentWeight")) {
                    String keys = r.param(f + "Description");
                    picked &= keys.isEmpty() || keys.equals("0") || List.of(keys.split(",")).contains(str(l, f));
                }
                if (picked) rows.add(named(b, l));
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        b.route("/blade-desk/leaseinfo/detail", r -> {
            List<JsonObject> rows = b.store.query("blade-desk/leaseinfo", Map.of("id_equal", r.param("id")), str(r.user, "tenantId"));
            return Reply.ok(rows.isEmpty() ? new JsonObject() : named(b, rows.get(0)));
        });
        b.route("/blade-desk/leaseinfo/upperInfo", r -> lease(b, r, true));
        b.route("/blade-desk/leaseinfo/downInfo", r -> lease(b, r, false));

        b.route("/blade-system/sms/send-old-phone", b.accounts::sendOldPhoneCode);
        b.route("/blade-system/sms/send-change-phone", b.accounts::checkOldPhoneCode);
        b.route("/blade-system/sms/send-new-phone", b.accounts::sendNewPhoneCode);
        b.route("/blade-system/user/update-phone", b.accounts::updatePhone);
        b.route("/blade-user/user/cancel", r -> {
            List<String> ids = new ArrayList<>(List.of(str(r.user, "id")));
            for (JsonObject u : b.accounts.usersByLogin(login(r.user))) ids.add(str(u, "id"));
            return Reply.ok(new JsonPrimitive(b.store.remove(Accounts.USERS, ids)));
        });
    }

    // ---- companies and members

    private static String login(JsonObject user) {
        return str(user, "phone").isEmpty() ? str(user, "account") : str(user, "phone");
    }

    private static JsonObject tenant(Backend b, String tenantId) {
        for (JsonObject t : b.store.table("blade-system/tenant")) {
            if (str(t, "tenantId").equals(tenantId)) return t;
        }
        return null;
    }

    /** {tenants, tenantUserAudits} of the person logged in as user. */
    static JsonObject companies(Backend b, JsonObject user) {
        JsonArray tenants = new JsonArray();
        for (JsonObject u : b.accounts.usersByLogin(login(user))) {
            JsonObject t = tenant(b, str(u, "tenantId"));
            if (t == null) continue;
            boolean admin = str(b.accounts.info(u), "roleAlias").equals("administrator");
            tenants.add(put(t.deepCopy(), "isAdmin", admin ? "2" : "1"));
        }
        JsonArray audits = new JsonArray();
        for (JsonObject j : b.store.query(JOINS, Map.of("account_equal", login(user)), null)) {
            if (str(j, "status").isEmpty() || str(j, "status").equals("0")) audits.add(j);
        }
        return put(new JsonObject(), "tenants", tenants, "tenantUserAudits", audits);
    }

    private static Reply quit(Backend b, Request r) {
        String tenantId = r.param("tenantId");
        List<JsonObject> accounts = b.accounts.usersByLogin(login(r.user));
        JsonObject member = null;
        for (JsonObject u : accounts) if (str(u, "tenantId").equals(tenantId)) member = u;
        if (tenantId.isEmpty() || member == null) return Reply.fail("您不是该企业的成员");
        if (str(b.accounts.info(member), "roleAlias").equals("administrator")) return Reply.fail("企业管理员不能退出企业");
        if (accounts.size() > 1) {
            b.store.remove(Accounts.USERS, List.of(str(member, "id")));
        } else {
            put(member, "tenantId", "", "deptId", "", "roleId", "", "userType", "2");
        }
        JsonObject someone = accounts.size() > 1 ? accounts.get(accounts.get(0) == member ? 1 : 0) : member;
        return Reply.ok(companies(b, someone));
    }

    private static Reply apply(Backend b, Request r) {
        JsonObject fields = r.bodyObject();
        String tenantId = str(fields, "tenantId");
        JsonObject t = tenant(b, tenantId);
        if (t == null) return Reply.fail("企业不存在");
        for (JsonObject u : b.accounts.usersByLogin(login(r.user))) {
            if (str(u, "tenantId").equals(tenantId)) return Reply.fail("您已是该企业的成员");
        }
        for (JsonObject j : b.store.query(JOINS, Map.of("account_equal", login(r.user), "tenantId_equal", tenantId), null)) {
            if (str(j, "status").isEmpty() || str(j, "status").equals("0")) return Reply.fail("已提交申请，请等待审核");
        }
        if (str(fields, "realName").isEmpty()) fields.addProperty("realName", str(r.user, "realName"));
        put(fields, "account", login(r.user), "phone", str(r.user, "phone"), "userId", str(r.user, "id"),
                "uuId", uuId(r.user), "headPortrait", str(r.user, "avatar"), "tenantName", str(t, "tenantName"),
                "type", "2", "typeName", "申请加入", "status", "0", "statusName", "待审核");
        return Reply.ok(b.store.save(JOINS, fields, r.user));
    }

    private static Reply audit(Backend b, Request r) {
        JsonObject body = r.bodyObject();
        JsonObject join = b.store.byId(JOINS, str(body, "id"));
        if (join == null || !str(join, "tenantId").equals(str(r.user, "tenantId"))) return Reply.fail("申请不存在");
        if (!str(join, "status").isEmpty() && !str(join, "status").equals("0")) return Reply.fail("该申请已处理");
        String status = str(body, "status");
        if (!status.equals("1")) {
            put(join, "status", status, "statusName", "已拒绝", "auditUser", str(r.user, "id"),
                    "auditUserName", str(r.user, "realName"));
            return Reply.ok(new JsonPrimitive(""));
        }
        JsonObject applicant = b.accounts.user(str(join, "userId"));
        if (applicant == null && !b.accounts.usersByLogin(str(join, "account")).isEmpty()) {
            applicant = b.accounts.usersByLogin(str(join, "account")).get(0);
        }
        if (applicant == null) return Reply.fail("申请人不存在");
        String roleId = str(body, "roleId");
        JsonObject role = b.store.byId("blade-system/role", roleId);
        String alias = str(role, "roleAlias");
        String userType = alias.equals("administrator") ? "1" : alias.equals("captain") ? "3"
                : alias.equals("driver") || str(body, "isDriver").equals("1") ? "2" : "1";
        JsonObject fields = new JsonObject();
        for (String k : List.of("deptId", "roleId", "isDriver", "driverType", "isTemp", "sex", "birthday", "address", "email")) {
            if (body.has(k)) fields.add(k, body.get(k));
        }
        JsonObject member = null;
        for (JsonObject u : b.accounts.usersByLogin(str(join, "account"))) {
            if (str(u, "tenantId").equals(str(join, "tenantId"))) member = u;
        }
        if (member == null) {
            put(fields, "account", str(applicant, "account"), "phone", str(applicant, "phone"),
                    "password", str(applicant, "password"), "avatar", str(applicant, "avatar"),
                    "uuId", uuId(applicant), "inviteCode", str(applicant, "inviteCode"),
                    "parentCode", str(applicant, "parentCode"));
        } else {
            fields.addProperty("id", str(member, "id"));
        }
        put(fields, "realName", str(join, "realName").isEmpty() ? str(applicant, "realName") : str(join, "realName"),
                "name", str(join, "realName"), "userType", userType, "isAdmin", "0");
        member = b.store.save(Accounts.USERS, fields, r.user);
        if (str(body, "isDriver").equals("1") && b.store.query("blade-desk/driver",
                Map.of("userId_equal", str(member, "id")), str(r.user, "tenantId")).isEmpty()) {
            b.store.save("blade-desk/driver", put(new JsonObject(), "userId", str(member, "id"),
                    "name", str(member, "realName"), "driverName", str(member, "realName"), "phone", str(member, "phone"),
                    "account", str(member, "account"), "deptId", str(member, "deptId"),
                    "driverType", str(body, "driverType"), "isTemp", str(body, "isTemp")), r.user);
        }
        body.entrySet().forEach(e -> { if (!e.getKey().equals("id")) join.add(e.getKey(), e.getValue()); });
        put(join, "statusName", "已通过", "auditUser", str(r.user, "id"), "auditUserName", str(r.user, "realName"),
                "memberId", str(member, "id"));
        return Reply.ok(new JsonPrimitive(str(member, "id")));
    }

    // ---- invitations

    static String uuId(JsonObject user) {
        return str(user, "uuId").isEmpty() ? str(user, "id") : str(user, "uuId");
    }

    /** A person's invitation code: six digits of its uuId. */
    static String code(JsonObject user) {
        String digits = uuId(user).replaceAll("\\D", "");
        return String.format("%06d", digits.isEmpty() ? 0 : Long.parseLong(digits.substring(Math.max(0, digits.length() - 9))) % 1_000_000);
    }

    /** The code of the person with that uuId (the caller when none is given). */
    private static String personCode(Backend b, String uuId, JsonObject caller) {
        if (uuId.isEmpty()) return code(caller);
        for (JsonObject u : b.store.table(Accounts.USERS)) if (uuId(u).equals(uuId)) return code(u);
        return "";
    }

    /** The people (one account each) invited with that code. */
    private static List<JsonObject> people(Backend b, String code) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject u : b.store.query(Accounts.USERS, Map.of(), null)) {
            if (!code.isEmpty() && (str(u, "inviteCode").equals(code) || str(u, "parentCode").equals(code))) {
                out.putIfAbsent(login(u), u);
            }
        }
        return new ArrayList<>(out.values());
    }

    private static Reply invitees(Backend b, Request r, String code) {
        JsonObject parent = null;
        for (JsonObject u : b.store.table(Accounts.USERS)) if (code(u).equals(code)) parent = u;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : people(b, code)) {
            rows.add(put(new JsonObject(), "id", str(p, "id"), "code", code(p), "uuId", uuId(p),
                    "userName", str(p, "realName"), "userPhone", str(p, "phone"), "tenantId", str(p, "tenantId"),
                    "createTime", str(p, "createTime"), "updateTime", str(p, "updateTime"), "parentCode", code,
                    "parentUuId", uuId(parent), "parentUserName", str(parent, "realName"), "type", 1,
                    "score", "", "integralTypeStr", "邀请注册", "objectInfo", ""));
        }
        return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
    }

    private static JsonObject qrcode(Backend b, Request r, String page) {
        JsonObject t = tenant(b, str(r.user, "tenantId"));
        String host = r.header("Host").isEmpty() ? "127.0.0.1" : r.header("Host");
        return put(new JsonObject(), "realName", str(r.user, "realName"), "headPortrait", str(r.user, "avatar"),
                "tenantName", str(t, "tenantName"), "shareUrl", "http://" + host + "/#/" + page + "?tenantId="
                        + str(r.user, "tenantId") + "&code=" + uuId(r.user) + "&inviteCode=" + code(r.user));
    }

    // ---- vehicles

    /** A vehicle with the names of its dept, drivers and fuel type. */
    private static JsonObject vehicleView(Backend b, JsonObject v) {
        JsonObject o = v.deepCopy();
        if (str(o, "deptName").isEmpty()) {
            o.addProperty("deptName", str(b.store.byId("blade-system/dept", str(v, "deptId")), "deptName"));
        }
        if (str(o, "userNames").isEmpty()) {
            List<String> names = new ArrayList<>();
            for (String id : str(v, "userIds").split(",")) if (!id.isBlank()) names.add(b.accounts.name(id.trim()));
            o.addProperty("userNames", String.join(",", names));
        }
        if (str(o, "fuelTypeName").isEmpty()) {
            for (JsonElement e : b.entries("fuel_type")) {
                if (str(e.getAsJsonObject(), "dictKey").equals(str(v, "fuelType"))) {
                    o.addProperty("fuelTypeName", str(e.getAsJsonObject(), "dictValue"));
                }
            }
        }
        return o;
    }

    /** The permit (driverpermit, servicepermit) of the caller's bound vehicle, {} when none. */
    private static JsonObject permit(Backend b, Request r, String kind, String idField) {
        String tenant = str(r.user, "tenantId");
        JsonObject v = MainScreenRoutes.boundVehicle(b, tenant, str(r.user, "id"));
        if (v == null) return new JsonObject();
        String table = "blade-desk/" + kind;
        JsonObject byId = str(v, idField).isEmpty() ? null : b.store.byId(table, str(v, idField));
        if (byId != null) return byId;
        List<JsonObject> rows = b.store.query(table, Map.of("vehicleId_equal", str(v, "id")), tenant);
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** A lease with each stored key's dictionary name (equipmentType: equipmentTypeDescription, ...). */
    private static JsonObject named(Backend b, JsonObject lease) {
        JsonObject o = lease.deepCopy();
        Map<String, String> codes = Map.of("equipmentType", "equipment_type", "equipmentSize", "equipment_size",
                "equipmentWeight", "equipment_weight", "cargoType", "cargo_type", "cargoPack", "cargo_pack");
        codes.forEach((f, code) -> {
            if (!str(o, f).isEmpty()) o.addProperty(f + "Description", b.dictionaryValue(code, str(o, f)));
        });
        return o;
    }

    private static Reply lease(Backend b, Request r, boolean up) {
        JsonObject info = b.store.byId("blade-desk/leaseinfo", r.param("id"));
        if (info == null || !str(info, "tenantId").equals(str(r.user, "tenantId"))) return Reply.fail("信息不存在");
        boolean past = !str(info, "endDate").isEmpty() && str(info, "endDate").compareTo(Store.now().substring(0, 10)) < 0;
        info.addProperty("infoStatus", up ? (past ? "2" : "1") : "3");
        return Reply.ok(info);
    }
}
