/*
 * Builds a DOWN_CMD_TO_TERMINAL_REQ text message with command ID 11 and CMD_FIELD1 set to 1 by
 * default. TerminalID, CMD_FIELD2 and SIM have no default, so callers must set them before
 * toString, which calls length() on each.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class HistoryVideoListMessageBean extends BaseMessageBean {
    public static String MESSAGE_ID_KEY = "DOWN_CMD_TO_TERMINAL_REQ";
    public static int PARAMETER_COUNT = 4;
    private String CMD_FIELD1;
    private String CMD_FIELD2;
    public String TerminalID;
    private String CMDID;
    private String SIM;

    public HistoryVideoListMessageBean() {
        this.CMDID = "11";
        this.CMD_FIELD1 = "1";
    }

    public String getSIM() {
        return this.SIM;
    }

    public void setSIM(String SIM) {
        this.SIM = SIM;
    }

    public String getCMD_FIELD1() {
        return this.CMD_FIELD1;
    }

    public void setCMD_FIELD1(String CMD_FIELD1) {
        this.CMD_FIELD1 = CMD_FIELD1;
    }

    public String getCMD_FIELD2() {
        return this.CMD_FIELD2;
    }

    public void setCMD_FIELD2(String CMD_FIELD2) {
        this.CMD_FIELD2 = CMD_FIELD2;
    }

    public String getTerminalID() {
        return this.TerminalID;
    }

    public void setTerminalID(String terminalID) {
        this.TerminalID = terminalID;
    }

    /**
     * Sets the count to 4 + 4 + 11 = 19 and sets the shared message ID before the header is built.
     * It then appends TerminalID, a fixed 1#0# field, CMDID, both command fields, SIM and ten more
     * fixed 1#0# fields. Example: with CMD_FIELD2 set to 2, the middle reads 2#11#1#1#1#2#.
     */
    public String toString() {
        this.setParameterCount(PARAMETER_COUNT + 4 + 11);
        this.setMsgID(MESSAGE_ID_KEY);
        return super.toString() + this.TerminalID.length() + "#" + this.TerminalID + "#" + "1#0#" + this.CMDID.length() + "#" + this.CMDID + "#" + this.CMD_FIELD1.length() + "#" + this.CMD_FIELD1 + "#" + this.CMD_FIELD2.length() + "#" + this.CMD_FIELD2 + "#" + this.SIM.length() + "#" + this.SIM + "#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#";
    }
}
