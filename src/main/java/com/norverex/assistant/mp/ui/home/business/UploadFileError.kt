/*
 * For a failed upload response, copies error_description into errMsg.value and leaves uploadAction
 * as it was.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.uploadFileError(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    errMsg.value = finallyResponse.error_description
}
