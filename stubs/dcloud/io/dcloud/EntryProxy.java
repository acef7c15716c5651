// Plain stand-in for DCloud's EntryProxy, which starts the uni-app/5+ runtime for an activity.
// There is no runtime here: onCreate tells the listener at once that the core is ready and
// initialised, so it can create its web views through SDK; forwarded events are not handled.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy {

    private static final ICore CORE = new ICore() {
    };

    private final ICore.ICoreStatusListener listener;

    private EntryProxy(ICore.ICoreStatusListener listener) {
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    public void onCreate(Bundle savedInstanceState, SDK.IntegratedMode mode, Object splashView) {
        listener.onCoreReady(CORE);
        listener.onCoreInitEnd(CORE);
    }

    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type,
                                     Object args) {
        return false;
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, int orientation) {
    }

    public void onStop(Activity activity) {
        listener.onCoreStop();
    }
}
