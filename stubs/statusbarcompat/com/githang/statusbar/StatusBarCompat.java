// Stand-in for com.githang:status-bar-compat (not served): colours the activity's status bar and
// picks dark or light status-bar icons.
package com.githang.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    /** lightStatusBar: dark icons, for a light colour. */
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
