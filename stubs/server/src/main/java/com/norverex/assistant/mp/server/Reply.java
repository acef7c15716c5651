package com.norverex.assistant.mp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): one answer. JSON answers
 * use the app's LuYunResponse envelope {"code":200,"success":true,"msg":"操作成功","data":...}.
 */
final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement data) {
        return json(200, envelope(200, true, "操作成功", data));
    }

    /** A refused business rule: HTTP 200 with code 400 and success false, as SpringBlade's R.fail. */
    static Reply fail(String msg) {
        return json(200, envelope(400, false, msg, JsonNull.INSTANCE));
    }

    static Reply unauthorized() {
        return json(401, envelope(401, false, "缺失令牌或令牌已失效，请重新登录", JsonNull.INSTANCE));
    }

    static Reply notFound(String path) {
        return json(404, envelope(404, false, "没有这个接口: " + path, JsonNull.INSTANCE));
    }

    /** Error of the token call: HTTP 400 with the OAuth error fields the login screen shows. */
    static Reply oauthError(String error, String description) {
        JsonObject o = envelope(400, false, description, JsonNull.INSTANCE);
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(400, o);
    }

    static JsonObject envelope(int code, boolean success, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Thrown by a handler to stop with the given reply. */
    static final class Stop extends RuntimeException {
        final Reply reply;

        Stop(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    static Stop stop(String msg) {
        return new Stop(fail(msg));
    }
}
