package com.norverex.assistant.mp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import static com.norverex.assistant.mp.server.Store.put;
import static com.norverex.assistant.mp.server.Store.str;

/**
 * Part of the replacement backend (a stand-in for the app's push server): the WebSocket end of
 * ws://host:port/websocket (the app's SocketService), reached through the HTTP port (see
 * {@link Server}). Frames are the app's JSON {code, type, msgType, msg, obj}; every answer has code
 * "4999":
 * - ENTER with obj = "bearer &lt;access_token&gt;": logs the connection in (a bad token: code "1000",
 *   closed); answered ENTER;
 * - PANT (heartbeat): answered PANT; QUIT closes;
 * - SPEAK msgType velLocation, obj = vehicle ids: answered SPEAK msgType location with the newest
 *   stored position (blade-gps/gpsonline) of each of those vehicles of the caller's tenant; a
 *   position stored later for one of them is pushed the same way;
 * - a notice (blade-message/announcement) or an alarm (blade-gps/gpsalarmrecord: title its
 *   alarmTypeName, content its alarmMsg) stored while a client of its tenant is logged in is pushed
 *   as SPEAK msgType defult, obj = [that record].
 * ws://host:port/echo (the video platform's socket, DemoCXPushService) is only a plain stand-in:
 * it is accepted and answered nothing, as the video streams come from devices not rebuilt here.
 */
final class Push extends WebSocketServer {
    private static final String POSITIONS = "blade-gps/gpsonline";

    /** A logged-in connection: its user and the vehicles it asked positions of. */
    private record Client(JsonObject user, Set<String> vehicles) { }

    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);

    Push(Backend backend) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.backend = backend;
        backend.store.inserted.add(this::stored);
    }

    /** Starts listening on a free loopback port; answers that port. */
    int open() throws InterruptedException {
        setReuseAddr(true);
        start();
        started.await();
        return getPort();
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
            ClientHandshake request) throws InvalidDataException {
        if (!List.of("/websocket", "/echo").contains(request.getResourceDescriptor().split("\\?")[0])) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no push at " + request.getResourceDescriptor());
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (conn.getResourceDescriptor().startsWith("/echo")) return;
        JsonObject f = JsonParser.parseString(message).getAsJsonObject();
        String type = str(f, "type");
        synchronized (backend) {
            Client c = conn.getAttachment();
            if (type.equals("ENTER")) {
                Request q = new Request("GET", "/websocket");
                q.headers.put("blade-auth", str(f, "obj"));
                JsonObject user = backend.accounts.authenticate(q);
                if (user == null) {
                    conn.send(put(new JsonObject(), "code", "1000", "msg", "未登录或登录已过期").toString());
                    conn.close();
                    return;
                }
                conn.setAttachment(new Client(user, new HashSet<>()));
                conn.send(frame("ENTER", null, "登录成功", null));
            } else if (type.equals("PANT")) {
                conn.send(frame("PANT", null, "", null));
            } else if (type.equals("QUIT")) {
                conn.close();
            } else if (type.equals("SPEAK") && c != null && str(f, "msgType").equals("velLocation")
                    && f.get("obj") != null && f.get("obj").isJsonArray()) {
                JsonArray rows = new JsonArray();
                for (JsonElement id : f.getAsJsonArray("obj")) {
                    c.vehicles.add(id.getAsString());
                    JsonObject p = position(id.getAsString(), str(c.user, "tenantId"));
                    if (p != null) rows.add(p);
                }
                conn.send(frame("SPEAK", "location", "", rows));
            }
        }
    }

    /** The newest stored position of a vehicle of the tenant, with the vehicle's plate; null if none. */
    private JsonObject position(String vehicleId, String tenant) {
        JsonObject v = backend.store.byId("blade-desk/vehicle", vehicleId);
        List<JsonObject> rows = backend.store.query(POSITIONS, Map.of("vehicleId_equal", vehicleId), tenant);
        if (v == null || rows.isEmpty()) return null;
        return put(rows.get(0).deepCopy(), "vehicleId", vehicleId, "vehicleNo", str(v, "vehicleNo"),
                "vehicleNum", str(v, "vehicleNum"));
    }

    /** A record was inserted (called under the backend's lock): pushed to whom it concerns. */
    private void stored(String table, JsonObject record) {
        for (WebSocket conn : getConnections()) {
            Client c = conn.getAttachment();
            if (c == null || !str(c.user, "tenantId").equals(str(record, "tenantId")) || !conn.isOpen()) continue;
            if (table.equals(POSITIONS) && c.vehicles.contains(str(record, "vehicleId"))) {
                JsonArray rows = new JsonArray();
                rows.add(position(str(record, "vehicleId"), str(c.user, "tenantId")));
                conn.send(frame("SPEAK", "location", "", rows));
            } else if (table.equals("blade-message/announcement") || table.equals("blade-gps/gpsalarmrecord")) {
                JsonObject notice = record.deepCopy();
                if (table.equals("blade-gps/gpsalarmrecord")) {
                    put(notice, "title", str(record, "alarmTypeName"), "content", str(record, "alarmMsg"));
                }
                JsonArray rows = new JsonArray();
                rows.add(notice);
                conn.send(frame("SPEAK", "defult", "", rows));
            }
        }
    }

    private static String frame(String type, String msgType, String msg, JsonElement obj) {
        return put(new JsonObject(), "code", "4999", "type", type, "msgType", msgType, "msg", msg, "obj", obj).toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("push: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
