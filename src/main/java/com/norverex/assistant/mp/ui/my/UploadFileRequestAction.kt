/*
 * Uploads one multipart file part through the repository's uploadFile and returns its response,
 * whose data is a list of MyFragUploadBean.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

//_________________________________________________________________________________________________________
class UploadFileRequestAction
    (private val model: MyFragViewModel
            , private val body: MultipartBody.Part) {

    // This suspend call picks no dispatcher itself; UploadFileMainAction runs it under
    // Dispatchers.IO.
    suspend fun invoke(): LuYunResponse<List<MyFragUploadBean>> {
        return model.repository.uploadFile(body)
    }
}
