/*
 * Handles the picture picker's result by showing the activity's progress dialog and passing the
 * chosen media to its view model for upload.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.UtilsKotlin

class PicSelectResult(private val process: BusinessProcessInitActivityNoProcess) : UtilsKotlin.ForMyResult() {

    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
        // Only the first entry is null-checked, filterNotNull drops later nulls, and requestCode
        // is ignored.
        if (null != result && result[0] != null) {
            process.showProgressDialog()
            process.mViewModel.uploadFiles(result.filterNotNull())
        }
    }
}
