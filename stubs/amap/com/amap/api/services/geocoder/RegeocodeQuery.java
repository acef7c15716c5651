// Plain stand-in for AMap search's RegeocodeQuery (part of the AMap stand-in): which point to turn
// into an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
