package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * The monitoring module (home tile 监控), computed from the stored alarm records
 * (blade-gps/gpsalarmrecord: vehicleId, vehicleNo, vehicleNum, deptId, deptName, alarmType,
 * alarmTypeName, alarmMsg, beginTime, redo 1 while not handled, driverName, driverPhone):
 * - GET /blade-gps/gpsalarmrecord/alarmAnalysisApp?type=&deptId=&vehicleId=: the MonitorDataBean
 *   of the fleet (per department), a department (per vehicle) or one vehicle, for the period
 *   (type 1 today, 2 this month, 3 this year): the today/month/year counts, the counts per alarm
 *   type per group, per type and per day (month) / month (year) / hour (today);
 * - GET /blade-gps/gpsalarmrecord/detail?id=: one alarm with its type's count of the month for
 *   that vehicle and its driver; POST /blade-gps/gpsalarmrecord/handleRecord stores the handling;
 * - GET /blade-gps/gpsActiveSafety/getSafetyList: a page of the stored active-safety alarms;
 * - the statistics table (MonitorStatsActivity): the tenant's alarm types counted
 *   (blade-gps/gpsalarmtypeparent: alarmId, name) and, per department / vehicle / day of the
 *   period issusTime, the count of each (alarmAnalysisApp_detail);
 * - GET /blade-gps/gpsalarmrecord/todayPageList?vehicleId=&current=&size=: today's alarms (of the
 *   vehicle, else all) as a page with their analysis: count, most frequent type, not handled
 *   (disposeNum, shown as 未处理) and handled (noDisposeNum);
 * - GET /blade-gps/gpsalarmrecord/alarmAnalysisApp_info?vehicleId=&deptId=&timeStr=: the alarms of
 *   that day "MM-dd" (month "MM") of this year of the vehicle;
 * - the video terminals (blade-gps/gpsvehicle: vehicleId, vehicleNo, vehicleNum, driverId,
 *   terminalId, gpsSupplier, camerasChannel "1,2", streamUrl, vid, lastSendType):
 *   GET /blade-gps/gpsvehicle/videoVehicle?vehicleId=, /videoUserVehicle?userId= (the driver's),
 *   /realTimeVideo?id= (one row per channel of the vehicle) and
 *   GET /blade-gps/monitor/realTimeVideoUrl?terminalNo=&channels=: {channel: streamUrl};
 * - GET /blade-gps/gpsonline/locationInfo?lat=&lng=: the place (info) of the nearest stored position.
 * Also the saved addresses (blade-work/address) as a page, and a vehicle's track: its stored
 * positions (blade-gps/gpsonline rows) between start and end.
 */
final class MonitorRoutes {
    private static final String ALARMS = "blade-gps/gpsalarmrecord";

    private MonitorRoutes() {
    }

    static void register(Backend b) {
        b.route("/blade-gps/gpsalarmrecord/alarmAnalysisApp", r -> Reply.ok(analysis(b, r)));
        b.route("/blade-gps/gpsalarmrecord/detail", r -> {
            JsonObject a = b.store.byId(ALARMS, r.param("id"));
            if (a == null) return Reply.fail("报警记录不存在");
            int count = 0;
            for (JsonObject o : alarms(b, r, "", str(a, "vehicleId"))) {
                if (str(o, "alarmType").equals(str(a, "alarmType")) && time(o).startsWith(month())) count++;
            }
            JsonArray driver = new JsonArray();
            if (!str(a, "driverName").isEmpty()) driver.add(put(new JsonObject(), "name", str(a, "driverName"), "phone", str(a, "driverPhone")));
            return Reply.ok(put(new JsonObject(), "alarmRecord", a, "alarmTypeName", str(a, "alarmTypeName"),
                    "count", count, "driver", driver));
        });
        b.route("/blade-gps/gpsalarmrecord/handleRecord", r -> {
            JsonObject fields = r.bodyObject();
            if (b.store.byId(ALARMS, str(fields, "id")) == null) return Reply.fail("报警记录不存在");
            put(fields, "redo", 0, "processTime", Store.now(), "charger", str(r.user, "realName"));
            return Reply.ok(b.store.save(ALARMS, fields, r.user));
        });
        b.route("/blade-gps/gpsalarmtypeparent/deptIsStatistical", r -> {
            JsonArray out = new JsonArray();
            types(b, r).forEach(out::add);
            return Reply.ok(out);
        });
        b.route("/blade-gps/gpsalarmrecord/alarmAnalysisApp_detail", r -> Reply.ok(statsTable(b, r)));
        b.route("/blade-gps/gpsalarmrecord/todayPageList", r -> {
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject a : alarms(b, r, "", r.param("vehicleId"))) if (time(a).startsWith(LocalDate.now().toString())) today.add(a);
            Map<String, Integer> perType = new LinkedHashMap<>();
            int open = 0;
            for (JsonObject a : today) {
                perType.merge(str(a, "alarmTypeName"), 1, Integer::sum);
                if (str(a, "redo").equals("1")) open++;
            }
            String most = perType.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
            return Reply.ok(put(new JsonObject(), "analysis", put(new JsonObject(), "num", today.size(), "mostAlarm", most,
                    "disposeNum", open, "noDisposeNum", today.size() - open), "page", Store.page(today, r.param("current"), r.param("size"))));
        });
        b.route("/blade-gps/gpsalarmrecord/alarmAnalysisApp_info", r -> {
            // The details screen sends the day "MM-dd" (month "MM") without its year: this year's.
            String day = r.param("timeStr").matches("\\d{4}.*") ? r.param("timeStr") : LocalDate.now().getYear() + "-" + r.param("timeStr");
            JsonArray out = new JsonArray();
            for (JsonObject a : alarms(b, r, r.param("deptId"), r.param("vehicleId"))) {
                if (time(a).startsWith(day)) out.add(put(a.deepCopy(), "alarmName", str(a, "alarmTypeName"), "timeStr", day));
            }
            return Reply.ok(out);
        });
        String terminals = "blade-gps/gpsvehicle";
        b.route("/blade-gps/gpsvehicle/videoVehicle", r -> Reply.ok(array(b.store.query(terminals,
                Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId")))));
        b.route("/blade-gps/gpsvehicle/videoUserVehicle", r -> Reply.ok(array(b.store.query(terminals,
                Map.of("driverId_equal", r.param("userId")), str(r.user, "tenantId")))));
        b.route("/blade-gps/gpsvehicle/realTimeVideo", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.store.query(terminals, Map.of("vehicleId_equal", r.param("id")), str(r.user, "tenantId"))) {
                for (String channel : Flows.split(str(t, "camerasChannel"))) {
                    out.add(put(new JsonObject(), "camerasChannel", channel, "streamUrl", str(t, "streamUrl"),
                            "terminalId", str(t, "terminalId"), "terminalNum", str(t, "terminalId"), "simCode", str(t, "simCode"),
                            "vehicleNum", str(t, "vehicleNum"), "sendResult", "0", "resultDesc", ""));
                }
            }
            return Reply.ok(out);
        });
        b.route("/blade-gps/monitor/realTimeVideoUrl", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject t : b.store.query(terminals, Map.of("terminalId_equal", r.param("terminalNo")), str(r.user, "tenantId"))) {
                for (String channel : Flows.split(r.param("channels"))) {
                    if (Flows.split(str(t, "camerasChannel")).contains(channel)) out.addProperty(channel, str(t, "streamUrl"));
                }
            }
            return Reply.ok(out);
        });
        b.route("/blade-gps/gpsonline/locationInfo", r -> {
            double lat = number(r.params, "lat"), lng = number(r.params, "lng");
            String place = "";
            double best = Double.MAX_VALUE;
            for (JsonObject p : b.store.query("blade-gps/gpsonline", Map.of(), str(r.user, "tenantId"))) {
                double pLat = number(p, str(p, "latGd").isEmpty() ? "lat_xz" : "latGd");
                double pLng = number(p, str(p, "lngGd").isEmpty() ? "lng_xz" : "lngGd");
                double d = (pLat - lat) * (pLat - lat) + (pLng - lng) * (pLng - lng);
                if (!str(p, "info").isEmpty() && d < best) {
                    best = d;
                    place = str(p, "info");
                }
            }
            return Reply.ok(new com.google.gson.JsonPrimitive(place));
        });
        b.route("/blade-gps/gpsActiveSafety/getSafetyList", r -> Reply.ok(Store.page(b.store.query("blade-gps/gpsActiveSafety",
                Map.of("vehicleId_equal", r.param("vehicleId"), "driverId_equal", r.param("userId"), "alarmType_equal", r.param("alarmId")),
                str(r.user, "tenantId")), r.param("current"), r.param("size"))));
        b.route("/blade-work/address/list", r -> Reply.ok(Store.page(b.store.query("blade-work/address", r.params,
                str(r.user, "tenantId")), r.param("current"), r.param("size"))));
        b.route("/blade-gps/gpsonline/v1/vehicleLocus", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : b.store.query("blade-gps/gpsonline", Map.of("vehicleId_equal", r.param("vehicleId")), str(r.user, "tenantId"))) {
                String t = str(p, "gpstime");
                if (t.compareTo(r.param("start")) >= 0 && (r.param("end").isEmpty() || t.compareTo(r.param("end")) <= 0)) rows.add(p);
            }
            rows.sort(Comparator.comparing(p -> str(p, "gpstime")));
            JsonArray out = new JsonArray();
            for (JsonObject p : rows) {
                JsonArray at = new JsonArray();
                at.add(number(p, "lng_xz"));
                at.add(number(p, "lat_xz"));
                out.add(put(new JsonObject(), "gpst", str(p, "gpstime"), "recvt", str(p, "recvtime"), "list", at,
                        "speed", str(p, "speed"), "dir", str(p, "direct"), "state", str(p, "state"), "info", str(p, "info"),
                        "dis", str(p, "distance"), "totaldistance", number(p, "totalDis")));
            }
            return Reply.ok(out);
        });
    }

    private static JsonObject analysis(Backend b, Request r) {
        String dept = r.param("deptId");
        String vehicle = r.param("vehicleId");
        List<JsonObject> all = alarms(b, r, dept, vehicle);
        String today = LocalDate.now().toString();
        String[] prefixes = {today, month(), today.substring(0, 4)};
        JsonArray hander = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int n = 0;
            for (JsonObject a : all) if (time(a).startsWith(prefixes[i])) n++;
            hander.add(put(new JsonObject(), "type", String.valueOf(i + 1), "number", n));
        }
        String type = r.param("type");
        String period = "1".equals(type) ? prefixes[0] : "3".equals(type) ? prefixes[2] : prefixes[1];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : all) if (time(a).startsWith(period)) rows.add(a);
        // The alarm types of the period, in one order for every group (one chart series each).
        Map<String, String> types = new LinkedHashMap<>();
        rows.forEach(a -> types.putIfAbsent(str(a, "alarmType"), str(a, "alarmTypeName")));

        // Per department (fleet), per vehicle (a department) or the one vehicle.
        String key = !vehicle.isEmpty() || !dept.isEmpty() ? "vehicleId" : "deptId";
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        rows.forEach(a -> groups.computeIfAbsent(key.equals("deptId") ? dept(a) : str(a, key), k -> new ArrayList<>()).add(a));
        JsonArray list = new JsonArray();
        groups.forEach((id, g) -> list.add(put(new JsonObject(), "deptId", dept(g.get(0)), "deptName", str(g.get(0), "deptName"),
                "vehicleId", key.equals("vehicleId") ? id : "", "vehicleNum", str(g.get(0), "vehicleNum"),
                "infoList", infoList(types, g))));

        JsonArray typeList = new JsonArray();
        types.forEach((t, name) -> {
            int n = 0;
            for (JsonObject a : rows) if (str(a, "alarmType").equals(t)) n++;
            typeList.add(put(new JsonObject(), "alarmType", Store.parse(t, 0), "alarmTypeName", name, "alarmName", name,
                    "number", String.valueOf(n)));
        });

        // Per hour (today), day (month) or month (year).
        int from = "1".equals(type) ? 11 : 0;
        int to = "1".equals(type) ? 13 : "3".equals(type) ? 7 : 10;
        Map<String, List<JsonObject>> buckets = new TreeMap<>();
        for (JsonObject a : rows) {
            String t = time(a);
            if (t.length() >= to) buckets.computeIfAbsent(t.substring(from, to), k -> new ArrayList<>()).add(a);
        }
        JsonArray trendList = new JsonArray();
        buckets.forEach((t, g) -> trendList.add(put(new JsonObject(), "timeStr", t, "deptId", dept, "deptName", "",
                "vehicleId", vehicle, "vehicleNo", "", "vehicleNum", "", "info", new JsonObject(), "infoList", infoList(types, g))));

        JsonObject first = all.isEmpty() ? new JsonObject() : all.get(0);
        JsonArray driver = new JsonArray();
        if (!vehicle.isEmpty() && !str(first, "driverName").isEmpty()) {
            driver.add(put(new JsonObject(), "name", str(first, "driverName"), "phone", str(first, "driverPhone"),
                    "vehicleNo", str(first, "vehicleNo"), "vehicleNum", str(first, "vehicleNum")));
        }
        return put(new JsonObject(), "deptId", dept, "vehicleId", vehicle, "personId", "", "hander", hander,
                "list", list, "typeList", typeList, "trendList", trendList, "driver", driver,
                "vehicle", put(new JsonObject(), "vehicleNo", str(first, "vehicleNo"), "vehicleNum", str(first, "vehicleNum"),
                        "name", str(first, "driverName"), "phone", str(first, "driverPhone")));
    }

    /** The counted alarm types of the tenant, oldest first (the table's columns). */
    private static List<JsonObject> types(Backend b, Request r) {
        List<JsonObject> out = new ArrayList<>(b.store.query("blade-gps/gpsalarmtypeparent", Map.of(), str(r.user, "tenantId")));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Per department (fleet), vehicle (a department) or day / month (a vehicle) of issusTime. */
    private static JsonArray statsTable(Backend b, Request r) {
        String vehicle = r.param("vehicleId");
        String dept = r.param("deptId");
        Map<String, String> columns = new LinkedHashMap<>();
        for (JsonObject t : types(b, r)) columns.put(str(t, "alarmId"), str(t, "name"));
        String key = !vehicle.isEmpty() ? "time" : !dept.isEmpty() ? "vehicleId" : "deptId";
        int to = "3".equals(r.param("type")) ? 7 : 10;
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject a : alarms(b, r, dept, vehicle)) {
            String t = time(a);
            if (!t.startsWith(r.param("issusTime")) || t.length() < to) continue;
            String k = key.equals("time") ? t.substring(0, to) : key.equals("deptId") ? dept(a) : str(a, key);
            groups.computeIfAbsent(k, x -> new ArrayList<>()).add(a);
        }
        JsonArray out = new JsonArray();
        groups.forEach((k, g) -> out.add(put(new JsonObject(), "deptId", dept(g.get(0)), "deptName", str(g.get(0), "deptName"),
                "vehicleId", key.equals("deptId") ? "" : str(g.get(0), "vehicleId"), "vehicleNo", str(g.get(0), "vehicleNo"),
                "vehicleNum", str(g.get(0), "vehicleNum"), "timeStr", key.equals("time") ? k : r.param("issusTime"),
                "info", new JsonObject(), "infoList", infoList(columns, g))));
        return out;
    }

    private static JsonArray infoList(Map<String, String> types, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        types.forEach((t, name) -> {
            int n = 0;
            for (JsonObject a : rows) if (str(a, "alarmType").equals(t)) n++;
            out.add(put(new JsonObject(), "alarmId", Store.parse(t, 0), "name", name, "number", String.valueOf(n)));
        });
        return out;
    }

    /** The tenant's alarms of the department and vehicle asked for (all when none). */
    private static List<JsonObject> alarms(Backend b, Request r, String dept, String vehicle) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : b.store.query(ALARMS, Map.of(), str(r.user, "tenantId"))) {
            if (!dept.isEmpty() && !dept.equals(dept(a))) continue;
            if (!vehicle.isEmpty() && !vehicle.equals(str(a, "vehicleId"))) continue;
            out.add(a);
        }
        return out;
    }

    private static String time(JsonObject a) {
        return str(a, "beginTime").isEmpty() ? str(a, "createTime") : str(a, "beginTime");
    }

    private static String month() {
        return LocalDate.now().toString().substring(0, 7);
    }

    private static String dept(JsonObject a) {
        return str(a, "deptId").isEmpty() ? str(a, "createDept") : str(a, "deptId");
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static double number(Map<String, String> params, String key) {
        return Store.number(params.getOrDefault(key, ""));
    }

    private static double number(JsonObject o, String key) {
        return Store.number(str(o, key));
    }
}
