// Plain stand-in for AMap's Polyline (part of the AMap stand-in): a line added to the map.
package com.amap.api.maps.model;

public final class Polyline {
    public Polyline(PolylineOptions options) {
    }

    public void remove() {
    }
}
