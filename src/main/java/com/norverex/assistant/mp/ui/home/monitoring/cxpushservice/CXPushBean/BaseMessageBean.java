/*
 * Builds the common header of a text message. The header is a star and a field count, then each
 * header field written as its length, a hash, the value and a hash. Subclasses set the count and
 * message ID, then append their own fields after super.toString() in the same form.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

import com.norverex.assistant.mp.MateApplication;

import java.util.Date;

public class BaseMessageBean extends BaseBean {
    private int ParameterCount;
    private String MsgID;
    private String MsgSN;
    private String SourceID;
    private String DestID;

    /**
     * The user name from MateApplication replaces the empty SourceID default, and MsgSN becomes
     * the current time in epoch milliseconds as text.
     */
    public BaseMessageBean() {
        this.ParameterCount = 4;
        this.MsgID = "0";
        this.MsgSN = "0";
        this.SourceID = "";
        this.DestID = "0";
        this.SourceID = MateApplication.Companion.getUserName();
        this.MsgSN = String.valueOf((new Date()).getTime());
    }

    protected int getParameterCount() {
        return this.ParameterCount;
    }

    protected void setParameterCount(int parameterCount) {
        this.ParameterCount = parameterCount;
    }

    protected String getMsgID() {
        return this.MsgID;
    }

    protected void setMsgID(String msgID) {
        this.MsgID = msgID;
    }

    public String getMsgSN() {
        return this.MsgSN;
    }

    public void setMsgSN(String msgID) {
        this.MsgSN = msgID;
    }

    protected String getSourceID() {
        return this.SourceID;
    }

    public String getDestID() {
        return this.DestID;
    }

    public void setDestID(String s) {
        this.DestID = s;
    }

    /**
     * Every field must be non-null, since length() is called on each; the length counts UTF-16
     * chars. Example with the defaults and SourceID abc: *4#1#0#, then MsgSN, then 3#abc#1#0#.
     */
    public String toString() {
        return "*" + this.ParameterCount + "#" + this.MsgID.length() + "#" + this.MsgID + "#" + this.MsgSN.length() + "#" + this.MsgSN + "#" + this.SourceID.length() + "#" + this.SourceID + "#" + this.DestID.length() + "#" + this.DestID + "#";
    }
}
