/*
 * Publishes a finished upload response's data list to uploadActions, a different field from the
 * uploadAction set in uploadFile2Request.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.uploadFilesSuccess(finallyResponse: LuYunResponse<List<UploadFileData>>) {
    uploadActions.value = finallyResponse.data
}
