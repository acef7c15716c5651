// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): columns for
// the shown parts of a date and time within the range; "确定" hands the pick to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final String title;
    private final int titleBgColor;
    private final int submitColor;
    private final int cancelColor;
    private final boolean cyclic;
    private Calendar date;

    private Calendar current;
    private NumberPicker[] pickers;

    /** Made by TimePickerBuilder.build(). */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, String title, int titleBgColor, int submitColor,
                          int cancelColor, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.title = title;
        this.titleBgColor = titleBgColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.cyclic = cyclic;
        // Without a range set, this stub allows from 100 years before to 100 years after now; the
        // library's time picker falls back to the years 1900 to 2100.
        this.start = start != null ? (Calendar) start.clone() : yearsFromNow(-100);
        this.end = end != null ? (Calendar) end.clone() : yearsFromNow(100);
        if (this.end.before(this.start)) this.end.setTimeInMillis(this.start.getTimeInMillis());
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        current = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        if (type != null && type.length > 5 && !type[5]) current.set(Calendar.SECOND, 0);
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int field = FIELDS[i];
            picker.setOnValueChangedListener((p, oldVal, newVal) -> pick(field, newVal));
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
        PickerDialog.show(context, title, titleBgColor, submitColor, cancelColor, columns,
                v -> listener.onTimeSelect(current.getTime(), v));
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

    /** Clamps each field, from the year down, into the range, and updates the columns. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int lo = atStart ? start.get(f) : current.getActualMinimum(f);
            int hi = atEnd ? end.get(f) : current.getActualMaximum(f);
            int v = Math.max(lo, Math.min(hi, current.get(f)));
            current.set(f, v);
            atStart = atStart && v == start.get(f);
            atEnd = atEnd && v == end.get(f);
            if (pickers[i] != null) {
                int shift = f == Calendar.MONTH ? 1 : 0;
                setColumn(pickers[i], lo + shift, hi + shift, v + shift, UNITS[i]);
            }
        }
    }

    private void setColumn(NumberPicker picker, int lo, int hi, int value, String unit) {
        picker.setDisplayedValues(null);
        picker.setMinValue(lo);
        picker.setMaxValue(hi);
        String[] labels = new String[hi - lo + 1];
        for (int v = lo; v <= hi; v++) {
            labels[v - lo] = (v < 10 ? "0" + v : String.valueOf(v)) + unit;
        }
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }
}
