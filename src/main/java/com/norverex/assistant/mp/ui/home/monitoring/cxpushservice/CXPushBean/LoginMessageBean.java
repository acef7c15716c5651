/*
 * Builds the UP_LOGIN_REQ text message: the common header followed by user name, password, client
 * type APP and a GUID, each length-prefixed.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class LoginMessageBean extends BaseMessageBean {
    public static String MESSAGE_ID_KEY = "UP_LOGIN_REQ";
    public static int PARAMETER_COUNT = 4;
    private String UserName;
    private String Password;
    private String ClientType;
    private String GUID;

    public LoginMessageBean() {
        this.ClientType = "APP";
    }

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

    protected String getClientType() {
        return this.ClientType;
    }

    protected void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    protected String getGUID() {
        return this.GUID;
    }

    protected void setGUID(String GUID) {
        this.GUID = GUID;
    }

    /**
     * The count becomes 4 + 4 = 8, and GUID is overwritten with UserName on every call, so setGUID
     * has no effect on the output. UserName and Password must be set first, or length() throws.
     * Example: user ab and password xyz add 2#ab#3#xyz#3#APP#2#ab#.
     */
    public String toString() {
        this.setParameterCount(PARAMETER_COUNT + 4);
        this.setMsgID(MESSAGE_ID_KEY);
        this.setGUID(this.UserName);
        return super.toString() + this.UserName.length() + "#" + this.UserName + "#" + this.Password.length() + "#" + this.Password + "#" + this.ClientType.length() + "#" + this.ClientType + "#" + this.GUID.length() + "#" + this.GUID + "#";
    }
}
