package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

/**
 * Heartbeat ("pulse") request, sent every 30 seconds while logged in; the server answers it under
 * the same message id. toString fills the header and writes UserName.
 */
public class PingMessageBean extends BaseMessageBean {
    public static String MESSAGE_ID_KEY = "UP_PLUSE_REQ";
    public static int PARAMETER_COUNT = 1;
    private String UserName;

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String toString() {
        this.setParameterCount(PARAMETER_COUNT + 4);
        this.setMsgID(MESSAGE_ID_KEY);
        return super.toString() + this.UserName.length() + "#" + this.UserName + "#";
    }
}
