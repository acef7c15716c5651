/*
 * Extends the message header with a terminal ID and a reserved field. Both default to 0 and are
 * appended, length-prefixed, after the base header.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class BaseOrderMessageBean extends BaseMessageBean {
    public static int PARAMETER_COUNT = 2;
    private String TerminalID;
    private String Reserved;

    public BaseOrderMessageBean() {
        this.TerminalID = "0";
        this.Reserved = "0";
    }

    public String getTerminalID() {
        return this.TerminalID;
    }

    public void setTerminalID(String terminalID) {
        this.TerminalID = terminalID;
    }

    public String getReserved() {
        return this.Reserved;
    }

    public void setReserved(String reserved) {
        this.Reserved = reserved;
    }

    /**
     * Both fields must be non-null; with the defaults the added tail is 1#0#1#0#.
     */
    public String toString() {
        return super.toString() + this.TerminalID.length() + "#" + this.TerminalID + "#" + this.Reserved.length() + "#" + this.Reserved + "#";
    }
}
