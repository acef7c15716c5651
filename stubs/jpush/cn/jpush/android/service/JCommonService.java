// Plain stand-in for JPush's JCommonService, the service the app's PushService extends: a plain
// Service that does nothing, since there is no push connection here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
