/*
 * Receives the media picked in the image selector. When the first entry is non-null, it shows a
 * progress dialog and passes the whole list to the activity's view model for upload.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.util.UtilsKotlin

class ImageSelectResultCallback(private val businessActivity: BusinessProcessInitActivity):
    UtilsKotlin.ForMyResult() {
    override fun onResult(requestCode: Int, result: List<LocalMedia>?) { //结果回调
        if (result != null && result[0] != null) {
            businessActivity.showProgressDialog()
            businessActivity.mViewModel.uploadFiles(result)
        }
    }
}
