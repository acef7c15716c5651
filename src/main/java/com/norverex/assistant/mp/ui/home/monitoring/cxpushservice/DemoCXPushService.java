/*
 * Runs an Android background service that keeps one WebSocket link to a push server, logs in over
 * it, keeps it alive with a heartbeat, and sends vehicle video commands through it. App screens
 * send requests as local broadcasts to the receiver registered in onCreate. Each request becomes a
 * command bean and is sent as a string, and its message serial number is recorded so the server's
 * reply can be matched to it. Replies arrive as length-prefixed text, Resolve splits them into
 * fields, and onMessage turns them into ChannelData events on EventBus or failure messages for the
 * Handler. The static client and the serial-number fields are shared state, and onClose reconnects
 * unless onDestroy has already set serviceDestory.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.datas.ChannelData;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.CarThreadBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.HistoryVideoBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.HistoryVideoListMessageBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.LoginMessageBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.PingMessageBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.PrepareVideoMessageBean;
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.UnLoginMessageBean;
import com.norverex.assistant.mp.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class DemoCXPushService extends Service {
    private static String TAG = "CXPushService";
    /**
     * Heartbeat timer. It is created when a login reply reports success and is cancelled in
     * onClose and onDestroy.
     */
    public Timer timer;
    /**
     * 消息的序列号
     */
    public int MESSAGE_SN = 1;
    /**
     * 登录消息的序列号
     */
    public static String LOGIN_MESSAGE_SN = "";
    /**
     * Maps the serial number a live-video request was sent with to its channel ID. An
     * UP_CMD_TO_TERMINAL_ACK reply carries that serial number in field 7, which lets onMessage
     * find the channel that asked for it.
     */
    public HashMap<String, String> VIDEO_MESSAGE_SN = new HashMap<>();
    public String ONE_VIDEO_MESSAGE_SN = "1";
    /**
     * Each field holds the serial number of the latest request of one history kind. A new request
     * overwrites it, so onMessage only matches the reply to the most recent list, play or control
     * request.
     */
    public String HISTORY_VIDEO_LIST_MESSAGE_SN = "1";
    public String HISTORY_VIDEO_PLAY_MESSAGE_SN = "1";
    public String HISTORY_VIDEO_CONTROL_MESSAGE_SN = "1";

    /**
     * 心跳间隔
     */
    private final int INTERVAL = 1000 * 30;
    /**
     * 重复连接次数
     */
    int connected_count = 0;
    /**
     * 是否重写初始化连接（销毁时，会调用ondestroy方法，但也没必要重连了）
     */
    boolean serviceDestory = false;
    /**
     * 重连次数
     */
    int CAN_CONNECT_COUNT = 10000;

    /**
     * webSocket连接
     */
    static WebSocketClient client;

    /**
     * 发送消息失败
     */
    public final int MESSAGE_FAIL = 0x11;

    /**
     * Host part of the configured server address: "host:8080" split on ":" gives "host". It is
     * taken when the service object is constructed, and the video commands send it with the fixed
     * ports below.
     */
    String url = MateApplication.Companion.getWebSocketUrl().split(":")[0]; //视频流地址：推送服务器的主机
    /**
     * Port sent in live-video commands. History playback uses the separate port on the next line.
     */
    String port = "15901";
    String historyVideoPlayPort = "15902";//历史视频流端口

    /**
     * Returning null means clients cannot bind to the service and can only start it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Kept in a field so onDestroy can unregister the same receiver instance that registerBroad
     * registered.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared on every create so that a close of the new connection triggers a reconnect in
        // onClose.
        serviceDestory = false;
        Log.e(TAG, "服务已经启动");
        /**
         * 注册监听器
         */
        registerBroad();
        /**
         * 初始化webSocket
         */
        try {
            // A failure is only logged, so the service still starts. Because client stays null,
            // the connectWebSocket call in onStartCommand tries again.
            init();
        } catch (Exception e) {
            Log.e(TAG, "初始化连接出现异常", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /**
         * 连接WebSocket
         */
        connectWebSocket();
        // Each start command only reconnects when no client exists. The client created in onCreate
        // is already non-null here, so no second link is opened.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Must be set before the connection is closed. The onClose callback that closeConnection
        // triggers reads this flag and must skip its reconnect.
        serviceDestory = true;
        Log.e(TAG, "服务已经销毁");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The close is skipped when the client is already closed, and the static reference is
        // dropped so a later instance starts fresh.
        if (client != null && !client.isClosed()) {
            client.closeConnection(1, "");
            client = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void init() throws URISyntaxException {
        // With no server address configured, no client is built. client stays null, so a later
        // connectWebSocket call, for example after a connectivity broadcast, tries again.
        if (TextUtils.isEmpty(MateApplication.Companion.getWebSocketUrl())) {
            return;
        }
        client = new WebSocketClient(new URI("ws://" + MateApplication.Companion.getWebSocketUrl() + "/echo")) {
            // The login is sent as soon as the handshake completes, with the stored password
            // lower-cased. toBind records its serial number so the acknowledgement can be
            // recognised.
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                /**
                 * 连接成功后，发送绑定车辆->0
                 */
                toBind(MateApplication.Companion.getUserName(), MateApplication.Companion.getBind_gpsUserPassword().toLowerCase());
            }

            @Override
            public void onMessage(String message) {
                Log.e(TAG, message.toString());
                // The raw text is split into ordered fields, for example "*2#3#abc#2#xy" gives
                // [abc, xy]. A text that is not in that form gives an empty list, and nothing
                // below runs.
                ArrayList<String> result = Resolve(message.toString());
                Log.e(TAG, result.toString());
                if (result.size() > 0) {
                    // DOWN_COMM_ACK layout: field 4 names the request being acknowledged, field 5
                    // is its serial number and field 6 is the status.
                    if (result.get(0).equals("DOWN_COMM_ACK")) {
                        if (result.size() > 4) {
                            if (result.get(4).equals("UP_LOGIN_REQ")) {
                                // The size check guards the read of field 6. The serial number
                                // must equal the one saved by the last toBind, so replies to older
                                // logins are ignored.
                                if (result.size() > 6 && result.get(5).equals(LOGIN_MESSAGE_SN)) {
                                    if (result.get(6).equals("2")) {
                                        Log.e(TAG, "登录成功");
                                        // Status "2" starts the heartbeat: the first ping goes out
                                        // after 1 ms, then one every INTERVAL (30 000 ms) for as
                                        // long as this timer runs.
                                        timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                sendPluse(MateApplication.Companion.getUserName());
                                            }
                                        }, 1, INTERVAL);
                                    } else if (result.get(6).equals("0")) {

                                    } else if (result.get(6).equals("1")) {

                                    } else if (result.get(6).equals("3")) {

                                    }
                                }
                            } else if (result.get(4).equals("UP_PLUSE_REQ")) {

                            }
                        }
                    } else if (result.get(0).equals("UP_CMD_TO_TERMINAL_ACK") && result.size() > 9) {
                        // The size check on this branch guarantees fields 7 to 9: field 7 is the
                        // serial number, field 8 the status and field 9 a play address or message
                        // text. A non-null lookup means the reply belongs to a live-video request.
                        if (VIDEO_MESSAGE_SN.get(result.get(7)) != null) {
                            if (result.get(8).equals("2")) {
                                Log.e(TAG, "下发视频播放指令成功");
                                /**
                                 * 这里把channelID 和 播放地址给对应起来
                                 */
                                String url = result.get(9);
                                Log.e(TAG, "-----*****-----" + url);
                                // Only an address containing "rtmp" is passed on, as
                                // ChannelData(channelID, address, null). Any other address posts
                                // an error-only ChannelData instead.
                                if (url.contains("rtmp")) {
                                    String key = VIDEO_MESSAGE_SN.get(result.get(7));
                                    if (key != null) {
                                        EventBus.getDefault().post(new ChannelData(key, url, null));
                                    }
                                } else {
                                    Log.e(TAG, "不是正确的播放地址" + result.get(9));
                                    EventBus.getDefault().post(new ChannelData(null, null, "不是正确的播放地址"));
                                }

                            } else if (!result.get(8).equals("0")) {
                                String content = "下发视频播放指令失败";
                                if (!Utils.isNullAndT(result.get(9))) {
                                    content = result.get(9);
                                }
                                EventBus.getDefault().post(new ChannelData(null, null, content));

                                Log.e(TAG, "下发视频播放指令失败");
                                // The failure text is also sent to the Handler as a MESSAGE_FAIL
                                // message.
                                Message msg = new Message();
                                msg.obj = result.get(9);
                                msg.what = MESSAGE_FAIL;
                                handler.sendMessage(msg);
                            } else if (!result.get(8).equals("1")) {
                                EventBus.getDefault().post(new ChannelData(null, null, "终端不在线"));
                                Log.e(TAG, "终端不在线");
                            } else {
                                try {
                                    EventBus.getDefault().post(new ChannelData(null, null, result.get(9)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (result.get(7).equals(HISTORY_VIDEO_LIST_MESSAGE_SN)) {
                            if (result.get(8).equals("0")) {
                                Log.e(TAG, "下发历史视频列表指令成功");
                                DowLoadAndParseXML(result.get(9));
                            } else {
                                Log.e(TAG, "下发历史视频列表指令失败");
                                Message msg = new Message();
                                msg.obj = result.get(9);
                                msg.what = MESSAGE_FAIL;
                                handler.sendMessage(msg);
                            }
                        } else if (result.get(7).equals(HISTORY_VIDEO_PLAY_MESSAGE_SN)) {
                            // History playback succeeds on status "3". A status other than "3" and
                            // "0" is a failure, and "0" produces nothing here.
                            if (result.get(8).equals("3")) {
                                Log.e(TAG, "下发历史视频播放指令成功");
                                String url = result.get(9);
                            } else if (!result.get(8).equals("0")) {
                                Log.e(TAG, "下发历史视频播放指令失败");
                                Message msg = new Message();
                                msg.obj = result.get(9);
                                msg.what = MESSAGE_FAIL;
                                handler.sendMessage(msg);
                            }
                        } else if (result.get(7).equals(HISTORY_VIDEO_CONTROL_MESSAGE_SN)) {
                            // History control succeeds on status "0". Every other status is
                            // reported to the Handler as a failure.
                            if (result.get(8).equals("0")) {
                                Log.e(TAG, "下发历史视频控制指令成功");
                            } else {
                                Log.e(TAG, "下发历史视频控制指令失败");
                                Message msg = new Message();
                                msg.obj = result.get(9);
                                msg.what = MESSAGE_FAIL;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged. Reconnecting happens only in onClose.
                Log.e(TAG, "连接出现错误" + e.getMessage());
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Log.e(TAG, "断开连接");
                // The static reference is cleared so that connectWebSocket's null check builds a
                // fresh client instead of reusing the closed one.
                DemoCXPushService.client = null;
                if (serviceDestory) {
                    Log.e(TAG, "销毁前的 主动断开不用重新连接");
                } else {
                    // Counts every unplanned close over the life of this service object, and the
                    // counter is not reset on a successful login. Once it passes CAN_CONNECT_COUNT
                    // (10000), this callback stops reconnecting, but a connectivity broadcast can
                    // still call connectWebSocket.
                    connected_count++;
                    if (timer != null) {
                        // The heartbeat is stopped so it does not keep sending through a dead
                        // link. The next login reply with status "2" starts a new one.
                        timer.cancel();
                    }
                    try {
                        if (connected_count <= CAN_CONNECT_COUNT) {
                            Log.e(TAG, "重新连接");
                            connectWebSocket();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "端口连接有异常");
                        e.printStackTrace();
                    }
                }
            }
        };
        // connect() returns at once. onOpen and the other callbacks fire later on the client's
        // thread.
        client.connect();
    }

    /**
     * A Handler built with no looper argument binds to the thread that creates it, which is the
     * thread constructing the service. MESSAGE_FAIL messages carry the failure text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_FAIL) {
                String tip = (String) msg.obj;
            }
        }
    };

    /**
     * A new link is built only while client is null. A non-null client, even one still connecting,
     * is left alone, so repeated start commands and network broadcasts do not open parallel links.
     */
    private void connectWebSocket() {
        if (client == null) {
            try {
                Log.e(TAG, "服务器没有连接,重新连接");
                init();
            } catch (URISyntaxException e) {
                Log.e(TAG, "连接地址有误", e);
            }
        } else {
            Log.e(TAG, "服务器已经连接");
        }
    }

    /**
     * 注册监听
     */
    private void registerBroad() {
        IntentFilter intentFilter = new IntentFilter();
        // The four app actions each map to one command method. The connectivity action only
        // triggers a reconnect check.
        intentFilter.addAction("com.gmcx.CarManagementCommon.action.requestVideo");
        intentFilter.addAction("com.gmcx.CarManagementCommon.action.historyVideoList");
        intentFilter.addAction("com.gmcx.CarManagementCommon.action.historyVideoPlay");
        intentFilter.addAction("com.gmcx.CarManagementCommon.action.historyVideoControl");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CarThreadBean data;
                String channelID;
                String historyVideoStartTime;
                String historyVideoControl;
                String historyVideoBeishu;
                String videoType;
                String starttime;
                String endtime;
                Bundle bundle = intent.getExtras();
                // The extras keys come from string resources through ResourceUtil. When the intent
                // has no extras bundle, the request is dropped without sending anything.
                if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Log.e(TAG, "网络状态改变了");
                    connectWebSocket();
                } else if (intent.getAction().equals("com.gmcx.CarManagementCommon.action.requestVideo")) {
                    if (bundle != null) {
                        // The vehicle bean is read as a Serializable. A missing key leaves data
                        // null, which prepareToPlayVideoCMD tolerates, while the history methods
                        // below call getters on data directly.
                        data = (CarThreadBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_car_bean_key));
                        channelID = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_channel_key));
                        videoType = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_videoType_key));
                        prepareToPlayVideoCMD(data, channelID, videoType);
                    }
                } else if (intent.getAction().equals("com.gmcx.CarManagementCommon.action.historyVideoList")) {
                    if (bundle != null) {
                        data = (CarThreadBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_car_bean_key));
                        channelID = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_channel_key));
                        starttime = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_start_time_key));
                        endtime = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_end_time_key));
                        historyVideoListCMD(data, channelID, starttime, endtime);
                    }
                } else if (intent.getAction().equals("com.gmcx.CarManagementCommon.action.historyVideoPlay")) {
                    if (bundle != null) {
                        data = (CarThreadBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_car_bean_key));
                        HistoryVideoBean historyVideoBean = (HistoryVideoBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_key));
                        videoType = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_videoType_key));
                        historyVideoPlayCMD(data, videoType, historyVideoBean);
                    }
                } else if (intent.getAction().equals("com.gmcx.CarManagementCommon.action.historyVideoControl")) {
                    if (bundle != null) {
                        data = (CarThreadBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_car_bean_key));
                        HistoryVideoBean historyVideoBean = (HistoryVideoBean) bundle.getSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_key));
                        historyVideoStartTime = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_start_time_key));
                        historyVideoControl = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_control_key));
                        historyVideoBeishu = bundle.getString(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_beishu_key));
                        historyVideoControlCMD(data, historyVideoBean, historyVideoStartTime, historyVideoControl, historyVideoBeishu);
                    }
                }
            }
        };
        // The flag overload exists from API 33. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app, and older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Parser state for Resolve is kept in fields rather than locals, so calls to Resolve must not
     * overlap.
     */
    private String sContent = "";
    private String sChar = "";
    private int nIndex, nCharIndex; //当前指针位置
    private int nIndexB;
    private int nIndexE;
    private int nLen;     //上条消息的长度
    private int nZnCount; //上条消息中汉字个数
    private int msgCount; //消息条数
    private ArrayList<String> msg;  //消息

    /**
     * 连接WebSocket后发送登录指令
     *
     * @param userName
     * @param password
     */
    private void toBind(String userName, String password) {
        // The serial number saved here is the one the login bean itself carries. It must be saved
        // before the send so the DOWN_COMM_ACK handled in onMessage can be matched.
        LoginMessageBean bean = new LoginMessageBean();
        bean.setUserName(userName);
        bean.setPassword(password);
        bean.setDestID("0");
        String message = bean.toString();
        LOGIN_MESSAGE_SN = bean.getMsgSN();
        sendMessageToService(message);
        Log.e(TAG, "发送了绑定渠道的指令");
    }

    /**
     * 退出登录
     *
     * @param userName 用户名
     * @param password 密码
     */
    private void unBind(String userName, String password) {
        // Unlike toBind, no serial number is saved, so no reply to this request is matched in
        // onMessage.
        UnLoginMessageBean bean = new UnLoginMessageBean();
        bean.setUserName(userName);
        bean.setPassword(password);
        bean.setDestID("0");
        String message = bean.toString();
        sendMessageToService(message);
        Log.e(TAG, "发送了退出登录的指令");
    }

    /**
     * 每30秒，发送一次心跳包
     *
     * @param userName
     */
    private void sendPluse(String userName) {
        // The ping carries only the user name and stores no serial number, and acknowledgements
        // for it are not acted on.
        PingMessageBean bean = new PingMessageBean();
        bean.setUserName(userName);
        String message = bean.toString();
        sendMessageToService(message);
        Log.e(TAG, "发送了心跳包" + message);
    }

    /**
     * 实时视频播放指令
     *
     * @param data
     * @param channelID
     * @param videoType
     */
    public void prepareToPlayVideoCMD(CarThreadBean data, String channelID, String videoType) {
        // msgSN is set from MESSAGE_SN before sendMessageToService increments it, so the map key
        // below equals the serial number sent. DestID is set only when the vehicle's last send
        // type is non-empty. With host "host", channel "3" and video type "1", CMD_FIELD2 is
        // "host;15901;;3;0;1;".
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        bean.setCMD_FIELD1("1");

        if (data != null && data.getLastSendType() != null && !TextUtils.isEmpty(data.getLastSendType())) {
            bean.setDestID(data.getLastSendType());
        }
        if (data != null) {
            bean.setTerminalID(String.valueOf(data.getCarID()));
            bean.setMsgSN(String.valueOf(MESSAGE_SN));
            bean.setSIM(data.getTerminalID());
        }

        // Recorded before the send because the send increments MESSAGE_SN. An entry stays in the
        // map after its reply is handled.
        VIDEO_MESSAGE_SN.put(String.valueOf(MESSAGE_SN), channelID);

        bean.setCMD_FIELD2(url + ";" + port + ";;" +
                channelID + ";" + "0" + ";" +
                videoType + ";");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频播放指令:" + bean.toString());
    }

    /**
     * 一键视频用
     * @param data
     * @param channelID
     * @param videoType
     */
    public void prepareToPlayVideoForOneCMD(CarThreadBean data, String channelID, String videoType) {
        // Builds the same command as prepareToPlayVideoCMD, but data must be non-null, no SIM is
        // set, and the serial number goes to ONE_VIDEO_MESSAGE_SN instead of the channel map.
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        bean.setCMD_FIELD1("1");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setMsgSN(String.valueOf(MESSAGE_SN));
        ONE_VIDEO_MESSAGE_SN = bean.getMsgSN();
        bean.setCMD_FIELD2(url + ";" + port + ";;" +
                channelID + ";" + "0" + ";" +
                videoType + ";");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频播放指令:" + bean.toString());
    }

    /**
     * 历史视频列表下发指令
     *
     * @param data
     * @param channelID
     * @param startTime
     * @param endTime
     */
    public void historyVideoListCMD(CarThreadBean data, String channelID, String startTime, String endTime) {
        // Uses the current MESSAGE_SN as the serial number and saves it for reply matching. With
        // channel "1", start "S" and end "E", CMD_FIELD2 becomes "1;S;E;0;0;0;0;". data must be
        // non-null.
        HistoryVideoListMessageBean bean = new HistoryVideoListMessageBean();
        bean.setCMD_FIELD1("1");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setMsgSN(String.valueOf(MESSAGE_SN));
        HISTORY_VIDEO_LIST_MESSAGE_SN = bean.getMsgSN();
        bean.setCMD_FIELD2(channelID + ";" + startTime + ";" + endTime + ";" +
                0 + ";" + 0 + ";" + 0 + ";" + 0 + ";");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发获取资源列表指令:" + bean.toString());
    }


    /**
     * 历史视频播放指令
     *
     * @param data
     * @param videoType
     * @param historyVideoBean
     */
    public void historyVideoPlayCMD(CarThreadBean data, String videoType, HistoryVideoBean historyVideoBean) {
        // Command field 1 is "2" on a list-type bean. The serial number is saved in
        // HISTORY_VIDEO_PLAY_MESSAGE_SN, and the stream target is the host with the history port
        // 15902.
        HistoryVideoListMessageBean bean = new HistoryVideoListMessageBean();
        bean.setCMD_FIELD1("2");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setMsgSN(String.valueOf(MESSAGE_SN));
        bean.setSIM(data.getTerminalID());
        HISTORY_VIDEO_PLAY_MESSAGE_SN = bean.getMsgSN();
        String RawType = "";
        // The storage flag is "1" when the bean's RAM type equals the main-storage label and "0"
        // for any other value. getRAMType must not return null.
        if (historyVideoBean.getRAMType().equals("主存储器")) {
            RawType = "1";
        } else if (!historyVideoBean.getRAMType().equals("主存储器")) {
            RawType = "0";
        }
        // With channel "2", video type "1", main storage and times B and E, this gives
        // "host;15902;;2;0;1;1;0;0;B;E;".
        bean.setCMD_FIELD2(url + ";" + historyVideoPlayPort + ";" + ";" + historyVideoBean.getChannelID() + ";" + "0" + ";" + videoType + ";" + RawType + ";0;0;" +
                historyVideoBean.getBeginTime() + ";" + historyVideoBean.getEndTime() + ";");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发播放历史视频指令:" + bean.toString());
    }

    /**
     * 历史视频控制指令
     *
     * @param data
     * @param historyVideoBean
     * @param starValue
     * @param controlType
     * @param speed
     */
    public void historyVideoControlCMD(CarThreadBean data, HistoryVideoBean historyVideoBean, String starValue, String controlType, String speed) {
        HistoryVideoListMessageBean bean = new HistoryVideoListMessageBean();
        // Command field 1 is "3". The serial number is saved in HISTORY_VIDEO_CONTROL_MESSAGE_SN
        // for reply matching.
        bean.setCMD_FIELD1("3");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setMsgSN(String.valueOf(MESSAGE_SN));
        bean.setSIM(data.getTerminalID());
        HISTORY_VIDEO_CONTROL_MESSAGE_SN = bean.getMsgSN();
        // The terminal ID is appended in the same length-prefixed form Resolve reads. For channel
        // "1", control "C", speed "V", start "T" and terminal "ABC123", the field is
        // "1;C;V;T;#6#ABC123".
        bean.setCMD_FIELD2(historyVideoBean.getChannelID() + ";" + controlType + ";" + speed + ";" + starValue + ";#" + data.getTerminalID().length() + "#" + data.getTerminalID());
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发历史视频控制指令:" + bean.toString());
    }

    /**
     * 视频暂停指令
     *
     * @param data
     */
    public void pauseToPlayVideoCMD(CarThreadBean data) {
        // None of the four playback-control methods sets a serial number, so their replies are not
        // matched in onMessage. Their fixed CMD_FIELD2 strings differ only in the second and third
        // positions.
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        bean.setCMD_FIELD1("2");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setCMD_FIELD2("4;2;0;0;");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频暂停指令:" + bean.toString());
    }

    /**
     * 视频停止指令
     *
     * @param data
     */
    public void stopToPlayVideoCMD(CarThreadBean data) {
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        // Same bean and routing as pauseToPlayVideoCMD, with only the fixed command string
        // changed.
        bean.setCMD_FIELD1("2");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setCMD_FIELD2("4;0;0;0;");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频停止指令:" + bean.toString());
    }

    /**
     * 视频放音指令
     *
     * @param data
     */
    public void playVoiceCMD(CarThreadBean data) {
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        // Same bean and routing as pauseToPlayVideoCMD, with the third position of the command
        // string set to 1.
        bean.setCMD_FIELD1("2");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setCMD_FIELD2("4;0;1;0;");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频放音指令:" + bean.toString());
    }

    /**
     * 视频静音指令
     *
     * @param data
     */
    public void stopVoiceCMD(CarThreadBean data) {
        PrepareVideoMessageBean bean = new PrepareVideoMessageBean();
        // Same bean and routing as pauseToPlayVideoCMD, with only the second position of the
        // command string changed.
        bean.setCMD_FIELD1("2");
        bean.setDestID(data.getLastSendType());
        bean.setTerminalID(String.valueOf(data.getCarID()));
        bean.setCMD_FIELD2("4;3;0;0;");
        sendMessageToService(bean.toString());
        Log.e(TAG, "下发视频静音指令:" + bean.toString());
    }

    /**
     * 解析服务器返回的数据
     *
     * @param message
     * @return
     */
    public ArrayList<String> Resolve(String message) {
        // Expected form: "*count#len#content#len#content...". Each content is read by its declared
        // length, so it may itself contain '#'. A fresh list is returned on every call, and
        // malformed input yields the fields parsed before the fault.
        msg = new ArrayList<>();

        // Text not starting with '*' gives an empty list.
        if (message.indexOf("*") == 0) {
            nIndexB = message.indexOf("#");
            // -1 means there is no '#' at all. Index 0 cannot occur because '*' is there.
            if (nIndexB < 1) {
                return msg;
            }
            try {
                msgCount = Integer.valueOf(message.substring(1, nIndexB));
            } catch (NumberFormatException e) {
                return msg;
            }
            // Each pass reads one length and one content. Trace for "*2#3#abc#2#xy": nIndexB=2,
            // then nIndexE=4, nLen=3 and content "abc"; nIndexB=8, then nIndexE=10, nLen=2 and
            // content "xy".
            for (int i = 0; i < msgCount; i++) {
                nZnCount = 0;
                nIndexE = message.indexOf("#", nIndexB + 1);
                if (nIndexE < 0) {
                    break;
                }
                try {
                    nLen = Integer.valueOf(message.substring(nIndexB + 1, nIndexE));
                } catch (NumberFormatException e) {
                    break;
                }
                // Rejects negative lengths and any length that would overflow nIndex = nIndexE +
                // nLen + 1.
                if (nLen < 0 || nLen > Integer.MAX_VALUE - nIndexE - 1) {
                    break;
                }
                sContent = "";
                nIndex = nIndexE + nLen + 1;
                // The declared length counts each CJK character as two units, so every such
                // character pulls the end index back by one. For "*1#3#中a", nIndex starts at 8,
                // drops to 7 at '中', and the content is "中a".
                for (nCharIndex = nIndexE + 1; nCharIndex < nIndex && nCharIndex < message.length(); nCharIndex++) {
                    sChar = message.substring(nCharIndex, nCharIndex + 1);

                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); //是否为汉字
                    Matcher m = p.matcher(sChar);
                    if (m.matches()) {
                        nIndex = nIndex - 1;
                        nZnCount++;
                    }
                    sContent = sContent + message.substring(nCharIndex, nCharIndex + 1);
                }
                // When the text ends before the declared length is used up, the partial field is
                // dropped and parsing stops.
                if (nCharIndex < nIndex) {
                    break;
                }
                msg.add(sContent);
                // Moves to the character right after the content, which is the '#' before the next
                // length. The next search starts one past it.
                nIndexB = nIndexE + nLen + 1 - nZnCount;
            }
        }
        return msg;
    }

    /**
     * 将消息发送到服务器
     *
     * @param sendMessageContent
     */
    private void sendMessageToService(String sendMessageContent) {
        // MESSAGE_SN advances only when a send is attempted on an open client. If the client is
        // missing or closed, the message is lost with a log line and the counter stays put.
        try {
            if (client != null) {
                if (client.isClosed()) {
                    Log.e(TAG, "服务器关闭了");
                } else {
                    // Incremented before send, so even a send that throws moves the counter on.
                    // Any exception is caught and only logged.
                    MESSAGE_SN += 1;
                    client.send(sendMessageContent);
                    Log.e(TAG, "服务器没关闭发送指令");
                }
            } else {
                Log.e(TAG, "WebSocket连接断开了");
            }
        } catch (Exception e) {
            Log.e(TAG, "发送指令到服务器出现异常");
        }
    }

    /**
     * 下载并解析资源列表文件
     *
     * @param xmlPath
     */
    private void DowLoadAndParseXML(final String xmlPath) {
        // The fetch runs on a new thread so the WebSocket callback thread is not held during the
        // download and parse.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Paths shorter than 10 characters, or empty ones, are skipped without any
                    // request.
                    if (!TextUtils.isEmpty(xmlPath) && xmlPath.length() >= 10) {
                        NetUtil n = new NetUtil();
                        // The resource list is fetched with a 30*1000 timeout argument and parsed
                        // into HistoryVideoBean entries, which are then put into a local Bundle.
                        // Any failure is caught and logged.
                        String xml = n.sendGet(xmlPath, 30 * 1000);
                        ArrayList<HistoryVideoBean> historyVideoList = ParseXmlUtil.pullxml(xml);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ResourceUtil.getString(DemoCXPushService.this, R.string.bundle_history_video_list_key), historyVideoList);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
        th.start();
    }
}
