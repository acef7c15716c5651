/*
 * Builds the '#'-delimited text command for a terminal. toString sets the base bean's parameter
 * count (3 + 4 + 12 = 19) and message ID, then appends length-prefixed fields for TerminalID,
 * CMDID and CMD_FIELD1, followed by fixed "1#0#" pairs. TerminalID has no default, so it must be
 * set before toString reads its length.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

/**
 * 这是录像
 */

public class RecordVideoMessageBean extends BaseMessageBean {

    public static String MESSAGE_ID_KEY = "DOWN_CMD_TO_TERMINAL_REQ";

    public static int PARAMETER_COUNT = 3;

    public String TerminalID;// 终端唯一标识 4
    private String CMDID = "1";// 定义 1
    private String CMD_FIELD1 = "4";// 请求 1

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

    public String toString() {
        setParameterCount(PARAMETER_COUNT + 4 + 12);
        setMsgID(RecordVideoMessageBean.MESSAGE_ID_KEY);

        // Each field is written as its length, '#', then its value, so a TerminalID of "ABC"
        // becomes "3#ABC#", and the default CMD_FIELD1 becomes "1#4#".
        return super.toString()
                + this.TerminalID.length()
                + "#"
                + this.TerminalID + "#" + "1#0#" + this.CMDID.length() + "#"
                + this.CMDID + "#" + this.CMD_FIELD1.length() + "#"
                + this.CMD_FIELD1 + "#" + "1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#1#0#";
    }

}
