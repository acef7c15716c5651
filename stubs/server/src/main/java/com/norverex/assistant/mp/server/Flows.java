package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.now;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): approval flows.
 *
 * A flow lives in its record, under the field "flow". Starting it (startProcess, start-process, or
 * submitting a new record to a table that the seed's "flows" names) hands a task to the approver:
 * the "assignee"/"approver"/"taskUser" field of the record, or else the tenant's user whose role
 * is "administrator". Under /blade-flow a category without a table in the seed keeps its records
 * in the table "blade-flow/process/flow_N".
 * complete-task with flag "ok" (or pass=true) passes the task, anything else returns it:
 * - an approver's pass finishes the flow; a return hands it back to the starter ("returned");
 * - the starter's pass resubmits it to the approver; the starter's return cancels it.
 * todo-list holds the flows waiting for the caller, send-list the ones the caller started,
 * done-list the ones the caller has handled. Lists are per table, or across all tables when asked
 * under /blade-flow; "category"/"categorys" (flow_N or N) narrow them.
 */
final class Flows {
    private final Store store;
    private final Accounts accounts;
    /** Flow category (flow_N) to the table its records live in, from the seed. */
    final Map<String, String> tables = new LinkedHashMap<>();
    /** Flow category to its display name, from the seed. */
    final Map<String, String> names = new LinkedHashMap<>();
    /** Flow category to the form fields selectProcess shows, from the seed. */
    final Map<String, JsonArray> forms = new LinkedHashMap<>();

    Flows(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    static String category(String c) {
        if (c == null || c.isEmpty()) return "";
        return c.matches("\\d+") ? "flow_" + c : c;
    }

    boolean isFlowTable(String resource) {
        return tables.containsValue(store.resolve(resource));
    }

    String categoryOf(String resource) {
        String table = store.resolve(resource);
        return tables.entrySet().stream().filter(e -> e.getValue().equals(table))
                .map(Map.Entry::getKey).findFirst().orElse("");
    }

    /** Answers the flow actions; null when the action is not one of them. */
    Reply handle(Request r, String resource, String action) {
        boolean everyTable = resource.startsWith("blade-flow");
        String cat = category(r.param("category"));
        switch (action) {
            case "startProcess": case "start-process": {
                JsonObject fields = r.bodyObject();
                String c = category(str(fields, "category"));
                c = !c.isEmpty() ? c : !cat.isEmpty() ? cat : categoryOf(resource);
                String table = everyTable ? tables.getOrDefault(c, "blade-flow/process/" + c) : resource;
                return Reply.ok(start(table, fields, r.user, c));
            }
            case "complete-task": {
                JsonObject b = r.bodyObject();
                String key = firstOf(b, "taskId", "processInstanceId", "instanceId");
                boolean pass = b.has("pass") ? str(b, "pass").equals("true") : str(b, "flag").equals("ok");
                return Reply.ok(complete(r.user, key, pass, str(b, "comment"), b.get("variables")));
            }
            case "todo-list": case "send-list": case "done-list": {
                List<String> cats = new ArrayList<>();
                for (String c : r.param("categorys", "category").split(",")) if (!c.isBlank()) cats.add(category(c.trim()));
                List<JsonObject> rows = list(action.substring(0, action.indexOf('-')), r.user, everyTable ? null : resource, cats);
                List<JsonObject> items = new ArrayList<>();
                rows.forEach(row -> items.add(everyTable ? item(row) : row));
                return Reply.ok(Store.page(items, r.param("current"), r.param("size")));
            }
            case "flowCategoryCount": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject row : list("todo", r.user, null, cat.isEmpty() ? List.of() : List.of(cat))) {
                    counts.merge(str(row.getAsJsonObject("flow"), "category"), 1, Integer::sum);
                }
                JsonArray out = new JsonArray();
                counts.forEach((c, n) -> out.add(put(new JsonObject(), "category", c, "count", n)));
                return Reply.ok(out);
            }
            case "process-detail": case "todo-audit": case "detail": {
                if (action.equals("detail") && !everyTable) return null;
                JsonObject row = find(r.param("instanceId", "processInstanceId", "taskId", "businessId", "id"));
                if (row == null) return Reply.fail("流程不存在");
                return Reply.ok(action.equals("todo-audit") ? currentAct(row) : detail(row));
            }
            case "selectProcess":
                return Reply.ok(definition(r.param("category"), r.user));
            default:
                return null;
        }
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    /** Saves the record and starts its flow: the task waits for the approver. */
    JsonObject start(String table, JsonObject fields, JsonObject starter, String category) {
        String approver = approverOf(fields, starter);
        JsonObject rec = store.save(table, fields, starter);
        String instance = "pi" + store.newId();
        String name = names.getOrDefault(category, category);
        JsonObject f = put(new JsonObject(), "processInstanceId", instance, "processDefinitionId", category + ":1",
                "processDefinitionKey", category, "processDefinitionName", name, "category", category,
                "categoryName", name, "startUserId", str(starter, "id"), "startUserName", accounts.name(str(starter, "id")),
                "approver", approver, "beginDate", now(), "createTime", now(), "status", "todo",
                "processIsFinished", "unfinished", "history", new JsonArray());
        task(f, approver, "审批");
        return put(rec, "flow", f, "processInstanceId", instance, "processDefinitionId", category + ":1",
                "processStatus", "todo");
    }

    private String approverOf(JsonObject fields, JsonObject starter) {
        for (String k : new String[]{"assignee", "approver", "taskUser", "auditUser", "processUser"}) {
            JsonElement e = fields.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
            String id = e.isJsonObject() ? firstOf(e.getAsJsonObject(), "id", "userId") : e.isJsonPrimitive() ? e.getAsString() : "";
            id = id.split(",")[0].trim();
            if (accounts.user(id) != null) return id;
        }
        String tenant = str(starter, "tenantId");
        for (JsonObject u : store.table(Accounts.USERS)) {
            if (str(u, "tenantId").equals(tenant) && str(accounts.info(u), "roleAlias").equals("administrator")) {
                return str(u, "id");
            }
        }
        return str(starter, "id");
    }

    private void task(JsonObject f, String assignee, String name) {
        put(f, "taskId", "t" + store.newId(), "taskName", name, "taskDefinitionKey", name.equals("审批") ? "approve" : "adjust",
                "assignee", assignee, "assigneeName", accounts.name(assignee), "claimTime", now());
    }

    JsonObject find(String key) {
        if (key.isEmpty()) return null;
        for (List<JsonObject> table : store.tables().values()) {
            for (JsonObject row : table) {
                JsonObject f = row.getAsJsonObject("flow");
                if (f != null && (key.equals(str(f, "processInstanceId")) || key.equals(str(f, "taskId"))
                        || key.equals(str(row, "id")))) return row;
            }
        }
        return null;
    }

    /** Completes the caller's task of a flow: pass or return, as the class comment tells. */
    JsonObject complete(JsonObject user, String key, boolean pass, String comment, JsonElement variables) {
        JsonObject row = find(key);
        if (row == null) throw Reply.stop("流程任务不存在");
        JsonObject f = row.getAsJsonObject("flow");
        if (str(f, "processIsFinished").equals("finished")) throw Reply.stop("流程已结束");
        if (!str(f, "assignee").equals(str(user, "id"))) throw Reply.stop("当前用户不是该任务的办理人");
        boolean approving = str(f, "status").equals("todo");
        f.getAsJsonArray("history").add(put(new JsonObject(), "taskId", str(f, "taskId"), "name", str(f, "taskName"),
                "taskDefKey", str(f, "taskDefinitionKey"), "assignee", str(f, "assignee"),
                "assigneeName", str(f, "assigneeName"), "comment", comment, "pass", pass,
                "createTime", str(f, "claimTime"), "endTime", now(), "isFinished", pass ? 1 : approving ? -1 : 2,
                "status", "finished"));
        put(f, "comment", comment, "pass", pass);
        if (variables != null && !variables.isJsonNull()) row.add("variables", variables);
        if (approving && pass) {
            finish(f, "finished");
        } else if (approving) {
            f.addProperty("status", "returned");
            task(f, str(f, "startUserId"), "调整申请");
        } else if (pass) {
            f.addProperty("status", "todo");
            task(f, str(f, "approver"), "审批");
        } else {
            finish(f, "cancelled");
        }
        return put(row, "processStatus", str(f, "status"), "updateTime", now());
    }

    private static void finish(JsonObject f, String status) {
        put(f, "status", status, "processIsFinished", "finished", "endDate", now(), "endTime", now(),
                "assignee", "", "assigneeName", "", "taskId", "", "taskName", "");
    }

    /** The flow records of one kind ("todo", "send", "done") for the user, newest change first. */
    List<JsonObject> list(String kind, JsonObject user, String resource, List<String> categories) {
        String uid = str(user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (String table : resource == null ? store.tables().keySet() : List.of(store.resolve(resource))) {
            for (JsonObject row : store.query(table, Map.of(), str(user, "tenantId"))) {
                JsonObject f = row.getAsJsonObject("flow");
                if (f == null || (!categories.isEmpty() && !categories.contains(str(f, "category")))) continue;
                boolean take = switch (kind) {
                    case "todo" -> !str(f, "processIsFinished").equals("finished") && str(f, "assignee").equals(uid);
                    case "send" -> str(f, "startUserId").equals(uid);
                    default -> handledBy(f, uid);
                };
                if (take) out.add(row);
            }
        }
        out.sort((a, b) -> str(b, "updateTime").compareTo(str(a, "updateTime")));
        return out;
    }

    private static boolean handledBy(JsonObject f, String uid) {
        for (JsonElement h : f.getAsJsonArray("history")) {
            if (str(h.getAsJsonObject(), "assignee").equals(uid)) return true;
        }
        return false;
    }

    /** A list entry of /blade-flow lists: the record plus the task fields (the app's Record32). */
    JsonObject item(JsonObject row) {
        JsonObject f = row.getAsJsonObject("flow");
        String title = str(row, "title").isEmpty() ? str(f, "categoryName") + " - " + str(f, "startUserName") : str(row, "title");
        return put(row.deepCopy(), "businessId", str(row, "id"), "businessType", "",
                "instanceId", str(f, "processInstanceId"), "taskId", str(f, "taskId"), "category", str(f, "category"),
                "name", str(f, "categoryName"), "title", title, "actName", str(f, "taskName"),
                "processUser", str(f, "assignee"), "processUserName", str(f, "assigneeName"),
                "sendUser", str(f, "startUserId"), "sendUserName", str(f, "startUserName"),
                "startTime", str(f, "beginDate"), "endTime", str(f, "endTime"), "processStatus", str(f, "status"),
                "orderNo", str(row, "orderNo").isEmpty() ? str(f, "processInstanceId") : str(row, "orderNo"));
    }

    /** The open task of a flow in the app's CurrentAct shape. */
    JsonObject currentAct(JsonObject row) {
        JsonObject f = row.getAsJsonObject("flow");
        JsonObject a = item(row);
        a.remove("flow");
        JsonArray business = new JsonArray();
        business.add(row);
        JsonElement v = row.get("variables");
        return put(a, "business", business, "definitionId", str(f, "processDefinitionId"), "status", str(f, "status"),
                "assignee", str(f, "assignee"), "assigneeName", str(f, "assigneeName"), "comment", "", "flag", "",
                "users", new JsonArray(), "taskUser", new JsonArray(),
                "variables", v != null && v.isJsonArray() ? v : new JsonArray());
    }

    /** process-detail: the open task, the handled steps and the record. */
    JsonObject detail(JsonObject row) {
        JsonObject f = row.getAsJsonObject("flow");
        JsonArray acts = new JsonArray();
        for (JsonElement h : f.getAsJsonArray("history")) {
            acts.add(put(h.getAsJsonObject().deepCopy(), "data", new JsonArray(), "taskLength", ""));
        }
        return put(new JsonObject(), "currentAct", currentAct(row), "definitionId", str(f, "processDefinitionId"),
                "category", str(f, "category"), "historyActs", acts, "instanceId", str(f, "processInstanceId"),
                "modelDefinition", "", "orderNo", str(item(row), "orderNo"), "processStatus", str(f, "status"),
                "business", row);
    }

    /** selectProcess: the flow's definition, its form fields and the users who may approve. */
    JsonObject definition(String rawCategory, JsonObject user) {
        String c = category(rawCategory);
        JsonArray users = new JsonArray();
        for (JsonObject u : store.query(Accounts.USERS, Map.of("tenantId", str(user, "tenantId")), str(user, "tenantId"))) {
            users.add(accounts.info(u));
        }
        JsonObject task = put(new JsonObject(), "key", "approve", "name", "审批",
                "modelFormList", forms.getOrDefault(c, new JsonArray()).deepCopy(), "user", users,
                "dept", new JsonArray(), "modelDetailLists", new JsonArray());
        return put(new JsonObject(), "id", c + ":1", "key", c, "name", names.getOrDefault(c, c), "category", rawCategory,
                "categoryName", names.getOrDefault(c, c), "taskKey", "approve", "version", 1, "suspensionState", 1,
                "modelTask", task, "userList", users, "depatchVehicleDtls", new JsonArray());
    }

    static List<String> split(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }
}
