// Plain stand-in for AMap's CameraUpdate (part of the AMap stand-in): a change of the camera,
// made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition from);
}
