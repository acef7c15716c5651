// Stand-in for Android-PickerView's time listener (com.bigkoo.pickerview, not served): receives
// the picked date when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
