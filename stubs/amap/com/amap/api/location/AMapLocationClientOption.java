// Plain stand-in for AMap's AMapLocationClientOption (part of the AMap stand-in): how often to
// locate, or just once. Mode and purpose are kept as set; the platform source ignores them.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Sport }

    private long interval = 2000;
    private boolean onceLocation;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    public AMapLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
    }
}
