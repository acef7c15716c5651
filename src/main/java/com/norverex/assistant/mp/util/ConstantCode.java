package com.norverex.assistant.mp.util;

/**
 * Row types of the process forms (ModelForm.itemType, sent by the server as dataCodeInt) whose
 * rows open a picker. The numbers are those the form adapters register their row layouts under.
 */
public class ConstantCode {
    /** A dictionary value chosen from a dropdown dialog. */
    public static final int DATA_CHOOSE = 0;
    /** A date chosen with the time picker. */
    public static final int ITEM_TIME = 4;
    /** A person chosen from the whole staff list. */
    public static final int NAME_CHOOSE = 6;
    /** A person chosen from the process's candidate approvers. */
    public static final int ITEM_USER = 10;
    /** A repair item chosen from the repair list. */
    public static final int REPAIR_CHOOSE = 11;
    /** A vehicle chosen by plate number. */
    public static final int PLATE_NUMBER_CHOOSE = 12;
    /** Parts chosen from the parts list. */
    public static final int PARTS_CHOOSE = 13;
    /** A vehicle chosen among those that are not trailers. */
    public static final int VEHICLE_NOT_TRAILER_CHOOSE = 17;
    /** A vehicle chosen among those that do not tow a trailer. */
    public static final int VEHICLE_NOT_TOW_TRAILER_CHOOSE = 18;
}
