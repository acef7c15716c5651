// Plain stand-in for AMap search's GeocodeAddress (part of the AMap stand-in): one match of an
// address search. The app asks for no address searches, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
    private String formatAddress;

    private GeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
