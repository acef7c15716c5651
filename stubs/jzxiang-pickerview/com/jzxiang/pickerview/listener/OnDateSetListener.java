// Stand-in for jzxiang TimePickerDialog's listener (com.jzxiang.pickerview, not served): receives
// the picked time in epoch milliseconds when the user confirms.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
