/*
 * Acts as the permission callback for adding pictures. On success it opens the image selector, and
 * ImageSelectResultCallback receives the picks; failure does nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.UtilsKotlin

class PermissionForImageSelect(
    private val activity: Activity,
    private val adapter: BusinessProcessInitActivity.MyAdapter,
    private val item: ModelForm,
    private val businessActivity: BusinessProcessInitActivity
): BaseActivity.OnRequestPermissionCallBack {
    override fun onSuccess(requestCode: Int, perms: List<String>) {
        UtilsKotlin.openImageSelector(activity,
            adapter.MIN_IMAGE_SELECT,
            adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size,
            888,
            adapter.SPAN_COUNT,
            ImageSelectResultCallback(businessActivity)
        )
    }

    override fun onFailure(requestCode: Int, perms: List<String>) {
    }
}
