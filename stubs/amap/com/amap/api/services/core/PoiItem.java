// Plain stand-in for AMap search's PoiItem (part of the AMap stand-in): one place found by a POI
// search. The stand-in search finds none, so none is ever made; the getters are what the app
// reads from one.
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String snippet;
    private LatLonPoint latLonPoint;
    private String provinceName;
    private String cityName;
    private String adName;

    private PoiItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
