// Plain stand-in for Tencent Bugly's CrashReport: crash reporting is an outside service, so this
// only notes that it was asked to start and sends nothing anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting stand-in: nothing is uploaded (appId " + appId + ")");
    }
}
