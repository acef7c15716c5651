/*
 * Serializes a command request for a terminal as one hash-delimited text message. Construction
 * sets the command ID, ten command fields, FLAG and Agented to 0, and callers overwrite the ones
 * they need through setters. Calling toString then fixes the header count and message ID and
 * appends those thirteen values after the order header. Every value must stay non-null, since
 * toString calls length() on each.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

public class DownCommandMessageBean extends BaseOrderMessageBean {
    /**
     * Static and not final, so assigning it anywhere changes the ID that every instance sends.
     */
    public static String MESSAGE_ID_KEY = "DOWN_CMD_TO_TERMINAL_REQ";
    /**
     * Counts only this class's thirteen values; toString adds the six header and order fields to
     * it.
     */
    public static int PARAMETER_COUNT = 13;
    private String CommandID;
    private String CommandFiled1;
    private String CommandFiled2;
    private String CommandFiled3;
    private String CommandFiled4;
    private String CommandFiled5;
    private String CommandFiled6;
    private String CommandFiled7;
    private String CommandFiled8;
    private String CommandFiled9;
    private String CommandFiled10;
    private String FLAG;
    private String Agented;

    /**
     * With every field defaulted to 0, an unset field is sent as 1#0# instead of making toString
     * throw.
     */
    public DownCommandMessageBean() {
        this.CommandID = "0";
        this.CommandFiled1 = "0";
        this.CommandFiled2 = "0";
        this.CommandFiled3 = "0";
        this.CommandFiled4 = "0";
        this.CommandFiled5 = "0";
        this.CommandFiled6 = "0";
        this.CommandFiled7 = "0";
        this.CommandFiled8 = "0";
        this.CommandFiled9 = "0";
        this.CommandFiled10 = "0";
        this.FLAG = "0";
        this.Agented = "0";
    }

    public String getCommandID() {
        return this.CommandID;
    }

    public void setCommandID(String commandID) {
        this.CommandID = commandID;
    }

    public String getCommandFiled1() {
        return this.CommandFiled1;
    }

    public void setCommandFiled1(String commandFiled1) {
        this.CommandFiled1 = commandFiled1;
    }

    public String getCommandFiled2() {
        return this.CommandFiled2;
    }

    public void setCommandFiled2(String commandFiled2) {
        this.CommandFiled2 = commandFiled2;
    }

    public String getCommandFiled3() {
        return this.CommandFiled3;
    }

    public void setCommandFiled3(String commandFiled3) {
        this.CommandFiled3 = commandFiled3;
    }

    public String getCommandFiled4() {
        return this.CommandFiled4;
    }

    public void setCommandFiled4(String commandFiled4) {
        this.CommandFiled4 = commandFiled4;
    }

    public String getCommandFiled5() {
        return this.CommandFiled5;
    }

    public void setCommandFiled5(String commandFiled5) {
        this.CommandFiled5 = commandFiled5;
    }

    public String getCommandFiled6() {
        return this.CommandFiled6;
    }

    public void setCommandFiled6(String commandFiled6) {
        this.CommandFiled6 = commandFiled6;
    }

    public String getCommandFiled7() {
        return this.CommandFiled7;
    }

    public void setCommandFiled7(String commandFiled7) {
        this.CommandFiled7 = commandFiled7;
    }

    public String getCommandFiled8() {
        return this.CommandFiled8;
    }

    public void setCommandFiled8(String commandFiled8) {
        this.CommandFiled8 = commandFiled8;
    }

    public String getCommandFiled9() {
        return this.CommandFiled9;
    }

    public void setCommandFiled9(String commandFiled9) {
        this.CommandFiled9 = commandFiled9;
    }

    public String getCommandFiled10() {
        return this.CommandFiled10;
    }

    public void setCommandFiled10(String commandFiled10) {
        this.CommandFiled10 = commandFiled10;
    }

    public String getFLAG() {
        return this.FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getAgented() {
        return this.Agented;
    }

    public void setAgented(String agented) {
        this.Agented = agented;
    }

    /**
     * The count and ID are set before super.toString() runs, because the base header reads them;
     * calling toString therefore changes this bean's state. The count is 13 + 6 = 19: four header
     * fields, TerminalID and Reserved, then the thirteen values in declaration order. Example:
     * with TerminalID 42 and CommandID 5, the output starts *19#24#DOWN_CMD_TO_TERMINAL_REQ# and
     * later reads 2#42#1#0#1#5#1#0#, with each unset value as 1#0#.
     */
    public String toString() {
        this.setParameterCount(PARAMETER_COUNT + 6);
        this.setMsgID(MESSAGE_ID_KEY);
        return super.toString() + this.CommandID.length() + "#" + this.CommandID + "#" + this.CommandFiled1.length() + "#" + this.CommandFiled1 + "#" + this.CommandFiled2.length() + "#" + this.CommandFiled2 + "#" + this.CommandFiled3.length() + "#" + this.CommandFiled3 + "#" + this.CommandFiled4.length() + "#" + this.CommandFiled4 + "#" + this.CommandFiled5.length() + "#" + this.CommandFiled5 + "#" + this.CommandFiled6.length() + "#" + this.CommandFiled6 + "#" + this.CommandFiled7.length() + "#" + this.CommandFiled7 + "#" + this.CommandFiled8.length() + "#" + this.CommandFiled8 + "#" + this.CommandFiled9.length() + "#" + this.CommandFiled9 + "#" + this.CommandFiled10.length() + "#" + this.CommandFiled10 + "#" + this.FLAG.length() + "#" + this.FLAG + "#" + this.Agented.length() + "#" + this.Agented + "#";
    }
}
