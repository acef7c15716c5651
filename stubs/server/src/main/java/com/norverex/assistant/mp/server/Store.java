package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the in-memory records,
 * one table per resource path ("blade-parts/vehiclefuelcharging", "blade-system/user", ...).
 *
 * Query rules (list, page, select, detail):
 * - rows carrying a tenantId other than the caller's are not seen;
 * - a parameter "x=v" keeps the rows whose field x equals v, but only when some row of the table
 *   has a field x (parameters that name no column, such as view switches, are ignored);
 * - "x_like=v" keeps rows whose x contains v, "x_equal=v" always compares;
 * - empty values and the paging parameters (current, size, ...) never filter;
 * - the newest record comes first.
 */
final class Store {
    static final Set<String> NOT_FILTERS = Set.of("current", "size", "descs", "ascs", "orders",
            "blade-auth", "access_token", "_t", "t", "timestamp");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Resource prefixes served by another table, e.g. "blade-user" to "blade-system/user". */
    final Map<String, String> aliases = new LinkedHashMap<>();
    private long nextId = 1_000_000L;
    /** Told of each inserted record, with its table (the push end listens). */
    final List<BiConsumer<String, JsonObject>> inserted = new ArrayList<>();
    /** Told of each record whose form its starter edited and sent again, with its table. */
    final List<BiConsumer<String, JsonObject>> edited = new ArrayList<>();

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Sets the pairs key, value, key, value, ... (text, number, boolean or JSON); returns o. */
    static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The table name after aliases: the longest alias prefix wins. */
    String resolve(String resource) {
        String best = null;
        for (String prefix : aliases.keySet()) {
            if ((resource.equals(prefix) || resource.startsWith(prefix + "/"))
                    && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? resource : aliases.get(best) + resource.substring(best.length());
    }

    List<JsonObject> table(String resource) {
        return tables.computeIfAbsent(resolve(resource), k -> new ArrayList<>());
    }

    Map<String, List<JsonObject>> tables() {
        return tables;
    }

    JsonObject byId(String resource, String id) {
        for (JsonObject r : table(resource)) {
            if (str(r, "id").equals(id)) return r;
        }
        return null;
    }

    /** Inserts a new record, or merges the fields into the record with the same id. */
    JsonObject save(String resource, JsonObject fields, JsonObject user) {
        String id = str(fields, "id");
        JsonObject r = id.isEmpty() ? null : byId(resource, id);
        if (r != null) {
            fields.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        } else {
            JsonObject n = put(new JsonObject(), "id", id.isEmpty() ? newId() : id, "tenantId", str(user, "tenantId"),
                    "createUser", str(user, "id"), "createUserName", str(user, "realName"),
                    "createDept", str(user, "deptId"), "createTime", now(), "status", 1, "isDeleted", 0);
            fields.entrySet().forEach(e -> { if (!e.getKey().equals("id")) n.add(e.getKey(), e.getValue()); });
            if (str(n, "tenantId").isEmpty() && user != null) n.addProperty("tenantId", str(user, "tenantId"));
            table(resource).add(n);
            stamp(n, user);
            inserted.forEach(l -> l.accept(resolve(resource), n));
            return n;
        }
        return stamp(r, user);
    }

    private static JsonObject stamp(JsonObject r, JsonObject user) {
        return put(r, "updateTime", now(), "updateUser", str(user, "id"));
    }

    int remove(String resource, Collection<String> ids) {
        List<JsonObject> t = table(resource);
        int before = t.size();
        t.removeIf(r -> ids.contains(str(r, "id")));
        return before - t.size();
    }

    /** The rows of a resource seen by the tenant (null: all tenants) that match the filters. */
    List<JsonObject> query(String resource, Map<String, String> filters, String tenantId) {
        return query(resource, filters, tenantId, false);
    }

    /**
     * As above; when strict (detail), a filter naming no column matches nothing. A row without a
     * tenantId field (seeded shared data) is seen by every tenant.
     */
    List<JsonObject> query(String resource, Map<String, String> filters, String tenantId, boolean strict) {
        List<JsonObject> table = table(resource);
        Set<String> columns = new HashSet<>();
        table.forEach(r -> columns.addAll(r.keySet()));
        List<JsonObject> out = new ArrayList<>();
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject r = table.get(i);
            if (tenantId != null && r.has("tenantId") && !str(r, "tenantId").equals(tenantId)) continue;
            if (matches(r, filters, columns, strict)) out.add(r);
        }
        return out;
    }

    static boolean matches(JsonObject r, Map<String, String> filters, Set<String> columns, boolean strict) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            String key = f.getKey();
            String want = f.getValue();
            if (want == null || want.isEmpty() || NOT_FILTERS.contains(key)) continue;
            if (key.endsWith("_like")) {
                if (!str(r, key.substring(0, key.length() - 5)).contains(want)) return false;
            } else if (key.endsWith("_equal")) {
                if (!str(r, key.substring(0, key.length() - 6)).equals(want)) return false;
            } else if ((strict || columns.contains(key)) && !str(r, key).equals(want)) {
                return false;
            }
        }
        return true;
    }

    /** One page in the MyBatis-Plus shape: records, total, size, current, pages. */
    static JsonObject page(List<? extends JsonElement> rows, String current, String size) {
        int c = Math.max(1, parse(current, 1));
        int s = Math.max(1, parse(size, 10));
        JsonArray records = new JsonArray();
        for (int i = (c - 1) * s; i < Math.min(rows.size(), c * s); i++) records.add(rows.get(i));
        return put(new JsonObject(), "records", records, "total", rows.size(), "size", s, "current", c,
                "pages", (rows.size() + s - 1) / s, "orders", new JsonArray(), "searchCount", true);
    }

    /** The number a text gives, 0 when it gives none. */
    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A figure as text: a whole number without its ".0". */
    static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
