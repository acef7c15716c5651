/*
 * Keeps a WebSocket session to the server open from inside an Android service, sends user commands
 * over it and hands incoming messages on through EventBus or a cache. Control starts in onCreate,
 * which registers for EventBus and builds the client. onOpen sends an ENTER bind, and the server's
 * ENTER reply with code 4999 resends the last remembered command (oldBindData) and starts a
 * 30-second heartbeat timer. UI code posts SocketSendEBData events to trigger task, GPS and quit
 * commands. Closed sockets, failed sends and a location watchdog all go back through
 * connectWebSocket to rebuild the client. Location requests go out in batches of 50, and the
 * replies collect in monitorGPSList until they are published.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi;
import com.norverex.assistant.mp.data.datas.MainGpsEventBusData;
import com.norverex.assistant.mp.data.datas.MonitorGPS;
import com.norverex.assistant.mp.data.datas.MonitorGPSBeanBean;
import com.norverex.assistant.mp.data.datas.SocketMsgWorkBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.LYSocketData;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.LYSocketResultData;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.LYSocketdataCode;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketSendEBData;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketTokenObjData;
import com.norverex.assistant.mp.util.LogUtils;
import com.norverex.assistant.mp.util.Utils;
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketService extends Service {
    private BroadcastReceiver receiver;
    private static String TAG = "SocketService";

    /**
     * Incremented once for each message actually handed to client.send, so after the first send it
     * is 2.
     */
    public int MESSAGE_SN = 1;
    /**
     * 30000 ms, the period of the heartbeat timer that is started after the ENTER reply.
     */
    private final int INTERVAL = 1000 * 30;
    /**
     * Static, so it is shared by every instance; onClose compares it with itself to ignore clients
     * that have already been replaced.
     */
    static WebSocketClient client;
    public Timer timer;
    /**
     * Reconnect delay in seconds. Any incoming message resets it to 1, and each close raises it,
     * so closes with no traffic between them wait 1 s, 2 s, 3 s and so on.
     */
    int connected_count = 1;
    /**
     * Set first thing in onDestroy, so the onClose that follows the teardown close does not
     * schedule a reconnect.
     */
    boolean serviceDestory = false;

    int CAN_CONNECT_COUNT = 2;
    public final int MESSAGE_FAIL = 17;

    /**
     * Static timestamp used by fastClick; only sendMainGps calls that method here.
     */
    public static long lastClick = 0;

    /**
     * Filled on the WebSocket callback thread and copied or cleared on the main thread, so every
     * access locks on the list.
     */
    List<MonitorGPS> monitorGPSList = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        serviceDestory = false;
        LogUtils.e(TAG,"服务已经启动");
        EventBus.getDefault().register(this);
        // Exceptions from init are dropped here; onStartCommand calls connectWebSocket, which
        // tries again while client is null or closed.
        try {
            init();
        } catch (Exception e) {
        }
        setForeground();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * The last command sent, replayed by sendOldBindData after each ENTER reply so that a new
     * session restores the same subscription.
     */
    SocketSendEBData oldBindData = null;

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainOrdered(SocketSendEBData data) {
        if (data.getType().equals(LYSocketdataCode.Companion.getQUIT())) {
            unBind();
        }
        if (data.getType().equals("MyTaskActivity")) {

            sendMyTask();

        }
        if (data.getType().equals("MyGpsLatLot")) {
            sendMyGps(data.getObj().toString());
        }
        if (data.getType().equals("sendMainGps")) {
            // sendMainGps casts the object to Set<String>, so senders of "sendMainGps" must put a
            // string set in obj.
            sendMainGps(data.getObj());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command only checks the connection; connectWebSocket does nothing when the
        // client is open.
        connectWebSocket();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务被销毁
     */
    @Override
    public void onDestroy() {
        serviceDestory = true;
        LogUtils.e(TAG,"服务已经销毁");
        // Pending reconnect, watchdog and GPS callbacks are removed so that none of them runs
        // after teardown.
        handler.removeCallbacks(runnable);
        refreshHandler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(runnableGpsResult);
        handler.removeCallbacks(runnableGps50);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (client != null && !client.isClosed()) {
            // serviceDestory is already true at this point, so the resulting onClose returns
            // without rescheduling.
            client.closeConnection(1, "");
            client = null;
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            stopForeground(true);
        }
        NotificationManager mManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        // Uses the same PID that startForeground used.
        mManager.cancel(PID);
        // mConnection is cleared after onServiceConnected unbinds, so this unbinds only while that
        // binding is still pending.
        if (mConnection != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    /**
     * Parses the whole frame again as SocketMsgWorkBean and posts only the inner object, and only
     * when Utils.isNull reports its content as present.
     */
    private void setWorkMsg(String message) {
        Gson gson = new Gson();
        SocketMsgWorkBean obj = gson.fromJson(message, SocketMsgWorkBean.class);
        if (!Utils.isNull(obj.getObj().getContent())) {
            EventBus.getDefault().post((obj.getObj()));
        }
    }

    private void setNoticesMsg(String message) {
        CacheDataUtilsKotlin.Companion.setSocketMsgCache(message);
    }

    /**
     * True after a sendGps50 call that sent the final batch; while more batches are pending,
     * location replies only accumulate.
     */
    boolean isLastSed = true;

    /**
     * Debounces publishing: each reply pushes the publish back to 500 ms after the newest one, so
     * replies 100 ms apart publish once, 500 ms after the last.
     */
    private void addMainGPSMsg(String message) {
        {
            Gson gson = new Gson();
            MonitorGPSBeanBean obj = gson.fromJson(message, MonitorGPSBeanBean.class);
            synchronized (monitorGPSList) {
                monitorGPSList.addAll(obj.getObj());
            }
            if (isLastSed){
                handler.removeCallbacks(runnableGpsResult);
                handler.postDelayed(runnableGpsResult,500);
            }
        }

    }

    /**
     * Watchdog delay in seconds. A location message resets it to 10 and posts the watchdog at 10
     * s; each run reconnects, reposts with the current value and then adds one, giving gaps of 10,
     * 10, 11, 12 seconds.
     */
    int refreshOrder = 10;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for a Service
     * is the main thread.
     */
    Handler refreshHandler = new Handler();
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            connectWebSocket();
            refreshRunnableData(refreshOrder * 1000L);
            refreshOrder++;
        }
    };

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            connectWebSocket();
        }
    };

    /**
     * Car numbers still waiting to be sent; sendGps50 replaces it with the remainder after each
     * batch.
     */
    Set<String> idSet = new HashSet<String>();

    Runnable runnableGps50 = new Runnable() {
        @Override
        public void run() {
            sendGps50(idSet);
        }
    };
    Runnable runnableGpsResult = new Runnable() {
        @Override
        public void run() {
            setMainGPSMsg();
        }
    };

    /**
     * The copy is made under the lock, so subscribers get a list that later addAll or clear calls
     * do not touch.
     */
    private void setMainGPSMsg() {
        //主页
        ArrayList<MonitorGPS> snapshot;
        synchronized (monitorGPSList) {
            snapshot = new ArrayList<>(monitorGPSList);
        }
        EventBus.getDefault().post(new MainGpsEventBusData(snapshot));
    }

    /**
     * With no remembered command, sends a heartbeat and stores its "PANT" result; when that is
     * replayed later it is not one of the three literal types that onEventMainOrdered handles.
     */
    private void sendOldBindData() {
        if (Utils.isNull(oldBindData)) {//没有业务指令
            oldBindData = sendPluse();
        } else {
            onEventMainOrdered(oldBindData);
            LogUtils.e(TAG,"发送了上次绑定渠道的指令$oldBindData");
        }

    }

    /**
     * 连接socket
     */
    private void init() throws URISyntaxException {
        // When Utils.fastClick(1) returns false, init returns without touching client.
        if (!Utils.fastClick(1)) return;
        // The old client is closed and set to null first; its later onClose sees a replaced client
        // and returns.
        if (client != null) {
            LogUtils.e(TAG,"client != null closeWebSocket()");
            closeWebSocket();
        }
        // The library runs these callbacks on its own threads, not the main thread.
        client = new WebSocketClient(new URI(LuYunServiceApi.Companion.getSOCKETURL())) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                LogUtils.e(TAG,"连接成功");
                toBind();
            }

            @Override
            public void onMessage(String message) {
                LogUtils.e(TAG,message);
                connected_count = 1;
                try {
                    Gson gson = new Gson();
                    LYSocketResultData obj = gson.fromJson(message, LYSocketResultData.class);
                    // Only code "4999" frames are routed by type; "1000" and other codes are just
                    // logged.
                    if ("4999".equals(obj.getCode())) {
                        LogUtils.e(TAG,obj.getMsg() + "");
                        if (obj.getType().equals(LYSocketdataCode.Companion.getENTER())) {
                            LogUtils.e(TAG,"登录");
                            sendOldBindData();//启动定时任务，发送心跳和消息
                            timer = new Timer();
                            // First heartbeat after 1 ms, then every INTERVAL.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    sendPluse();
                                }
                            }, 1, INTERVAL);
                        } else if (obj.getType().equals(LYSocketdataCode.Companion.getNOTICE())) {
                            LogUtils.e(TAG,"通知");
                        } else if (obj.getType().equals(LYSocketdataCode.Companion.getPANT())) {
                            LogUtils.e(TAG,"心跳");
                        } else if (obj.getType().equals(LYSocketdataCode.Companion.getQUIT())) {
                            LogUtils.e(TAG,"退出");
                        } else if (obj.getType().equals(LYSocketdataCode.Companion.getSPEAK())) {
                            LogUtils.e(TAG,"会话");
                            if (obj.getMsgType().equals("blade-work")) {
                                LogUtils.e(TAG,"会话-业务");
                                setWorkMsg(message);
                            }
                            if (obj.getMsgType().equals("defult")) {//主页通知消息
                                setNoticesMsg(message);
                            }
                            if (obj.getMsgType().equals("location")) {//GPS
                                // Each location frame restarts the watchdog at 10 s, so
                                // connectWebSocket is not called from it while locations keep
                                // arriving.
                                refreshHandler.removeCallbacks(refreshRunnable);
                                refreshOrder = 10;
                                refreshRunnableData(refreshOrder * 1000L);
                                addMainGPSMsg(message);
                            }
                        } else {
                            LogUtils.e(TAG,"其他");
                        }
                    } else if (Objects.equals(obj.getCode(), "1000")) {
                        LogUtils.e(TAG,obj.getMsg());
                    } else {
                        LogUtils.e(TAG,"其他其他");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG,"未知错误，解析失败");
                }

            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(TAG,"连接出现错误" + ex.getMessage());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtils.e(TAG,"断开连接");
                // Clearing client lets the scheduled runnable rebuild it through connectWebSocket.
                // A replaced client, or one closed during teardown, leaves the current state alone.
                if (client != this || serviceDestory) return;
                client = null;
                if (timer != null) {
                    timer.cancel();
                }
                LogUtils.e(TAG,"重新连接");
                // For example, the second close in a row with no message between them waits 2000
                // ms.
                handler.postDelayed(runnable, connected_count * 1000);
                connected_count++;
            }
        };
        // connect() returns at once; onOpen or onClose is called later.
        client.connect();
    }

    private void connectWebSocket() {
        if (client == null) {
            try {
                LogUtils.e(TAG,"服务器没有连接,重新连接");
                init();
            } catch (URISyntaxException e) {
                // A bad URL is retried through runnable after 500 ms.
                handler.postDelayed(runnable, 500);
            }

        } else {
            try {
                if (client.isClosed()) {
                    LogUtils.e(TAG,"服务器isClosed,重新连接");
                    init();
                } else {
                    LogUtils.e(TAG,"服务器已经连接");
                }
            } catch (URISyntaxException e) {
                handler.postDelayed(runnable, 500);
            }

        }
    }

    /**
     * 断开连接
     */
    private void closeWebSocket() {
        try {
            if (client != null) {
                client.close();
                client.close(1);
                client = null;
                LogUtils.e(TAG+"---先断开原来的链接--  ");
            }
        } catch (Exception e) {
            LogUtils.e(TAG+"---断开链接--e "+e.getMessage());
        }

    }

    /**
     * 绑定渠道
     */
    private void toBind() {
        // The ENTER bind carries the user type and token, with an empty user name.
        LYSocketData bindData = new LYSocketData(LYSocketdataCode.Companion.getENTER(), null, MateApplication.Companion.getUserType() + "", "", MateApplication.Companion.getToken(), null, null, null);
        String json = bindData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了绑定渠道的指令");
    }

    /**
     * 退出绑定
     */
    private void unBind() {
        // Unlike ENTER, QUIT also carries the user name.
        LYSocketData bindData = new LYSocketData(LYSocketdataCode.Companion.getQUIT(), null, MateApplication.Companion.getUserType() + "", MateApplication.Companion.getUserName(), MateApplication.Companion.getToken(), null, null, null);
        String json = bindData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了退出登录的指令");
    }

    /**
     * 发送任务页面心跳
     */
    private void sendMyTask() {
        SocketTokenObjData st = new SocketTokenObjData("taskPant", null);
        LYSocketData speakSocketData = new LYSocketData(LYSocketdataCode.Companion.getSPEAK(), "blade-work", null, null, st, null, null, null);
        String json = speakSocketData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了我的任务页面心跳" + json);
        // Remembered so that the next ENTER reply replays it.
        oldBindData = new SocketSendEBData("MyTaskActivity", json);
    }

    /**
     * 发送我的gps
     */
    private void sendMyGps(String latLot) {
        SocketTokenObjData st = new SocketTokenObjData("shift", latLot);
        LYSocketData speakSocketData = new LYSocketData(LYSocketdataCode.Companion.getSPEAK(), "blade-work", null, null, st, null, null, null);
        String json = speakSocketData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了我的gps位置" + json);
        // Stores the JSON, not the coordinates; on replay, sendMyGps is given this JSON as its
        // coordinate string.
        oldBindData = new SocketSendEBData("MyGpsLatLot", json);
    }



    /**
     * 距离上次调用不超过 time 秒时返回 false
     */
    public static Boolean fastClick(int time) {
        // Worked case with time 5: a call at t=0 returns true and stores t; a call at 3000 ms
        // returns false and keeps the old stamp; exactly 5000 ms also returns false because of <=;
        // 5001 ms returns true.
        if ((System.currentTimeMillis() - lastClick) <= time * 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 首页发送GPS位置
     */
    private void sendGps50(Set<String> carNos) {
        // For 120 ids: 50 are sent now and 70 kept in idSet; then 50 at +10 ms and 20 at +20 ms,
        // the last call setting isLastSed to true. Which ids go first depends on HashSet iteration
        // order.
        Set<String> temp = carNos;
        if (carNos.size() > 50) {
            temp =  carNos.stream().limit(50).collect(Collectors.toSet());
            carNos.removeAll(temp);
            idSet = carNos;
            handler.postDelayed(runnableGps50, 10);
            isLastSed = false;

        } else {
            isLastSed = true;
        }

        // The payload is the set itself, with msgType "velLocation" and source "android".
        LYSocketData speakSocketData = new LYSocketData(LYSocketdataCode.Companion.getSPEAK(), "velLocation", "android", null, temp, null, null, null);
        String json = speakSocketData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了首页gps位置" + json);

    }

    /**
     * 首页发送GPS位置
     */
    private void sendMainGps(Object carNos) {
        // At most one request per 5 seconds, and that includes replays from oldBindData.
        if (!fastClick(5)) return;
        LogUtils.d(TAG,((Set<String>) carNos).toString());
        // Cleared so that the published list holds only replies to this request.
        synchronized (monitorGPSList) {
            monitorGPSList.clear();
        }
        // A copy, so the batching's removeAll leaves the caller's set unchanged.
        Set<String> carNos2= new HashSet<String>();
        carNos2.addAll((Set<String>) carNos);
        sendGps50(carNos2);
        // Keeps the full original set, so a replay asks for every vehicle again.
        oldBindData = new SocketSendEBData("sendMainGps", carNos);
        LogUtils.e(TAG,"oldBindData = "+carNos);
    }

    /**
     * 发送心跳包
     */
    private SocketSendEBData sendPluse() {
        // A PANT frame with no other fields; the returned data lets sendOldBindData record it.
        LYSocketData heartData = new LYSocketData(LYSocketdataCode.Companion.getPANT(), null, null, null, null, null, null, null);
        String json = heartData.toJson();
        sendMessageToService(json);
        LogUtils.e(TAG,"发送了心跳包" + json);
        return new SocketSendEBData("PANT", json);
    }

    void refreshRunnableData(Long refreshInvertel) {
        // Only posts; refreshRunnable calls this again itself, so the watchdog keeps going until
        // location frames or onDestroy remove it.
        refreshHandler.postDelayed(refreshRunnable, refreshInvertel);

    }
    /**
     * 向服务器发送指令
     *
     * @param sendMessageContent 指令文本
     */
    private void sendMessageToService(String sendMessageContent) {
        try {
            // Messages are never queued: when the client is missing, closed or throws, the text is
            // dropped and a reconnect is posted 500 ms later.
            if (client != null) {
                if (client.isClosed()) {
                    LogUtils.e(TAG,"服务器关闭了");
                    handler.postDelayed(runnable, 500);
                } else {
                    MESSAGE_SN += 1;
                    client.send(sendMessageContent);
                    LogUtils.e(TAG,"服务器没关闭发送指令");
                }
            } else {
                LogUtils.e(TAG,"WebSocket连接断开了");
                handler.postDelayed(runnable, 500);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"发送指令到服务器出现异常");
            handler.postDelayed(runnable, 500);
        }
    }

    private final int PID = 1;


    /**
     * Below API 18 it calls startForeground directly; otherwise it binds AssistService and
     * finishes in onServiceConnected.
     */
    public void setForeground() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(PID, MateApplication.Companion.getMMateApplicationInstance().buildNotificationMain());
        } else {
            if (mConnection == null) {
                mConnection = new AssistServiceConnection();
            }
            bindService(new Intent(this, AssistService.class), mConnection, Service.BIND_AUTO_CREATE);
        }
    }

    private class AssistServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "MyService: onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "MyService: onServiceConnected");
            // The binder must be AssistService.LocalBinder or this cast throws.
            Service inner = ((AssistService.LocalBinder) service).getService();

            // Both services start in the foreground with the same PID and notification, then the
            // helper service leaves the foreground and removes its notification.
            startForeground(PID, MateApplication.Companion.getMMateApplicationInstance().buildNotificationMain());
            inner.startForeground(PID, MateApplication.Companion.getMMateApplicationInstance().buildNotificationMain());
            inner.stopForeground(true);
            // The binding is used only once; nulling it keeps onDestroy from unbinding a second
            // time.
            unbindService(mConnection);
            mConnection = null;
        }
    }

    private AssistServiceConnection mConnection;
}
