// Plain stand-in for AMap's BitmapDescriptor (part of the AMap stand-in): a marker image. The
// stand-in map draws no markers, so it carries nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
