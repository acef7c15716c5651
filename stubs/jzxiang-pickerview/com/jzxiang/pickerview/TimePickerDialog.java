// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served): a bottom dialog of
// date/time columns for the chosen Type; "确定" hands the picked time to the OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;

/**
 * Builder settings go straight into the fragment's fields and are not saved with its state.
 * onCreateDialog starts the wheels at the current time. A minimum or maximum below zero counts as
 * unset and becomes 100 years before or after now, and a maximum below the minimum is raised to
 * it. 确定 passes the wheels' time to the callback, and 取消 only dismisses. Type picks the columns,
 * so HOURS_MINS shows only hour and minute.
 */
public class TimePickerDialog extends DialogFragment {

    /** The listener type the callers also reach as TimePickerDialog.OnDateSetListener. */
    public interface OnDateSetListener extends com.jzxiang.pickerview.listener.OnDateSetListener {
    }

    private Type type = Type.ALL;
    private String title = "";
    private int themeColor = 0xFF2196F3;
    private long minMillseconds = -1;
    private long maxMillseconds = -1;
    private com.jzxiang.pickerview.listener.OnDateSetListener callBack;

    /** Shows the dialog unless the activity is already going away. */
    public void show(Activity activity, FragmentManager manager, String tag) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        if (callBack == null) {
            // Recreated by the system without its builder settings: nothing to pick for.
            dismissAllowingStateLoss();
            return dialog;
        }
        Calendar now = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        if (minMillseconds >= 0) min.setTimeInMillis(minMillseconds); else min.add(Calendar.YEAR, -100);
        if (maxMillseconds >= 0) max.setTimeInMillis(maxMillseconds); else max.add(Calendar.YEAR, 100);
        if (max.before(min)) max.setTimeInMillis(min.getTimeInMillis());
        DateWheels wheels = new DateWheels(requireContext(), shownColumns(type), min, max, now);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        TextView sure = button("确定");
        sure.setOnClickListener(v -> {
            callBack.onDateSet(this, wheels.getTimeInMillis());
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        root.addView(wheels.getView());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView button(String text) {
        TextView button = new TextView(requireContext());
        button.setText(text);
        button.setTextColor(themeColor);
        return button;
    }

    private static boolean[] shownColumns(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY: return new boolean[]{true, true, true, false, false};
            case YEAR_MONTH: return new boolean[]{true, true, false, false, false};
            case YEAR: return new boolean[]{true, false, false, false, false};
            case HOURS_MINS: return new boolean[]{false, false, false, true, true};
            default: return new boolean[]{true, true, true, true, true};
        }
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type == null ? Type.ALL : type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(com.jzxiang.pickerview.listener.OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
