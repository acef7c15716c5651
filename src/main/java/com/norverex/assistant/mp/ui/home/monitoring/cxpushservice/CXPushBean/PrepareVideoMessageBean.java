/*
 * Builds a DOWN_CMD_TO_TERMINAL_REQ text message with the fixed command ID 10, laid out like the
 * history list request. CMD_FIELD1 defaults to 1, while TerminalID, CMD_FIELD2 and SIM start null
 * and must be set before toString.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class PrepareVideoMessageBean extends BaseMessageBean {
    public static String MESSAGE_ID_KEY = "DOWN_CMD_TO_TERMINAL_REQ";
    public static int PARAMETER_COUNT = 4;
    public String TerminalID;
    public String SIM;
    /**
     * Only a getter exists, so the command ID stays 10 for this class.
     */
    private String CMDID = "10";
    private String CMD_FIELD1;
    private String CMD_FIELD2;

    public PrepareVideoMessageBean() {
        this.CMD_FIELD1 = "1";
    }

    public String getSIM() {
        return this.SIM;
    }

    public void setSIM(String SIM) {
        this.SIM = SIM;
    }

    public String getTerminalID() {
        return this.TerminalID;
    }

    public void setTerminalID(String terminalID) {
        this.TerminalID = terminalID;
    }

    public String getCMDID() {
        return this.CMDID;
    }

    public void setCMD_FIELD1(String CMD_FIELD1) {
        this.CMD_FIELD1 = CMD_FIELD1;
    }

    public String getCMD_FIELD1() {
        return this.CMD_FIELD1;
    }

    public String getCMD_FIELD2() {
        return this.CMD_FIELD2;
    }

    public void setCMD_FIELD2(String CMD_FIELD2) {
        this.CMD_FIELD2 = CMD_FIELD2;
    }

    /**
     * The count of 4 + 4 + 11 = 19 is set together with the ID before super.toString(), which
     * reads both. Example: TerminalID 7 gives a body starting 1#7#1#0#2#10#1#1#.
     */
    public String toString() {
        this.setParameterCount(PARAMETER_COUNT + 4 + 11);
        this.setMsgID(MESSAGE_ID_KEY);
        return super.toString() + this.TerminalID.length() + "#" + this.TerminalID + "#" + "1#0#" + this.CMDID.length() + "#" + this.CMDID + "#" + this.CMD_FIELD1.length() + "#" + this.CMD_FIELD1 + "#" + this.CMD_FIELD2.length() + "#" + this.CMD_FIELD2 + "#" + this.SIM.length() + "#" + this.SIM + "#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#";
    }
}
