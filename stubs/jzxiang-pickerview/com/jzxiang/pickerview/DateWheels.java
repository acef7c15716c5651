// Part of the stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served): a row of
// NumberPickers over a Calendar, each column kept inside the min and max time.
package com.jzxiang.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Holds one Calendar that starts at the initial time without seconds and is clamped into min and
 * max. A column change sets its field with the day parked at 1, so the month cannot roll over,
 * then restores the day capped to the month's length: 31 March moved to February gives the 28th or
 * 29th. refresh then clamps each field from the year down and relabels the shown columns.
 */
class DateWheels {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Calendar min;
    private final Calendar max;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final LinearLayout view;

    DateWheels(Context context, boolean[] shown, Calendar min, Calendar max, Calendar initial) {
        this.min = min;
        this.max = max;
        current = (Calendar) initial.clone();
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        if (current.before(min)) current.setTimeInMillis(min.getTimeInMillis());
        if (current.after(max)) current.setTimeInMillis(max.getTimeInMillis());
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int field = FIELDS[i];
            picker.setOnValueChangedListener((p, oldVal, newVal) -> pick(field, newVal));
            pickers[i] = picker;
            view.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    View getView() {
        return view;
    }

    long getTimeInMillis() {
        return current.getTimeInMillis();
    }

    private void pick(int field, int shownValue) {
        int value = field == Calendar.MONTH ? shownValue - 1 : shownValue;
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.DAY_OF_MONTH) {
            day = value;
        } else {
            current.set(field, value);
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /** Clamps each field, from the year down, into what min and max allow, and updates the columns. */
    private void refresh() {
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int lo = atMin ? min.get(f) : current.getActualMinimum(f);
            int hi = atMax ? max.get(f) : current.getActualMaximum(f);
            int v = Math.max(lo, Math.min(hi, current.get(f)));
            current.set(f, v);
            atMin = atMin && v == min.get(f);
            atMax = atMax && v == max.get(f);
            if (pickers[i] != null) {
                int shift = f == Calendar.MONTH ? 1 : 0;
                setColumn(pickers[i], lo + shift, hi + shift, v + shift, UNITS[i]);
            }
        }
    }

    private static void setColumn(NumberPicker picker, int lo, int hi, int value, String unit) {
        picker.setDisplayedValues(null);
        picker.setMinValue(lo);
        picker.setMaxValue(hi);
        String[] labels = new String[hi - lo + 1];
        for (int v = lo; v <= hi; v++) {
            labels[v - lo] = (v < 10 ? "0" + v : String.valueOf(v)) + unit;
        }
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }
}
