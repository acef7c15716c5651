package com.norverex.assistant.mp.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Part of the replacement backend (a stand-in for the app's REST server): its own rules, tried over
 * HTTP against a server on a free port with the seed data.
 */
public class ServerTest {
    private static final String ADMIN = "13800000000";
    private static final String ADMIN_PASSWORD = "admin123";
    private final HttpClient client = HttpClient.newHttpClient();
    private Backend backend;
    private Server server;
    private int lastStatus;

    @Before
    public void start() throws Exception {
        backend = Backend.fromSeed();
        server = new Server(backend, 0);
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String contentType, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Blade-Auth", "bearer " + token);
        if (contentType != null) b.header("Content-Type", contentType);
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        lastStatus = r.statusCode();
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private JsonObject get(String path, String token) throws Exception {
        return call("GET", path, token, null, null);
    }

    private JsonObject form(String path, String token, String body) throws Exception {
        return call("POST", path, token, "application/x-www-form-urlencoded", body);
    }

    private JsonObject json(String path, String token, String body) throws Exception {
        return call("POST", path, token, "application/json", body);
    }

    private JsonObject login(String user, String password) throws Exception {
        return form("/blade-auth/oauth/token", null, "tenantId=&username=" + user + "&password=" + password
                + "&grant_type=password&scope=all");
    }

    private String token(String user, String password) throws Exception {
        return login(user, password).get("access_token").getAsString();
    }

    private int total(JsonObject page) {
        return page.getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void protectedCallsNeedAValidToken() throws Exception {
        get("/blade-user/info", null);
        assertEquals(401, lastStatus);
        get("/blade-user/info", "not-a-token");
        assertEquals(401, lastStatus);
        JsonObject info = get("/blade-user/info", token(ADMIN, ADMIN_PASSWORD));
        assertEquals(200, lastStatus);
        assertEquals("管理员", info.getAsJsonObject("data").get("roleName").getAsString());
        assertFalse(info.getAsJsonObject("data").has("password"));
        // the app's helper joins "http://host/" and "/blade-user/..." into a double slash
        get("//blade-user/info", token(ADMIN, ADMIN_PASSWORD));
        assertEquals(200, lastStatus);
    }

    @Test
    public void passwordLoginAndRefreshLoginGiveNewPairs() throws Exception {
        JsonObject wrong = login(ADMIN, "nope");
        assertEquals(400, lastStatus);
        assertEquals("invalid_grant", wrong.get("error").getAsString());

        JsonObject first = login(ADMIN, Accounts.md5(ADMIN_PASSWORD)); // the app sends the MD5 hex
        assertEquals("100001", first.get("tenant_id").getAsString());
        String refresh = first.get("refresh_token").getAsString();
        JsonObject second = form("/blade-auth/oauth/token", null, "grant_type=refresh_token&refresh_token=" + refresh);
        assertEquals(200, lastStatus);
        assertNotEquals(first.get("access_token"), second.get("access_token"));
        get("/blade-user/info", second.get("access_token").getAsString());
        assertEquals(200, lastStatus);
        form("/blade-auth/oauth/token", null, "grant_type=refresh_token&refresh_token=" + refresh);
        assertEquals(400, lastStatus); // a refresh token is used once
    }

    @Test
    public void registerAndResetPasswordNeedTheSmsCode() throws Exception {
        String phone = "13900000009";
        get("/blade-system/sms/send-validate?phone=" + phone + "&forget=0&key=", null);
        assertFalse(form("/blade-system/user/register", null, "phone=" + phone + "&password=pw1&code=x")
                .get("success").getAsBoolean());
        form("/blade-system/user/register", null, "phone=" + phone + "&password=pw1&code=" + backend.accounts.lastCode(phone));
        assertEquals("", login(phone, "pw1").get("tenant_id").getAsString());

        get("/blade-system/sms/send-validate?phone=" + phone + "&forget=1&key=", null);
        form("/blade-system/user/update-password-by-phone", null, "phone=" + phone + "&newPassword=pw2&code="
                + backend.accounts.lastCode(phone));
        login(phone, "pw1");
        assertEquals(400, lastStatus);
        login(phone, "pw2");
        assertEquals(200, lastStatus);
    }

    @Test
    public void aSubmittedFlowMovesFromTodoToDone() throws Exception {
        String admin = token(ADMIN, ADMIN_PASSWORD);
        json("/blade-system/user/submit", admin, "{\"account\":\"driver1\",\"password\":\"pw\",\"realName\":\"司机甲\",\"roleId\":\"22\"}");
        String driver = token("driver1", "pw");

        JsonObject rec = json("/blade-parts/vehiclefuelcharging/submit", driver, "{\"vehicleNo\":\"京A00001\",\"money\":\"300\"}");
        String instance = rec.getAsJsonObject("data").get("processInstanceId").getAsString();
        assertEquals(1, total(get("/blade-flow/process-work/todo-list?categorys=flow_4", admin)));
        assertEquals(1, total(get("/blade-parts/vehiclefuelcharging/send-list?category=flow_4", driver)));
        assertFalse(json("/blade-flow/work/complete-task", driver, "{\"processInstanceId\":\"" + instance + "\",\"flag\":\"ok\"}")
                .get("success").getAsBoolean()); // only the approver completes the open task

        json("/blade-flow/work/complete-task", admin, "{\"processInstanceId\":\"" + instance + "\",\"flag\":\"\",\"comment\":\"补票\"}");
        assertEquals(0, total(get("/blade-flow/process-work/todo-list", admin)));
        assertEquals(1, total(get("/blade-flow/process-work/todo-list", driver))); // returned to the starter
        json("/blade-flow/work/complete-task", driver, "{\"processInstanceId\":\"" + instance + "\",\"flag\":\"ok\"}");
        json("/blade-flow/work/complete-task", admin, "{\"processInstanceId\":\"" + instance + "\",\"flag\":\"ok\"}");

        assertEquals(0, total(get("/blade-flow/process-work/todo-list", admin)));
        JsonObject done = get("/blade-flow/process-work/done-list?categorys=flow_4", admin);
        assertEquals(1, total(done));
        assertEquals("finished", done.getAsJsonObject("data").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("processStatus").getAsString());
        JsonObject detail = get("/blade-flow/process-work/process-detail?instanceId=" + instance, admin);
        assertEquals(4, detail.getAsJsonObject("data").getAsJsonArray("historyActs").size()); // the start and three steps
    }

    @Test
    public void pagesAndFiltersFollowTheRecords() throws Exception {
        String admin = token(ADMIN, ADMIN_PASSWORD);
        for (String dept : new String[]{"A", "A", "B"}) {
            form("/blade-desk/vehicle/submit", admin, "vehicleNo=京B-" + dept + "&deptId=" + dept);
        }
        JsonObject page = get("/blade-desk/vehicle/page?current=2&size=2&type=1", admin); // type names no column
        assertEquals(3, total(page));
        assertEquals(2, page.getAsJsonObject("data").get("pages").getAsInt());
        assertEquals(1, page.getAsJsonObject("data").getAsJsonArray("records").size());
        assertEquals(2, get("/blade-desk/vehicle/list?deptId=A", admin).getAsJsonArray("data").size());
        assertEquals(1, get("/blade-desk/vehicle/list?vehicleNo_like=-B", admin).getAsJsonArray("data").size());

        String id = get("/blade-desk/vehicle/list?deptId=B", admin).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("京B-B", get("/blade-desk/vehicle/detail?id=" + id, admin).getAsJsonObject("data").get("vehicleNo").getAsString());
        form("/blade-desk/vehicle/remove", admin, "ids=" + id);
        assertEquals(2, total(get("/blade-desk/vehicle/page", admin)));
    }

    @Test
    public void aTripIsLoadedBeforeItIsUnloadedAndADrivenDispatchCannotBeCancelled() throws Exception {
        String t = token(ADMIN, ADMIN_PASSWORD);
        String id = json("/blade-work/V3/depatchvehicle/submit", t, "{\"settleType\":\"1\",\"startTime\":\"2020-01-02 08:00:00\","
                + "\"depatchVehiclePrice\":\"150\",\"depatchVehicleDtls\":[{\"vehicleId\":\"v1\",\"vehicleNumName\":\"京A1\",\"driverId\":\"30\"}]}")
                .getAsJsonObject("data").get("id").getAsString();
        String task = "/blade-work/depatchvelbakdriver/%s?depatchVehicleId=" + id + "-v1&vehicleId=v1";
        assertEquals("请先装车", get(String.format(task, "unload"), t).get("msg").getAsString());
        assertEquals(200, get(String.format(task, "load"), t).get("code").getAsInt());
        assertEquals("已装车，请先卸车", get(String.format(task, "load"), t).get("msg").getAsString());
        assertFalse(form("/blade-work/depatchvehicle/cancelDepatchVehicle?id=" + id, t, "").get("success").getAsBoolean());
        get(String.format(task, "unload"), t);
        JsonObject mine = get("/blade-work/depatchvehicle/task?depatchVehicleId=" + id + "-v1", t).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", mine.get("realTrips").getAsString());
        assertEquals(150, mine.get("realBusinessAmount").getAsInt());
        assertEquals(0, mine.get("isLoad").getAsInt());
    }
}
