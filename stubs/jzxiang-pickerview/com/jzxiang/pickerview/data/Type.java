// Stand-in for jzxiang TimePickerDialog's Type (com.jzxiang.pickerview, not served): which
// columns the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    YEAR,
    HOURS_MINS
}
