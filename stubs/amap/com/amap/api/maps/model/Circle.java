// Plain stand-in for AMap's Circle (part of the AMap stand-in): a circle added to the map, which
// keeps its radius in metres.
package com.amap.api.maps.model;

public final class Circle {
    private final double radius;

    public Circle(CircleOptions options) {
        this.radius = options.getRadius();
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
    }
}
