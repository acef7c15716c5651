package com.norverex.assistant.mp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): what a flow's start
 * form (BusinessProcessInitActivity) asks while it is filled in, answered from the seed and the
 * stored records:
 * - GET /blade-system/dict/flowDictionary?code=: the choices of a form row, the entries of the
 *   seed's dictionary of that code as DictData (name, value, obj);
 * - GET /blade-parts/tirerepairflow/getLastTireRepairFlowDetail?vehicleId=&tireProject=: the
 *   repair and tyre price of the vehicle's newest tyre repair of that project (the tireRepairDetails
 *   of the stored tyre flows), data null when it has none;
 * - GET /blade-parts/repairflow/select: the tenant's repair items (blade-parts/repairposition:
 *   name, level, pid, price) as a tree, each under "children" of its pid ("0" the roots);
 * - POST /blade-parts/repairposition/submitByApp (leave1Id, leave2Name, leave3Name, price): a repair
 *   item leave3Name under the class leave2Name of leave1Id (made when it has none of that name).
 */
final class FlowRoutes {
    private FlowRoutes() {
    }

    static void register(Backend b, JsonObject seed) {
        JsonObject dictionaries = seed.getAsJsonObject("dictionaries");
        b.route("/blade-system/dict/flowDictionary", r -> {
            JsonArray out = new JsonArray();
            JsonElement entries = dictionaries.get(r.param("code"));
            if (entries != null) {
                entries.getAsJsonObject().entrySet().forEach(e -> out.add(put(new JsonObject(), "name",
                        e.getValue().getAsString(), "value", e.getKey(), "obj", put(new JsonObject(), "remark", ""), "remark", "")));
            }
            return Reply.ok(out);
        });
        b.route("/blade-parts/tirerepairflow/getLastTireRepairFlowDetail", r -> {
            Map<String, String> vehicle = Map.of("vehicleId_equal", r.param("vehicleId"));
            for (JsonObject flow : b.store.query("blade-parts/tirerepairflow", vehicle, str(r.user, "tenantId"))) {
                JsonElement details = flow.get("tireRepairDetails");
                if (details == null || !details.isJsonArray()) continue;
                for (JsonElement d : details.getAsJsonArray()) {
                    JsonObject repair = d.getAsJsonObject();
                    if (str(repair, "tireProject").equals(r.param("tireProject")) && !str(repair, "repairPrice").isEmpty()) {
                        return Reply.ok(put(new JsonObject(), "repairPrice", str(repair, "repairPrice"),
                                "tirePrice", str(repair, "tirePrice")));
                    }
                }
            }
            return Reply.ok(JsonNull.INSTANCE);
        });
        b.route("/blade-parts/repairflow/select", r -> Reply.ok(repairItems(b.store, str(r.user, "tenantId"), "0")));
        b.route("/blade-parts/repairposition/submitByApp", r -> {
            String parent = "";
            for (JsonObject c : b.store.query("blade-parts/repairposition", Map.of("pid_equal", r.param("leave1Id"),
                    "name_equal", r.param("leave2Name")), str(r.user, "tenantId"))) parent = str(c, "id");
            if (parent.isEmpty()) parent = str(b.store.save("blade-parts/repairposition", put(new JsonObject(), "pid", r.param("leave1Id"),
                    "level", 2, "name", r.param("leave2Name"), "price", ""), r.user), "id");
            return Reply.ok(b.store.save("blade-parts/repairposition", put(new JsonObject(), "pid", parent, "level", 3,
                    "name", r.param("leave3Name"), "price", r.param("price")), r.user));
        });
    }

    /** The repair items under pid, in the order they were made, each with its own as "children". */
    private static JsonArray repairItems(Store store, String tenant, String pid) {
        JsonArray out = new JsonArray();
        List<JsonObject> items = store.query("blade-parts/repairposition", Map.of("pid_equal", pid), tenant);
        Collections.reverse(items);
        for (JsonObject item : items) out.add(put(item.deepCopy(), "children", repairItems(store, tenant, str(item, "id"))));
        return out;
    }
}
