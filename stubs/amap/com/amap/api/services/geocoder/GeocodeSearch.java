// Plain stand-in for AMap search's GeocodeSearch (the real one asks AMap's servers). Turning a
// point into an address uses the device's own geocoder (android.location.Geocoder), on the main
// thread after the call returns: 1000 with the address when it finds one, otherwise -1 with empty
// address fields. The result and its address are never null.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            Address found = lookUp(query.getPoint());
            RegeocodeAddress address = found == null
                    ? new RegeocodeAddress("", "", "", "")
                    : new RegeocodeAddress(formatted(found), orEmpty(found.getAdminArea()),
                    orEmpty(found.getLocality()), orEmpty(found.getSubLocality()));
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), found == null ? -1 : 1000);
            }
        });
    }

    private Address lookUp(LatLonPoint point) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> list = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static String formatted(Address a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            if (a.getAddressLine(i) != null) sb.append(a.getAddressLine(i));
        }
        return sb.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
