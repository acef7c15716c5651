// Plain stand-in for AMap's PolygonOptions (part of the AMap stand-in): a fence area's corners
// and colours; the stand-in map draws none.
package com.amap.api.maps.model;

public final class PolygonOptions {
    public PolygonOptions addAll(Iterable<LatLng> more) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        return this;
    }
}
