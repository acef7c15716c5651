package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The helper service SocketService binds to on newer systems: SocketService puts both into the
 * foreground under one notification id, then stops this one's, so the position feed keeps running
 * in the foreground.
 */
public class AssistService extends Service {

    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
