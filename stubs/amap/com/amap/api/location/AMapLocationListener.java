// Plain stand-in for AMap's AMapLocationListener (part of the AMap stand-in): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
