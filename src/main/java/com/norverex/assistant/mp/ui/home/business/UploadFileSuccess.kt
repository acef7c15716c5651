/*
 * Assigns the UploadFileData list from a successful upload response to uploadAction.value, so
 * anything reading uploadAction sees it.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.uploadFileSuccess(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    uploadAction.value = finallyResponse.data
}
