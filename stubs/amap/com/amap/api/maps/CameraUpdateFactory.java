// Plain stand-in for AMap's CameraUpdateFactory (part of the AMap stand-in): moves to a point,
// zooms, or centres on a box. Fitting a box keeps the zoom, since nothing is drawn to fit.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(LatLng target) {
        return update(from -> new CameraPosition(target, from.zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return update(from -> new CameraPosition(from.target, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return update(from -> new CameraPosition(from.target, from.zoom + amount));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return changeLatLng(center(bounds));
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft,
                                                   int paddingRight, int paddingTop,
                                                   int paddingBottom) {
        return changeLatLng(center(bounds));
    }

    private static LatLng center(LatLngBounds b) {
        return new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
    }

    private interface Change {
        CameraPosition apply(CameraPosition from);
    }

    private static CameraUpdate update(Change change) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from) {
                return change.apply(from);
            }
        };
    }
}
