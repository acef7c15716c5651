/*
 * Copies the upload response's error_description into the view model's errMsg when the upload
 * fails.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class UploadFileError(
    private val model: SecurityViewModel,
    private val finallyResponse: LuYunResponse<List<UploadFileData>>
) {

    fun invoke() {
        model.errMsg.value = finallyResponse.error_description
    }
}
