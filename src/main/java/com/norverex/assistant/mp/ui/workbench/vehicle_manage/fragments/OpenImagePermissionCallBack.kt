/*
 * Once permission is granted, opens the image selector with the fragment's selection limits and
 * request code, then uploads every picked image through the fragment's view model. A refused
 * permission does nothing.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.app.Activity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.UtilsKotlin

internal class OpenImagePermissionCallBack(
    private val activity: Activity,
    private val fragment: VehicleInformationFragment
) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        val foMyResult = object : UtilsKotlin.ForMyResult() {
            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                if (result == null) return
                // The progress dialog is shown before the upload starts, and a null result skips
                // both.
                fragment.showProgressDialog()
                fragment.mViewModel.uploadFile(result)
            }
        }
        UtilsKotlin.openImageSelector(
            activity, fragment.MIN_IMAGE_SELECT, fragment.MAX_IMAGE_SELECT,
            fragment.CHOOSE_REQUEST, fragment.SPAN_COUNT, foMyResult
        )
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {}
}
