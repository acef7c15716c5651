// Plain stand-in for AMap's LBSTraceClient (part of the AMap stand-in). Track correction (snapping
// a track to roads) is done on AMap's servers, which are not here, so every query reports
// onRequestFailed on the main thread.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LBSTraceClient {
    private static LBSTraceClient instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) instance = new LBSTraceClient();
        return instance;
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordinateType,
                                    TraceListener listener) {
        handler.post(() -> listener.onRequestFailed(lineID, "no track correction service here"));
    }
}
