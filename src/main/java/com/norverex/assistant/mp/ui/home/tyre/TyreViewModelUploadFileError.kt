package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun TyreViewModel.uploadFileError(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    // Shows error_description, as upListError does.
    errMsg.value = finallyResponse.error_description
}
