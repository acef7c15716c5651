package com.norverex.assistant.mp.util;

/**
 * Row types of the process forms that carry out an action instead of holding a plain value; the
 * numbers are the row types the form adapters register.
 */
public class ExcuteCode {
    /** Adds an address picked on the map. */
    public static final int BUSI_FORM_ADDRESS_ADD = 5;
    /** Closes a violation picked from the violation list. */
    public static final int VIOLATION_CLOSE = 15;
}
