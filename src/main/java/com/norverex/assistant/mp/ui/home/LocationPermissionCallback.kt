/*
 * Once location permission is granted, starts the fragment's location client and sets its
 * first-location flags. A denial does nothing.
 */
package com.norverex.assistant.mp.ui.home

import com.norverex.assistant.mp.mate.BaseActivity

class LocationPermissionCallback(private val fragment: MonitoringTabFragment) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        // A null client is skipped by the safe call, but both flags are still set.
        fragment.mlocationClient?.startLocation()
        fragment.firstMyPhoneLocation = true
        fragment.firstLoadLocation = false
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {

    }
}
