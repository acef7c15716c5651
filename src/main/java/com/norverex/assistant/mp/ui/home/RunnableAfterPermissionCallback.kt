/*
 * When permission is granted, starts location updates and recentres the map on a known phone
 * position. It then schedules the fragment's follow-up runnable five seconds later. A denial does
 * nothing.
 */
package com.norverex.assistant.mp.ui.home

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.norverex.assistant.mp.mate.BaseActivity

class RunnableAfterPermissionCallback(private val fragment: MonitoringTabFragment) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        fragment.mlocationClient?.startLocation()
        fragment.firstMyPhoneLocation = true
        fragment.firstLoadLocation = false
        // A latitude of exactly 0.0 counts as no fix yet, so the camera stays put.
        if (fragment.myLatitude!=0.0) {
            fragment.mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(fragment.myLatitude, fragment.myLongitude)))
        }
        // The delayed runnable is posted even when the camera did not move.
        fragment.handler.postDelayed(fragment.runnableDoAfterPermissionNext,5000)
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {

    }
}
