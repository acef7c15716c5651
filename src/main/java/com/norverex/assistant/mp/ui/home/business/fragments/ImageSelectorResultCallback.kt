/*
 * Forwards the media returned by the image selector to the fragment's view model for upload,
 * showing a progress dialog first.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.util.UtilsKotlin

class ImageSelectorResultCallback(
    private val fragment: MyTaskFragment

) : UtilsKotlin.ForMyResult() {
    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
        // A null result returns before any dialog or upload.
        result ?: return

        fragment.showProgressDialog()
        fragment.mViewModel.uploadFiles(result)
    }
}
