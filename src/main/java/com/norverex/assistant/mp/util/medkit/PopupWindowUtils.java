package com.norverex.assistant.mp.util.medkit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup windows shown at the bottom of the screen.
 */
public class PopupWindowUtils {

    /**
     * Shows a full-width popup at the bottom of the window of anchor, dimming the screen behind it
     * until it closes. It holds a single "取消" row that closes it; callers put their own views
     * into getContentView().
     */
    public static PopupWindow createBottomPopupWindow(final Activity activity, View anchor) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(padding, padding, padding, padding);
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
