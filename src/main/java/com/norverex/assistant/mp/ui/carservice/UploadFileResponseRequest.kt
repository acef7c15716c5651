/*
 * Performs the upload call: passes the multipart body to the repository's uploadFile2 and returns
 * its response as is; UploadFileTask runs it on Dispatchers.IO.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

class UploadFileResponseRequest(private val viewModle: CarServiceViewModle, private val it: MultipartBody) {

    suspend operator fun invoke(): LuYunResponse<List<UploadFileData>> {
        return viewModle.repository.uploadFile2(it)
    }

}
