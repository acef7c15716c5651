// Stand-in for haibin CalendarView's TrunkBranchAnnals (com.haibin.calendarview, not served): the
// sexagenary (天干地支) name of a lunar year.
package com.haibin.calendarview;

public final class TrunkBranchAnnals {
    private static final String[] TRUNKS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private TrunkBranchAnnals() {
    }

    /** 1984 is 甲子, the start of a cycle. */
    public static String getTrunkBranchYear(int year) {
        int offset = Math.floorMod(year - 1984, 60);
        return TRUNKS[offset % 10] + BRANCHES[offset % 12];
    }
}
