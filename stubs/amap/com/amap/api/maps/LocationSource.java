// Plain stand-in for AMap's LocationSource (part of the AMap stand-in): the interface a screen
// implements to feed its own fixes to the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
