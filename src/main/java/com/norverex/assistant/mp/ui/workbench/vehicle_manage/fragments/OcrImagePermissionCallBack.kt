/*
 * Once permission is granted, opens the image selector for exactly one image and hands that
 * image's path to the fragment for recognition. A refused permission does nothing.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.app.Activity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.UtilsKotlin

internal class OcrImagePermissionCallBack(
    private val activity: Activity,
    private val fragment: VehicleInformationFragment
) : BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        val foMyResult = object : UtilsKotlin.ForMyResult() {
            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                if (result == null) return
                val ocrurl = result[0].path
                fragment.getOcrData(ocrurl)   //识别图片
            }
        }
        // The minimum and maximum are both 1, so only result[0] is read, and the grid columns come
        // from the fragment.
        UtilsKotlin.openImageSelector(
            activity, 1, 1,
            886, fragment.SPAN_COUNT, foMyResult
        )
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {}
}
