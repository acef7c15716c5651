// Plain stand-in for AMap's Projection (part of the AMap stand-in): turns a point into a pixel on
// the map view with the Web Mercator projection, around the camera's target and zoom.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final View view;
    private final AMap map;

    Projection(View view, AMap map) {
        this.view = view;
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double dx = (mercatorX(point) - mercatorX(camera.target)) * worldSize;
        double dy = (mercatorY(point) - mercatorY(camera.target)) * worldSize;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx),
                (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
