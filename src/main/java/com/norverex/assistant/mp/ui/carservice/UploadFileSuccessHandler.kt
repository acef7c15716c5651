/*
 * Success branch of UploadFileTask: stores the response's data, the list of uploaded file records,
 * in the view model's uploadAction value.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class UploadFileSuccessHandler(
    private val viewModle: CarServiceViewModle,
    private val finallyResponse: LuYunResponse<List<UploadFileData>>
) {

    suspend operator fun invoke() {
        viewModle.uploadAction.value = finallyResponse.data
    }

}
