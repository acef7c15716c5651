// Plain stand-in for AMap search's GeocodeResult (part of the AMap stand-in): the result of an
// address search. The app asks for none, so none is ever delivered.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private List<GeocodeAddress> geocodeAddressList;

    private GeocodeResult() {
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
