package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.norverex.assistant.mp.server.Store.now;
import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): approval flows.
 *
 * A flow lives in its record, under the field "flow". Starting it (startProcess, start-process, or
 * submitting a new record to a table that the seed's "flows" names) hands a task to the approver:
 * the one user of the start form's "userList" (the 审批人 chosen on the start screen), the
 * "assignee"/"approver"/"taskUser" field of the record, or else the tenant's user whose role is
 * "administrator". Under /blade-flow a category without a table in the seed keeps its records in
 * the table "blade-flow/process/flow_N". A start form (the app's ProcessInitData, with
 * modelTask.modelFormList) makes a new record each time: its rows are kept under "form" (their
 * definition fields and values) and each row's value under its code (a list block as an array of
 * such objects).
 * A category's approval steps are the seed's "steps" (one "审批" when none): an approver who
 * passes a step that is not the last hands the task on to the user chosen from the task's
 * "taskUser" (the 转交人), who then holds the next step.
 * complete-task with flag "ok" (or pass=true) passes the task, anything else returns it:
 * - an approver's pass of the last step finishes the flow; a return hands it back to the starter
 *   ("returned", task 调整申请, whose variables are the form's editable rows);
 * - the starter's pass resubmits it to the first approver, with the edited rows stored on the
 *   record; the starter's return cancels it.
 * process-detail / detail answer the steps, the first being the start with the form's rows (while
 * the starter adjusts, only its read-only rows: the others are the open task's variables).
 * flow-detail (checkRecordId: the process instance) answers them as flowList (the start, the handled
 * steps, then the open task without an endTime) and, as nodeList, the category's last step, whose
 * pass hands the flow on to no one.
 * todo-list holds the flows waiting for the caller, send-list the ones the caller started,
 * done-list the ones the caller has handled. Lists are per table, or across all tables when asked
 * under /blade-flow; "category"/"categorys" (flow_N or N, comma-separated) narrow them. Under
 * /blade-flow the business to-do (flow_5) and its count also hold the driver's dispatched vehicles.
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
    /** Flow category to its approval steps (task names), from the seed. */
    final Map<String, List<String>> steps = new LinkedHashMap<>();
    /** The caller's to-do rows that are no flow: the vehicles he drives of dispatches (PaiChe), set by DispatchRoutes. */
    Function<Request, List<JsonObject>> dispatchTasks = r -> List.of();
    /** Fields of a form row that the record keeps (the rest are the app's own view state). */
    private static final List<String> ROW_FIELDS = List.of("code", "dataCode", "name", "indexName", "indexValue",
            "required", "type", "unit", "attribute", "settleType", "text", "value");

    Flows(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** Takes one flow of the seed's "flows": its name, table, start form and steps. */
    void define(String category, String table, JsonObject def) {
        names.put(category, str(def, "name"));
        if (!table.isEmpty()) tables.put(category, table);
        if (def.has("form")) forms.put(category, def.getAsJsonArray("form"));
        if (def.has("steps")) {
            List<String> s = new ArrayList<>();
            def.getAsJsonArray("steps").forEach(e -> s.add(e.getAsString()));
            steps.put(category, s);
        }
    }

    private List<String> stepsOf(String category) {
        return steps.getOrDefault(category, List.of("审批"));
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
                JsonElement chosen = b.get("taskUser");
                String next = chosen != null && chosen.isJsonArray() && chosen.getAsJsonArray().size() == 1
                        ? firstOf(chosen.getAsJsonArray().get(0).getAsJsonObject(), "userId", "id") : "";
                return Reply.ok(complete(r.user, key, pass, str(b, "comment"), b.get("variables"), next));
            }
            case "todo-list": case "send-list": case "done-list": {
                List<String> cats = new ArrayList<>();
                for (String c : r.param("categorys", "category").split(",")) if (!c.isBlank()) cats.add(category(c.trim()));
                List<JsonObject> rows = list(action.substring(0, action.indexOf('-')), r.user, everyTable ? null : resource, cats);
                List<JsonObject> items = new ArrayList<>();
                rows.forEach(row -> items.add(everyTable ? item(row) : row));
                if (everyTable && action.equals("todo-list") && (cats.isEmpty() || cats.contains("flow_5"))) {
                    items.addAll(dispatchTasks.apply(r));
                    items.sort((x, y) -> str(y, "updateTime").compareTo(str(x, "updateTime")));
                }
                return Reply.ok(Store.page(items, r.param("current"), r.param("size")));
            }
            case "flowCategoryCount": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                List<String> cats = split(r.param("category")).stream().map(Flows::category).toList();
                for (JsonObject row : list("todo", r.user, null, cats)) {
                    counts.merge(str(row.getAsJsonObject("flow"), "category"), 1, Integer::sum);
                }
                if (everyTable && (cats.isEmpty() || cats.contains("flow_5"))) dispatchTasks.apply(r).forEach(t -> counts.merge("flow_5", 1, Integer::sum));
                JsonArray out = new JsonArray();
                counts.forEach((c, n) -> out.add(put(new JsonObject(), "category", c, "count", n)));
                return Reply.ok(out);
            }
            case "process-detail": case "todo-audit": case "detail": {
                if (action.equals("detail") && !everyTable) return null;
                JsonObject row = find(r.param("instanceId", "processInstanceId", "taskId", "businessId", "id"));
                if (row == null) return Reply.fail("流程不存在");
                return Reply.ok(action.equals("todo-audit") ? currentAct(row) : detail(row, action.equals("process-detail")));
            }
            case "flow-detail": {
                JsonObject row = find(r.param("checkRecordId"));
                if (row == null) return Reply.fail("流程不存在");
                return Reply.ok(flowDetail(row));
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

    /** Saves the record (a new one for a start form) and starts its flow: the task waits for the approver. */
    JsonObject start(String table, JsonObject fields, JsonObject starter, String category) {
        String approver = approverOf(fields, starter);
        JsonObject rec = store.save(table, fields.has("modelTask") ? formRecord(fields) : fields, starter);
        String instance = "pi" + store.newId();
        String name = names.getOrDefault(category, category);
        JsonObject f = put(new JsonObject(), "processInstanceId", instance, "processDefinitionId", category + ":1",
                "processDefinitionKey", category, "processDefinitionName", name, "category", category,
                "categoryName", name, "startUserId", str(starter, "id"), "startUserName", accounts.name(str(starter, "id")),
                "approver", approver, "beginDate", now(), "createTime", now(), "status", "todo",
                "processIsFinished", "unfinished", "history", new JsonArray(), "step", 0);
        task(f, approver, stepsOf(category).get(0));
        return put(rec, "flow", f, "processInstanceId", instance, "processDefinitionId", category + ":1",
                "processStatus", "todo");
    }

    private String approverOf(JsonObject fields, JsonObject starter) {
        JsonElement chosen = fields.get("userList");
        if (chosen != null && chosen.isJsonArray() && chosen.getAsJsonArray().size() == 1) {
            String id = firstOf(chosen.getAsJsonArray().get(0).getAsJsonObject(), "id", "userId");
            if (accounts.user(id) != null) return id;
        }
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
        put(f, "taskId", "t" + store.newId(), "taskName", name, "taskDefinitionKey", name.equals("调整申请") ? "adjust" : "approve",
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

    /** Completes the caller's task of a flow without handing it on to a chosen user. */
    JsonObject complete(JsonObject user, String key, boolean pass, String comment, JsonElement variables) {
        return complete(user, key, pass, comment, variables, "");
    }

    /** Completes the caller's task of a flow: pass or return, as the class comment tells. */
    JsonObject complete(JsonObject user, String key, boolean pass, String comment, JsonElement variables, String next) {
        JsonObject row = find(key);
        if (row == null) throw Reply.stop("流程任务不存在");
        JsonObject f = row.getAsJsonObject("flow");
        if (str(f, "processIsFinished").equals("finished")) throw Reply.stop("流程已结束");
        if (!str(f, "assignee").equals(str(user, "id"))) throw Reply.stop("当前用户不是该任务的办理人");
        boolean approving = str(f, "status").equals("todo");
        List<String> names = stepsOf(str(f, "category"));
        int step = f.has("step") ? f.get("step").getAsInt() : 0;
        boolean handOn = approving && pass && step < names.size() - 1;
        if (handOn && accounts.user(next) == null) throw Reply.stop("转交人不能为空");
        f.getAsJsonArray("history").add(put(new JsonObject(), "taskId", str(f, "taskId"), "name", str(f, "taskName"),
                "taskDefKey", str(f, "taskDefinitionKey"), "assignee", str(f, "assignee"),
                "assigneeName", str(f, "assigneeName"), "comment", comment, "pass", pass,
                "createTime", str(f, "claimTime"), "endTime", now(), "isFinished", pass ? 1 : approving ? -1 : 2,
                "status", pass ? "agree" : "disagree"));
        put(f, "comment", comment, "pass", pass);
        if (handOn) {
            f.addProperty("step", step + 1);
            task(f, next, names.get(step + 1));
        } else if (approving && pass) {
            finish(f, "finished");
        } else if (approving) {
            f.addProperty("status", "returned");
            task(f, str(f, "startUserId"), "调整申请");
        } else if (pass) {
            if (variables != null && variables.isJsonArray() && row.has("form")) {
                resubmit(row, variables.getAsJsonArray());
                store.edited.forEach(l -> l.accept(tables.getOrDefault(str(f, "category"), ""), row));
            }
            put(f, "status", "todo", "step", 0);
            task(f, str(f, "approver"), names.get(0));
        } else {
            finish(f, "cancelled");
        }
        return put(row, "processStatus", str(f, "status"), "updateTime", now());
    }

    /** The starter's edited rows take the place of the form's editable rows; the values follow. */
    private static void resubmit(JsonObject row, JsonArray edited) {
        JsonArray form = new JsonArray();
        boolean placed = false;
        for (JsonElement e : row.getAsJsonArray("form")) {
            if (readOnly(e.getAsJsonObject())) {
                form.add(e);
            } else if (!placed) {
                form.addAll(rows(edited));
                placed = true;
            }
        }
        if (!placed) form.addAll(rows(edited));
        values(form).entrySet().forEach(v -> row.add(v.getKey(), v.getValue()));
        row.add("form", form);
    }

    /** A start form's record: its rows (without the 审批人 row) and their values by code. */
    private static JsonObject formRecord(JsonObject init) {
        JsonArray form = rows(init.getAsJsonObject("modelTask").getAsJsonArray("modelFormList"));
        JsonObject rec = values(form);
        rec.add("form", form);
        return rec;
    }

    /** Form rows with their definition fields and values only; of a table list only its chosen row. */
    private static JsonArray rows(JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "code").equals("spr")) continue;
            JsonObject kept = new JsonObject();
            for (String k : ROW_FIELDS) if (r.has(k)) kept.add(k, r.get(k));
            JsonArray data = r.has("data") && r.get("data").isJsonArray() ? r.getAsJsonArray("data") : new JsonArray();
            if (str(r, "type").equals("tablelist")) {
                JsonArray chosen = new JsonArray();
                data.forEach(d -> { if (str(d.getAsJsonObject(), "checked").equals("true")) chosen.add(d); });
                if (!chosen.isEmpty()) data = chosen;
            }
            kept.add("data", rows(data));
            out.add(kept);
        }
        return out;
    }

    /** Each row's value (text, else value) under its code; a row with rows of its own as an object among the code's array. */
    private static JsonObject values(JsonArray form) {
        JsonObject out = new JsonObject();
        for (JsonElement e : form) {
            JsonObject r = e.getAsJsonObject();
            String code = str(r, "code").isEmpty() ? str(r, "indexName") : str(r, "code");
            if (code.isEmpty() || List.of("id", "flow", "form", "tenantId").contains(code)) continue;
            JsonArray data = r.getAsJsonArray("data");
            if (data != null && data.size() > 0) {
                if (!out.has(code) || !out.get(code).isJsonArray()) out.add(code, new JsonArray());
                out.getAsJsonArray(code).add(values(data));
            } else {
                out.addProperty(code, str(r, "text").isEmpty() ? str(r, "value") : str(r, "text"));
            }
        }
        return out;
    }

    /** A read-only row (dataCode "read", no rows of its own): the starter can't change it. */
    private static boolean readOnly(JsonObject row) {
        return str(row, "dataCode").equals("read") && (!row.has("data") || row.getAsJsonArray("data").isEmpty());
    }

    /**
     * The record's form rows: all of them (editable null), or only the editable or only the
     * read-only ones; "shown" marks them not required (a handled step's rows are no more input).
     */
    private static JsonArray formRows(JsonObject row, Boolean editable, boolean shown) {
        JsonArray out = new JsonArray();
        if (!row.has("form")) return out;
        for (JsonElement e : row.getAsJsonArray("form")) {
            if (editable != null && readOnly(e.getAsJsonObject()) == editable) continue;
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (shown) r.addProperty("required", false);
            out.add(r);
        }
        return out;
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
        JsonObject copy = row.deepCopy();
        copy.remove("form");
        return put(copy, "businessId", str(row, "id"), "businessType", "",
                "instanceId", str(f, "processInstanceId"), "taskId", str(f, "taskId"), "category", str(f, "category"),
                "name", str(f, "categoryName"), "title", title, "actName", str(f, "taskName"),
                "processUser", str(f, "assignee"), "processUserName", str(f, "assigneeName"),
                "sendUser", str(f, "startUserId"), "sendUserName", str(f, "startUserName"),
                "startTime", str(f, "beginDate"), "endTime", str(f, "endTime"), "processStatus", str(f, "status"),
                "orderNo", str(row, "orderNo").isEmpty() ? str(f, "processInstanceId") : str(row, "orderNo"),
                "applyName", str(f, "startUserName"), "auditName", auditName(f));
    }

    /** The name of who holds the open task, or of who handled the last step of a finished flow. */
    private static String auditName(JsonObject f) {
        JsonArray h = f.getAsJsonArray("history");
        return !str(f, "assigneeName").isEmpty() || h.isEmpty() ? str(f, "assigneeName")
                : str(h.get(h.size() - 1).getAsJsonObject(), "assigneeName");
    }

    /**
     * The open task of a flow in the app's CurrentAct shape: while the starter adjusts it, its
     * variables are the form's editable rows; before a step that is not the last, its taskUser
     * are the tenant's users who may take the next step.
     */
    JsonObject currentAct(JsonObject row) {
        JsonObject f = row.getAsJsonObject("flow");
        JsonObject a = item(row);
        a.remove("flow");
        JsonArray business = new JsonArray();
        business.add(row);
        boolean adjusting = str(f, "status").equals("returned");
        int step = f.has("step") ? f.get("step").getAsInt() : 0;
        JsonArray next = new JsonArray();
        if (str(f, "status").equals("todo") && step < stepsOf(str(f, "category")).size() - 1) {
            for (JsonObject u : store.query(Accounts.USERS, Map.of("tenantId", str(row, "tenantId")), str(row, "tenantId"))) {
                next.add(put(new JsonObject(), "processInstanceId", str(f, "processInstanceId"), "userId", str(u, "id"),
                        "userName", accounts.name(str(u, "id")), "id", str(u, "id"), "realName", accounts.name(str(u, "id"))));
            }
        }
        return put(a, "business", business, "definitionId", str(f, "processDefinitionId"), "status", str(f, "status"),
                "assignee", str(f, "assignee"), "assigneeName", str(f, "assigneeName"), "comment", "", "flag", "",
                "name", str(f, "taskName"), "startTime", str(f, "claimTime"),
                "users", new JsonArray(), "taskUser", next, "variables", adjusting ? formRows(row, true, false) : new JsonArray());
    }

    /**
     * process-detail (editor true) and detail: the start with the form's rows, the handled steps,
     * the open task and the record. While the starter adjusts, the editor's start holds only the
     * read-only rows, since the others are the open task's variables.
     */
    JsonObject detail(JsonObject row, boolean editor) {
        JsonObject f = row.getAsJsonObject("flow");
        JsonArray acts = new JsonArray();
        boolean adjusting = str(f, "status").equals("returned");
        acts.add(put(new JsonObject(), "taskId", "", "name", "发起申请", "taskDefKey", "start",
                "assignee", str(f, "startUserId"), "assigneeName", str(f, "startUserName"), "comment", "",
                "createTime", str(f, "beginDate"), "endTime", str(f, "beginDate"), "isFinished", 1, "status", "agree",
                "data", formRows(row, editor && adjusting ? Boolean.FALSE : null, true), "taskLength", ""));
        for (JsonElement h : f.getAsJsonArray("history")) {
            acts.add(put(h.getAsJsonObject().deepCopy(), "data", new JsonArray(), "taskLength", ""));
        }
        JsonObject business = row.deepCopy();
        business.remove("form");
        return put(new JsonObject(), "currentAct", currentAct(row), "definitionId", str(f, "processDefinitionId"),
                "category", str(f, "category"), "historyActs", acts, "instanceId", str(f, "processInstanceId"),
                "modelDefinition", "", "orderNo", str(item(row), "orderNo"), "processStatus", str(f, "status"),
                "business", business);
    }

    /** flow-detail: the steps as the app's Flow13 rows, and the last step as nodeList (see the class comment). */
    JsonObject flowDetail(JsonObject row) {
        JsonObject f = row.getAsJsonObject("flow");
        JsonArray steps = new JsonArray();
        steps.add(step("", "发起申请", str(f, "startUserName"), str(f, "beginDate"), str(f, "beginDate"), ""));
        for (JsonElement e : f.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            steps.add(step(str(h, "taskId"), str(h, "name"), str(h, "assigneeName"), str(h, "createTime"), str(h, "endTime"), str(h, "comment")));
        }
        if (!str(f, "processIsFinished").equals("finished")) {
            steps.add(step(str(f, "taskId"), str(f, "taskName"), str(f, "assigneeName"), str(f, "claimTime"), "", ""));
        }
        List<String> names = stepsOf(str(f, "category"));
        JsonArray nodes = new JsonArray();
        nodes.add(put(new JsonObject(), "name", names.get(names.size() - 1)));
        return put(new JsonObject(), "flowList", steps, "nodeList", nodes);
    }

    private static JsonObject step(String taskId, String name, String assigneeName, String start, String end, String comment) {
        return put(new JsonObject(), "taskId", taskId, "historyActivityName", name, "assigneeName", assigneeName,
                "createTime", start, "endTime", end, "historyActivityDurationTime", "", "comment", comment);
    }

    /** selectProcess: the flow's definition, its form fields and the users who may approve. */
    JsonObject definition(String rawCategory, JsonObject user) {
        String c = category(rawCategory);
        JsonArray users = new JsonArray();
        for (JsonObject u : store.query(Accounts.USERS, Map.of("tenantId", str(user, "tenantId")), str(user, "tenantId"))) {
            users.add(accounts.info(u));
        }
        JsonObject task = put(new JsonObject(), "key", "approve", "name", "审批",
                "modelFormList", definitionRows(forms.getOrDefault(c, new JsonArray())), "user", users,
                "dept", new JsonArray(), "modelDetailLists", new JsonArray());
        return put(new JsonObject(), "id", c + ":1", "key", c, "name", names.getOrDefault(c, c), "category", rawCategory,
                "categoryName", names.getOrDefault(c, c), "taskKey", "approve", "version", 1, "suspensionState", 1,
                "modelTask", task, "userList", users, "depatchVehicleDtls", new JsonArray());
    }

    /** A form's rows as the app reads them: what the seed leaves out is a plain empty field. */
    private static JsonArray definitionRows(JsonArray seeded) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject r = put(new JsonObject(), "code", "", "dataCode", "", "name", "", "indexName", "", "indexValue", "",
                    "required", false, "type", "form", "value", "", "text", "");
            e.getAsJsonObject().entrySet().forEach(f -> r.add(f.getKey(), f.getValue().deepCopy()));
            r.add("data", definitionRows(r.has("data") ? r.getAsJsonArray("data") : new JsonArray()));
            r.add("newData", new JsonArray());
            out.add(r);
        }
        return out;
    }

    static List<String> split(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }
}
