package com.norverex.assistant.mp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the answers of the
 * business module (home/business) that the generic table does not give, computed from the stored
 * contracts. A contract whose "status" is 2 or more is done, any other is in progress.
 */
final class BusinessRoutes {
    private static final String CONTRACTS = "blade-work/workcontract";

    private BusinessRoutes() {
    }

    static void register(Backend b) {
        SalaryRoutes.register(b); // the workbench's salary screens, whose entry form is this module's
        // listApp?status=0|2|(none): the contracts in progress, the done ones, or all; one page.
        b.route("/blade-work/workcontract/listApp", r -> {
            String status = r.param("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.store.query(CONTRACTS, Map.of(), str(r.user, "tenantId"))) {
                if (status.isEmpty() || done(c) == "2".equals(status)) rows.add(c);
            }
            return Reply.ok(Store.page(rows, r.param("current"), r.param("size")));
        });
        // listAppCnt: how many contracts are in progress, done, and in all.
        b.route("/blade-work/workcontract/listAppCnt", r -> {
            int all = 0;
            int done = 0;
            for (JsonObject c : b.store.query(CONTRACTS, Map.of(), str(r.user, "tenantId"))) {
                all++;
                if (done(c)) done++;
            }
            return Reply.ok(put(new JsonObject(), "all", all, "doing", all - done, "done", done));
        });
    }

    private static boolean done(JsonObject contract) {
        String s = str(contract, "status");
        return s.matches("\\d+") && Integer.parseInt(s) >= 2;
    }
}
