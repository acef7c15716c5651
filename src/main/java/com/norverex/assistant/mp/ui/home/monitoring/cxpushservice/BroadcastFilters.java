/*
 * Holds the action strings for broadcasts about network changes, video requests, history video
 * lists, playback and playback control. Senders and receivers must use the same constant for an
 * intent to match.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

/**
 * 广播常量定义
 */

public class BroadcastFilters {
    /**
     * Matches the platform's connectivity-change broadcast, so a receiver registered with it hears
     * network state changes.
     */
    public static final String ACTION_NET_WORK_LISTENER = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ACTION_REQUEST_VIDEO = "com.gmcx.CarManagementCommon.action.requestVideo";
    public static final String ACTION_HISTORY_VIDEO_LIST = "com.gmcx.CarManagementCommon.action.historyVideoList";// 历史视频列表
    public static final String ACTION_HISTORY_VIDEO_PLAY = "com.gmcx.CarManagementCommon.action.historyVideoPlay";// 播放历史视频
    public static final String ACTION_HISTORY_VIDEO_CONTROL = "com.gmcx.CarManagementCommon.action.historyVideoControl";// 播放历史视频控制
    public static final String ACTION_HISTORY_VIDEO_LIST_SUCCESS = "com.gmcx.CarManagementCommon.action.historyVideoListSuccess";// 获取历史视频列表成功
}
