/*
 * Failure branch of UploadFileTask: writes the upload response's error_description into the view
 * model's errMsg value.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class UploadFileErrorHandler(
    private val viewModle: CarServiceViewModle,
    private val finallyResponse: LuYunResponse<List<UploadFileData>>
) {

    suspend operator fun invoke() {
        viewModle.errMsg.value = finallyResponse.error_description
    }

}
