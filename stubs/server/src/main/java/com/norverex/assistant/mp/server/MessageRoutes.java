package com.norverex.assistant.mp.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): the actions of a flow
 * module's notices tab (BusinessMsgNoticeFragment) on the stored announcements
 * (blade-message/announcement, as MainScreenRoutes lists them; isRead 1 once read):
 * - POST /blade-message/announcement/readAll?type=: marks the caller's tenant's notices of that
 *   type (their redirect) read; answers {read: n};
 * - POST /blade-message/announcement/removeAll?type=: removes them; answers {removed: n};
 * - POST /blade-message/announcement/remove?ids=: removes those notices; answers the page of the
 *   notices left of the same redirect;
 * - POST /blade-message/announcement/setMessagePush?id=&status=: switches a notice's reminder
 *   (status 1 on, 0 off: the other one than sent); answers the page of its redirect's notices.
 */
final class MessageRoutes {
    private static final String NOTICES = "blade-message/announcement";

    private MessageRoutes() {
    }

    private static List<JsonObject> ofType(Backend b, Request r, String type) {
        return b.store.query(NOTICES, Map.of("redirect_equal", type), str(r.user, "tenantId"));
    }

    private static Reply page(Backend b, Request r, String redirect) {
        return Reply.ok(Store.page(ofType(b, r, redirect), r.param("current"), r.param("size")));
    }

    static void register(Backend b) {
        b.route("/" + NOTICES + "/readAll", r -> {
            List<JsonObject> rows = ofType(b, r, r.param("type"));
            rows.forEach(n -> n.addProperty("isRead", "1"));
            return Reply.ok(put(new JsonObject(), "read", rows.size()));
        });
        b.route("/" + NOTICES + "/removeAll", r -> {
            List<String> ids = ofType(b, r, r.param("type")).stream().map(n -> str(n, "id")).toList();
            return Reply.ok(put(new JsonObject(), "removed", b.store.remove(NOTICES, ids)));
        });
        b.route("/" + NOTICES + "/remove", r -> {
            List<String> ids = Flows.split(r.param("ids", "id"));
            String redirect = "";
            for (String id : ids) {
                JsonObject n = b.store.byId(NOTICES, id);
                if (n != null && str(n, "tenantId").equals(str(r.user, "tenantId"))) redirect = str(n, "redirect");
            }
            b.store.remove(NOTICES, ids);
            return page(b, r, redirect);
        });
        b.route("/" + NOTICES + "/setMessagePush", r -> {
            JsonObject n = b.store.byId(NOTICES, r.param("id"));
            if (n == null || !str(n, "tenantId").equals(str(r.user, "tenantId"))) return Reply.fail("通知不存在");
            n.addProperty("status", r.param("status").equals("1") ? "0" : "1");
            return page(b, r, str(n, "redirect"));
        });
    }
}
