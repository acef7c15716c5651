/*
 * Callback for the locate permission request. On grant, it starts the fragment's location client
 * and sets the two first-location flags so the next fix is handled as the first.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import com.norverex.assistant.mp.mate.BaseActivity

class LocatePermissionCallback(private val clickListener: LocateClickListener) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        clickListener.fragment.mlocationClient?.startLocation()
        clickListener.fragment.firstMyPhoneLocation = true
        clickListener.fragment.firstLoadLocation = false
    }

    /**
     * Denial is ignored, so the map stays where it was.
     */
    override fun onFailure(requestCode: Int, perms: List<String>) {
    }
}
