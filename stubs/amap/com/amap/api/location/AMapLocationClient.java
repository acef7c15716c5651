// Plain stand-in for AMap's AMapLocationClient (the real one needs native libraries and AMap's
// servers). Fixes come from the device: the newest last-known location of the platform
// LocationManager, delivered on the main thread once or every interval until stopped. With no
// permission or no known location it delivers a fix whose error code is not 0.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public AMapLocationClientOption getLocationOption() {
        return option;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (listener != null) listener.onLocationChanged(currentFix());
        // never faster than once a second
        if (!option.isOnceLocation()) handler.postDelayed(locate, Math.max(1000, option.getInterval()));
    }

    private AMapLocation currentFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return new AMapLocation(-1, "no location service on this device");
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
            }
        } catch (SecurityException e) {
            return new AMapLocation(-1, "no location permission");
        }
        return newest == null ? new AMapLocation(-1, "no location known on this device")
                : new AMapLocation(newest);
    }
}
