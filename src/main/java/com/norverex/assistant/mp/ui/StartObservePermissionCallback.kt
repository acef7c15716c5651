/*
 * Starts the APK download in MainActivity once the requested permissions are granted; a denial
 * does nothing.
 */
package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.mate.BaseActivity

class StartObservePermissionCallback(private val activity: MainActivity) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        activity.downLoadAPK();
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {
    }
}
