/*
 * Publishes the data list from a successful upload response into the view model's uploadAction.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class UploadFileSuccess(
    private val model: SecurityViewModel,
    private val finallyResponse: LuYunResponse<List<UploadFileData>>
) {

    fun invoke() {
        model.uploadAction.value = finallyResponse.data
    }

}
