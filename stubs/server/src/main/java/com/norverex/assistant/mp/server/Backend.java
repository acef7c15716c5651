package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the routes.
 *
 * Named routes (login, SMS, passwords, user info, menu, dictionaries, uploads) come first; every
 * other path "/blade-svc/resource.../action" goes to the flows or to the generic store by its last
 * segment: submit/save/update/add → save, remove/delete → remove (ids=1,2), detail → one record,
 * list/select → array, page → page (current, size). Other action names are matched on the words
 * they contain (page, detail, list, select, ...). A module that needs its own answer (statistics,
 * summaries) adds a named route with {@link #route}.
 * Every path needs a valid token ("Blade-Auth: bearer &lt;access_token&gt;") except those of
 * {@link #PUBLIC}, /blade-auth/... and the uploaded files under /files/.
 */
final class Backend {
    static final Set<String> PUBLIC = Set.of("/blade-system/sms/send-validate", "/blade-system/user/register",
            "/blade-system/user/update-password-by-phone", "/blade-system/user/set-password",
            "/blade-system/sms/temp-token", WorkbenchRoutes.PLATE_OCR, ShopRoutes.PATH);

    final Store store = new Store();
    final Accounts accounts = new Accounts(store);
    final Flows flows = new Flows(store, accounts);
    private final Map<String, Function<Request, Reply>> routes = new LinkedHashMap<>();
    private final Map<String, Request.Upload> uploads = new LinkedHashMap<>();
    private final JsonObject dictionaries;
    private final JsonArray menu = new JsonArray();

    static Backend fromSeed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            return new Backend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    Backend(JsonObject seed) {
        seed.getAsJsonObject("aliases").entrySet().forEach(e -> store.aliases.put(e.getKey(), e.getValue().getAsString()));
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("records").entrySet()) {
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                if (str(rec, "id").isEmpty()) rec.addProperty("id", store.newId());
                if (rec.has("password")) rec.addProperty("password", Accounts.stored(str(rec, "password")));
                store.table(t.getKey()).add(rec);
            }
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("flows").entrySet()) {
            JsonObject def = f.getValue().getAsJsonObject();
            flows.define(f.getKey(), store.resolve(str(def, "table")), def);
        }
        dictionaries = seed.getAsJsonObject("dictionaries");
        seed.getAsJsonArray("menu").forEach(m -> menu.add(menuNode(m.getAsJsonObject(), "0", menu.size() + 1)));

        route("/blade-auth/oauth/token", accounts::token);
        route("/blade-system/sms/send-validate", accounts::sendCode);
        route("/blade-system/user/register", accounts::register);
        for (String p : List.of("/blade-system/user/update-password-by-phone", "/blade-system/user/set-password",
                "/blade-user/udpate-password", "/blade-user/update-password")) route(p, accounts::setPassword);
        route("/blade-user/info", r -> Reply.ok(accounts.info(r.user)));
        route("/blade-system/user/info", r -> Reply.ok(accounts.info(r.user)));
        route("/blade-system/menu/app/routes", this::menu);
        route("/blade-system/menu/routes", this::menu);
        route("/blade-system/dict/dictionary", this::dictionary);
        route("/blade-system/dict-biz/dictionary", this::dictionary);
        route("/blade-system/dict/businessDictionary", this::businessDictionary);
        route("/blade-resource/oss/endpoint/put-file", r -> upload(r, false));
        route("/blade-resource/oss/endpoint/put-files", r -> upload(r, true));
        route("/blade-system/tenant/find-by-name", r -> Reply.ok(Store.page(
                store.query("blade-system/tenant", Map.of("tenantName_like", r.param("name")), null),
                r.param("current"), r.param("size"))));
        BusinessRoutes.register(this);
        CostRoutes.register(this);
        MainScreenRoutes.register(this, seed);
        SecurityRoutes.register(this);
        WorkbenchRoutes.register(this);
        SafetyTrainingRoutes.register(this);
        DispatchRoutes.register(this);
        StatsRoutes.register(this);
        MonitorRoutes.register(this);
        InspectRoutes.register(this);
        MessageRoutes.register(this);
        FlowRoutes.register(this, seed);
        ViolationRoutes.register(this);
        StockRoutes.register(this);
        MineRoutes.register(this);
        ShopRoutes.register(this);
    }

    /** Adds or replaces the handler of one exact path. */
    void route(String path, Function<Request, Reply> handler) {
        routes.put(path, handler);
    }

    Reply handle(Request r) {
        r.user = accounts.authenticate(r);
        boolean open = PUBLIC.contains(r.path) || r.path.startsWith("/blade-auth/") || r.path.startsWith("/files/");
        if (r.user == null && !open) return Reply.unauthorized();
        Function<Request, Reply> route = routes.get(r.path);
        if (route != null) return route.apply(r);
        if (r.path.startsWith("/files/")) return download(r.path.substring(7));
        return generic(r);
    }

    private Reply generic(Request r) {
        String p = r.path.substring(1);
        int slash = p.lastIndexOf('/');
        if (slash < 0) return Reply.notFound(r.path);
        String resource = p.substring(0, slash);
        String action = p.substring(slash + 1);
        Reply flow = flows.handle(r, resource, action);
        if (flow != null) return flow;
        String tenant = store.resolve(resource).equals("blade-system/tenant") ? null : str(r.user, "tenantId");
        switch (kind(action)) {
            case "save": {
                if (r.json != null && r.json.isJsonArray()) { // a batch: each element is saved
                    JsonArray out = new JsonArray();
                    for (JsonElement e : r.json.getAsJsonArray()) {
                        if (e.isJsonObject()) out.add(view(resource, store.save(resource, e.getAsJsonObject().deepCopy(), r.user)));
                    }
                    return Reply.ok(out);
                }
                JsonObject fields = r.bodyObject();
                if (store.resolve(resource).equals(Accounts.USERS) && fields.has("password")) {
                    fields.addProperty("password", Accounts.stored(str(fields, "password")));
                }
                boolean isNew = str(fields, "id").isEmpty() || store.byId(resource, str(fields, "id")) == null;
                if (isNew && flows.isFlowTable(resource)) {
                    return Reply.ok(flows.start(resource, fields, r.user, flows.categoryOf(resource)));
                }
                return Reply.ok(view(resource, store.save(resource, fields, r.user)));
            }
            case "remove": {
                return Reply.ok(put(new JsonObject(), "removed", store.remove(resource, Flows.split(r.param("ids", "id")))));
            }
            case "detail": {
                Map<String, String> filters = r.param("id").isEmpty() ? r.params : Map.of("id", r.param("id"));
                List<JsonObject> rows = store.query(resource, filters, tenant, true);
                return Reply.ok(rows.isEmpty() ? new JsonObject() : view(resource, rows.get(0)));
            }
            case "list": {
                JsonArray out = new JsonArray();
                store.query(resource, r.params, tenant).forEach(row -> out.add(view(resource, row)));
                return Reply.ok(out);
            }
            case "page": {
                List<JsonObject> rows = new ArrayList<>();
                store.query(resource, r.params, tenant).forEach(row -> rows.add(view(resource, row)));
                return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
            }
            default:
                return Reply.notFound(r.path);
        }
    }

    /** The generic operation an action name stands for, or "" when it names none. */
    static String kind(String action) {
        String a = action.toLowerCase();
        if (a.startsWith("submit") || a.startsWith("save") || a.startsWith("update") || a.startsWith("add")
                || a.startsWith("insert") || a.startsWith("edit")) return "save";
        if (a.startsWith("remove") || a.startsWith("delete")) return "remove";
        if (a.contains("page")) return "page";
        if (a.contains("detail") || a.equals("info")) return "detail";
        if (a.contains("list") || a.contains("select") || a.equals("tree")) return "list";
        return "";
    }

    private JsonObject view(String resource, JsonObject row) {
        return store.resolve(resource).equals(Accounts.USERS) ? accounts.info(row) : row;
    }

    /** The menu tree (MenuBean) for the caller: the whole tree inside a tenant, none outside. */
    private Reply menu(Request r) {
        return Reply.ok(str(r.user, "tenantId").isEmpty() ? new JsonArray() : menu.deepCopy());
    }

    private JsonObject menuNode(JsonObject plain, String parentId, int sort) {
        String code = str(plain, "code");
        JsonObject n = put(new JsonObject(), "id", store.newId(), "parentId", parentId, "code", code,
                "name", str(plain, "name"), "alias", code.isEmpty() ? str(plain, "name") : code, "path", "/" + code,
                "source", str(plain, "source"), "sort", String.valueOf(sort), "category", "1", "categoryName", "菜单",
                "action", "0", "actionName", "", "isOpen", "1", "isOpenName", "", "isDeleted", "0",
                "parentName", "", "remark", "");
        JsonArray children = new JsonArray();
        if (plain.has("children")) {
            for (JsonElement c : plain.getAsJsonArray("children")) {
                children.add(menuNode(c.getAsJsonObject(), str(n, "id"), children.size() + 1));
            }
        }
        n.add("children", children);
        return n;
    }

    /**
     * GET /blade-system/dict/dictionary?code=X: the entries of dictionary X (empty when unknown), as
     * the app's dictionary classes read them: numeric id and parentId (the dictionary's own id, the
     * n-th dictionary of the seed being n * 1000, its entries n * 1000 + 1, + 2, ...), numeric sort
     * and isDeleted.
     */
    private Reply dictionary(Request r) {
        return Reply.ok(entries(r.param("code")));
    }

    JsonArray entries(String code) {
        int root = 0;
        for (String c : dictionaries.keySet()) {
            root += 1000;
            if (c.equals(code)) break;
        }
        JsonArray out = new JsonArray();
        JsonObject entries = dictionaries.has(code) ? dictionaries.getAsJsonObject(code) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : entries.entrySet()) {
            out.add(put(new JsonObject(), "id", root + out.size() + 1, "parentId", root, "code", code,
                    "dictKey", e.getKey(), "dictValue", e.getValue().getAsString(), "sort", out.size() + 1,
                    "remark", "", "isDeleted", 0));
        }
        return out;
    }

    /**
     * GET dict/businessDictionary?code=X: dictionary X as {name, value} (DictData); fuelName with
     * businessData (a vehicle id, the flow form's picked vehicle): that vehicle's fuel (fuel_type).
     */
    private Reply businessDictionary(Request r) {
        JsonArray out = new JsonArray();
        boolean vehicleFuel = r.param("code").equals("fuelName") && !r.param("businessData").isEmpty();
        String fuel = str(store.byId("blade-desk/vehicle", r.param("businessData")), "fuelType");
        for (JsonElement e : entries(vehicleFuel ? "fuel_type" : r.param("code"))) {
            JsonObject d = e.getAsJsonObject();
            if (vehicleFuel && !str(d, "dictKey").equals(fuel)) continue;
            out.add(put(new JsonObject(), "name", str(d, "dictValue"), "value", str(d, "dictKey"), "id", str(d, "id")));
        }
        return Reply.ok(out);
    }

    /** put-file / put-files: keeps the bytes and answers links served under /files/. */
    private Reply upload(Request r, boolean many) {
        if (r.files.isEmpty()) return Reply.fail("没有上传文件");
        String host = r.header("Host").isEmpty() ? "127.0.0.1" : r.header("Host");
        JsonArray out = new JsonArray();
        for (Request.Upload f : r.files) {
            String original = f.fileName().replaceAll(".*[/\\\\]", "");
            String name = store.newId() + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f);
            String link = "http://" + host + "/files/" + name;
            out.add(put(new JsonObject(), "link", link, "url", link, "domain", "http://" + host + "/files",
                    "name", name, "originalName", original, "attachId", name, "msg", "上传成功"));
        }
        return Reply.ok(many ? out : out.get(0));
    }

    /** The value of a key of a seed dictionary, "" when it has none. */
    String dictionaryValue(String code, String key) {
        JsonObject entries = dictionaries.has(code) ? dictionaries.getAsJsonObject(code) : new JsonObject();
        return str(entries, key);
    }

    /** The uploaded file that a link answered by put-file names, or null. */
    Request.Upload uploaded(String link) {
        int at = link.lastIndexOf("/files/");
        return at < 0 ? null : uploads.get(link.substring(at + 7));
    }

    private Reply download(String name) {
        Request.Upload f = uploads.get(name);
        return f == null ? Reply.notFound("/files/" + name) : new Reply(200, f.contentType(), f.bytes());
    }
}
