// Plain stand-in for AMap search's RegeocodeResult (part of the AMap stand-in): the query and the
// address found for it.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
