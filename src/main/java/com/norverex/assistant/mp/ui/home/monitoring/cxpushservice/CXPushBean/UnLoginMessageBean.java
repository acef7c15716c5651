/*
 * Builds the '#'-delimited logout request. toString sets the base bean's parameter count and
 * message ID, then writes UserName, Password and GUID, each as its length, '#', then its value.
 * GUID is overwritten with UserName on every call, so a GUID set earlier is never sent.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

/**
 * 这是登出
 */

public class UnLoginMessageBean extends BaseMessageBean {

    public static String MESSAGE_ID_KEY = "UP_LOGOUT_REQ";

    public static int PARAMETER_COUNT = 3;

    private String UserName;// 用户名 4
    private String Password;// 密码 4
    private String GUID;// 终端唯一标识 4

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    protected String getGUID() {
        return this.GUID;
    }

    protected void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String toString() {
        setParameterCount(PARAMETER_COUNT + 4);
        setMsgID(UnLoginMessageBean.MESSAGE_ID_KEY);
        setGUID(this.UserName);

        // UserName and Password must be non-null, because their length() is read. With user "ab"
        // and password "x", the tail is "2#ab#1#x#2#ab#".
        return super.toString() + this.UserName.length() + "#"
                + this.UserName + "#" + this.Password.length() + "#"
                + this.Password + "#" + this.GUID.length() + "#" + this.GUID
                + "#";
    }

}
