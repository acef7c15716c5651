// Plain stand-in for AMap's MarkerOptions (part of the AMap stand-in): what a marker is made
// from; a Marker hands its options back through getOptions. The stand-in map draws nothing, so
// only the position and the snippet are kept.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    public String getSnippet() {
        return snippet;
    }
}
