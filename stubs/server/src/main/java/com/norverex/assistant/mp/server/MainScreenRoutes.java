package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the calls of the main
 * screen (MainActivity, its home, workbench and mine tabs, the screens the mine tab opens) and of
 * the registration screens, answered from the stored records:
 * - GET /blade-system/sms/temp-token (public): a fresh temporary token (the registration screens
 *   send it back with the SMS request);
 * - GET /blade-system/tenantUser/info: the caller's own user (birthday "" when none is stored);
 *   GET /blade-system/tenantUser/detail?userId= (or id=): that user of the caller's tenant;
 * - GET /blade-system/appversion/latest: the newest record of blade-system/appversion (by editionNo),
 *   an empty object when none is stored;
 * - GET /blade-desk/auth/flowCategoryCount?category=: the caller's to-do count per flow category (of
 *   the categories asked for, or all), as
 *   {todoCategoryCount: [{category, count}]}; when all are asked for, also "depatchVehicleDtl", the
 *   caller's tasks of today still to drive, and last "applyNum", the tenant's join requests waiting
 *   (the My tab's rows show its badge only when it comes last);
 * - GET /blade-system/tenantUserJoin/queryWaitAuditList: a page of the tenant's join requests
 *   (blade-system/tenantUserJoin) waiting (status 0 or none); MineRoutes answers them;
 * - GET /blade-system/menu/app/buttons: the button permissions of the seed ("buttons": code, name)
 *   that the caller's role holds: a button naming "roles" (role aliases) goes to those roles, one
 *   naming none to every role but the driver;
 * - GET /blade-desk/vehicle/getVehicleByUser?userId=: the vehicle of blade-desk/vehicle bound to that
 *   user (its driverId or userId, or one of its userIds), as the app's bound vehicle; an empty
 *   object when none;
 * - GET /blade-gps/V1/gpsonline/app/nowLocation: the tenant's vehicles with their last position
 *   (blade-gps/gpsonline rows by vehicleId), counted: vehicleCount, onlineCount; isChoice marks the
 *   caller's chosen vehicles: POST /blade-gps/gpsonline/syncChoice {addVehicles, delVehicles, ids
 *   joined by commas} adds and removes them (blade-gps/gpsChoice: userId, vehicleId);
 * - GET /blade-gps/gpsalarmgroup/getFenceInfo: the tenant's fences (blade-gps/gpsalarmgroup);
 * - GET /blade-work/depatchvehicle/todayLoc: the tenant's dispatch records dated today
 *   (startTime, or else createTime, on today's date);
 * - announcements (blade-message/announcement; isRead 1 once read): GET list (a page, type=
 *   filters), selectByUserIdAndRedirect (a page, redirect= filters), findUnRedirectTotal?redirect=
 *   (the unread count, in data and as a top-level "total") and badge (unread per type: total, 系统公告, 车队公告, 通知信息);
 * - points (blade-system/integral, one row per award: uuId, score): GET integral/home answers the
 *   caller's total {integral, type}, integral/list a page of the caller's rows.
 */
final class MainScreenRoutes {
    private static final String CHOICES = "blade-gps/gpsChoice";

    private MainScreenRoutes() { }

    /** The caller's point awards: rows whose uuId is the caller's (its uuId, else its id). */
    private static List<JsonObject> points(Backend b, Request r) {
        String uu = str(r.user, "uuId").isEmpty() ? str(r.user, "id") : str(r.user, "uuId");
        return b.store.query("blade-system/integral", Map.of("uuId_equal", uu), null);
    }

    /** The caller's tenant's join requests still waiting for an answer. */
    private static List<JsonObject> waiting(Backend b, Request r) {
        List<JsonObject> rows = b.store.query("blade-system/tenantUserJoin", Map.of(), str(r.user, "tenantId"));
        rows.removeIf(j -> !str(j, "status").isEmpty() && !str(j, "status").equals("0"));
        return rows;
    }

    /** The tenant's vehicle bound to the user (driverId, userId or one of userIds), or null. */
    static JsonObject boundVehicle(Backend b, String tenant, String user) {
        for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), tenant)) {
            if (bound(v, user)) return v;
        }
        return null;
    }

    static boolean bound(JsonObject v, String user) {
        return !user.isEmpty() && (str(v, "driverId").equals(user) || str(v, "userId").equals(user)
                || List.of(str(v, "userIds").split(",")).contains(user));
    }

    static void register(Backend b, JsonObject seed) {
        List<JsonObject> buttons = new ArrayList<>();
        if (seed.has("buttons")) {
            for (JsonElement e : seed.getAsJsonArray("buttons")) {
                JsonObject p = e.getAsJsonObject();
                buttons.add(put(new JsonObject(), "id", b.store.newId(), "parentId", "0", "code", str(p, "code"),
                        "name", str(p, "name"), "alias", str(p, "code"), "path", "", "source", "", "sort",
                        String.valueOf(buttons.size() + 1), "category", "2", "categoryName", "按钮", "action", "0",
                        "actionName", "", "isOpen", "1", "isOpenName", "", "isDeleted", "0", "model", "",
                        "parentName", "", "remark", "", "roles", p.has("roles") ? p.get("roles") : new JsonArray()));
            }
        }
        b.route("/blade-system/menu/app/buttons", r -> {
            JsonArray out = new JsonArray();
            if (str(r.user, "tenantId").isEmpty()) return Reply.ok(out);
            String alias = str(b.accounts.info(r.user), "roleAlias");
            for (JsonObject button : buttons) {
                JsonArray roles = button.getAsJsonArray("roles");
                boolean granted = roles.size() == 0 ? !alias.equals("driver") : roles.contains(new JsonPrimitive(alias));
                if (granted) {
                    JsonObject one = button.deepCopy();
                    one.remove("roles");
                    out.add(one);
                }
            }
            return Reply.ok(out);
        });
        b.route("/blade-system/tenantUser/detail", r -> {
            String id = r.param("userId", "id");
            JsonObject u = id.isEmpty() ? null : b.store.byId(Accounts.USERS, id);
            if (u == null || !str(u, "tenantId").equals(str(r.user, "tenantId"))) return Reply.ok(new JsonObject());
            return Reply.ok(b.accounts.info(u));
        });
        b.route("/blade-system/sms/temp-token", r -> Reply.ok(new com.google.gson.JsonPrimitive(b.store.newId())));
        b.route("/blade-system/tenantUser/info", r -> {
            JsonObject me = b.accounts.info(r.user);
            if (str(me, "birthday").isEmpty()) me.addProperty("birthday", "");
            return Reply.ok(me);
        });
        b.route("/blade-system/appversion/latest", r -> {
            JsonObject latest = new JsonObject();
            for (JsonObject v : b.store.query("blade-system/appversion", Map.of(), null)) {
                if (Store.parse(str(v, "editionNo"), 0) >= Store.parse(str(latest, "editionNo"), 0)) latest = v;
            }
            return Reply.ok(latest);
        });
        b.route("/blade-desk/auth/flowCategoryCount", r -> {
            List<String> categories = new ArrayList<>();
            for (String c : r.param("category").split(",")) if (!c.isBlank()) categories.add(Flows.category(c.trim()));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject row : b.flows.list("todo", r.user, null, categories)) {
                counts.merge(str(row.getAsJsonObject("flow"), "category"), 1, Integer::sum);
            }
            if (categories.isEmpty()) counts.put("depatchVehicleDtl", DispatchRoutes.openTasks(b, r));
            if (categories.isEmpty()) counts.put("applyNum", waiting(b, r).size());
            JsonArray out = new JsonArray();
            counts.forEach((c, n) -> out.add(put(new JsonObject(), "category", c, "count", String.valueOf(n))));
            return Reply.ok(put(new JsonObject(), "todoCategoryCount", out));
        });
        b.route("/blade-system/tenantUserJoin/queryWaitAuditList",
                r -> Reply.ok(Store.page(waiting(b, r), r.param("current"), r.param("size"))));
        b.route("/blade-desk/vehicle/getVehicleByUser", r -> {
            String user = r.param("userId").isEmpty() ? str(r.user, "id") : r.param("userId");
            JsonObject v = boundVehicle(b, str(r.user, "tenantId"), user);
            if (v == null) return Reply.ok(new JsonObject());
            return Reply.ok(put(new JsonObject(), "vehicleId", str(v, "id"), "vehicleNo", str(v, "vehicleNo"),
                    "vehicleNum", str(v, "vehicleNum"), "vehicleType", str(v, "vehicleType"),
                    "deptId", str(v, "deptId"), "deptName", str(v, "deptName"), "carId", str(v, "carId"),
                    "carNo", str(v, "carNo"), "carNumName", str(v, "carNumName")));
        });
        b.route("/blade-gps/V1/gpsonline/app/nowLocation", r -> {
            String tenant = str(r.user, "tenantId");
            JsonArray vehicles = new JsonArray();
            int online = 0;
            for (JsonObject v : b.store.query("blade-desk/vehicle", Map.of(), tenant)) {
                List<JsonObject> gps = b.store.query("blade-gps/gpsonline",
                        Map.of("vehicleId_equal", str(v, "id")), tenant);
                JsonObject row = gps.isEmpty() ? new JsonObject() : gps.get(0).deepCopy();
                put(row, "vehicleId", str(v, "id"), "vehicleNo", str(v, "vehicleNo"), "vehicleNum", str(v, "vehicleNum"),
                        "deptName", str(v, "deptName"), "isChoice", !b.store.query(CHOICES,
                                Map.of("userId_equal", str(r.user, "id"), "vehicleId_equal", str(v, "id")), tenant).isEmpty(),
                        "isOnline", str(row, "isOnline").isEmpty() ? "0" : str(row, "isOnline"));
                if (str(row, "isOnline").equals("1")) online++;
                vehicles.add(row);
            }
            return Reply.ok(put(new JsonObject(), "gpsVehicle", vehicles, "vehicleCount", vehicles.size(),
                    "onlineCount", online, "onNum", String.valueOf(online)));
        });
        b.route("/blade-gps/gpsonline/syncChoice", r -> {
            JsonObject body = r.bodyObject();
            for (String id : str(body, "delVehicles").split(",")) {
                b.store.table(CHOICES).removeIf(c -> str(c, "userId").equals(str(r.user, "id")) && str(c, "vehicleId").equals(id));
            }
            for (String id : str(body, "addVehicles").split(",")) {
                if (!id.isEmpty()) b.store.save(CHOICES, put(new JsonObject(), "userId", str(r.user, "id"), "vehicleId", id), r.user);
            }
            return Reply.ok(new JsonObject());
        });
        b.route("/blade-gps/gpsalarmgroup/getFenceInfo", r -> {
            JsonArray out = new JsonArray();
            b.store.query("blade-gps/gpsalarmgroup", Map.of(), str(r.user, "tenantId")).forEach(out::add);
            return Reply.ok(out);
        });
        String notices = "blade-message/announcement";
        b.route("/" + notices + "/selectByUserIdAndRedirect", r -> Reply.ok(Store.page(
                b.store.query(notices, Map.of("redirect_equal", r.param("redirect")), str(r.user, "tenantId")),
                r.param("current"), r.param("size"))));
        b.route("/" + notices + "/list", r -> Reply.ok(Store.page(
                b.store.query(notices, Map.of("type_equal", r.param("type")), str(r.user, "tenantId")),
                r.param("current"), r.param("size"))));
        b.route("/" + notices + "/findUnRedirectTotal", r -> {
            List<JsonObject> rows = b.store.query(notices, Map.of("redirect_equal", r.param("redirect")),
                    str(r.user, "tenantId"));
            rows.removeIf(n -> str(n, "isRead").equals("1"));
            JsonObject reply = Reply.envelope(200, true, "操作成功", new JsonPrimitive(rows.size()));
            reply.addProperty("total", rows.size());
            return Reply.json(200, reply);
        });
        b.route("/" + notices + "/badge", r -> {
            JsonObject out = put(new JsonObject(), "total", 0, "系统公告", 0, "车队公告", 0, "通知信息", 0);
            for (JsonObject n : b.store.query(notices, Map.of(), str(r.user, "tenantId"))) {
                if (str(n, "isRead").equals("1")) continue;
                String type = str(n, "type").isEmpty() ? str(n, "redirect") : str(n, "type");
                if (out.has(type)) out.addProperty(type, out.get(type).getAsInt() + 1);
                out.addProperty("total", out.get("total").getAsInt() + 1);
            }
            return Reply.ok(out);
        });
        b.route("/blade-system/integral/home", r -> {
            double total = 0;
            for (JsonObject p : points(b, r)) {
                total += Double.parseDouble(str(p, "score").isEmpty() ? "0" : str(p, "score"));
            }
            String shown = total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
            return Reply.ok(put(new JsonObject(), "integral", shown, "type", ""));
        });
        b.route("/blade-system/integral/list",
                r -> Reply.ok(Store.page(points(b, r), r.param("current"), r.param("size"))));
        b.route("/blade-work/depatchvehicle/todayLoc", r -> {
            String today = LocalDate.now().toString();
            JsonArray out = new JsonArray();
            for (JsonObject d : b.store.query("blade-work/depatchvehicle", Map.of(), str(r.user, "tenantId"))) {
                String day = str(d, "startTime").isEmpty() ? str(d, "createTime") : str(d, "startTime");
                if (day.startsWith(today)) out.add(d);
            }
            return Reply.ok(out);
        });
    }
}
