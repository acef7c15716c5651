package com.norverex.assistant.mp.util;

/**
 * Tells whether the process went through the splash screen. A process that Android killed and
 * recreated on some inner screen starts with STATUS_FORCE_KILLED; SplashActivity sets
 * STATUS_NORMAL, and BaseActivity restarts the app from the splash while the status is still
 * STATUS_FORCE_KILLED.
 */
public class RestartUtils {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static final RestartUtils INSTANCE = new RestartUtils();

    private int appStatus = STATUS_FORCE_KILLED;

    private RestartUtils() {
    }

    public static RestartUtils getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
