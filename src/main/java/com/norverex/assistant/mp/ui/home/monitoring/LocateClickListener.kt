/*
 * On click, centers the fragment's map on the stored phone position without changing zoom. If no
 * latitude is stored yet, it requests location permission instead and leaves the follow-up to
 * LocatePermissionCallback.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng

class LocateClickListener(val fragment: MonitoringTabFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A latitude of exactly 0.0 is taken to mean no position has been recorded yet.
        if (fragment.myLatitude == 0.0) {
            fragment.doAfterPermission(
                    arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                    503,
                    "请授予定位权限", LocatePermissionCallback(this)
            )
        } else {
            val mAMap = fragment.mAMap
            mAMap?.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(fragment.myLatitude, fragment.myLongitude)))
        }
    }
}
