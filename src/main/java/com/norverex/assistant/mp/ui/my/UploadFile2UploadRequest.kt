/*
 * Sends a prebuilt multipart body to the business repository's uploadFile2 and returns the
 * response unchanged; its type matches what UploadFile2SetUploadActions and UploadFile2SetErrMsg
 * take.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

//_________________________________________________________________________________________________________
class UploadFile2UploadRequest
    (private val model: MyFragViewModel
            , private val body: MultipartBody) {

    suspend fun invoke(): LuYunResponse<List<UploadFileData>> {
        return model.repositoryBusiness.uploadFile2(body)
    }
}
