package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 上传文件成功
 */
fun TyreViewModel.uploadFileSuccess(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    // Publishes the uploaded file list to uploadAction observers.
    uploadAction.value = finallyResponse.data
}
