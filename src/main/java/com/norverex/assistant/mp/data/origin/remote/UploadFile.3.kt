package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

/**
 * Takes one multipart part, not a whole body. Must be called from a coroutine or another suspend
 * function.
 */
suspend fun uploadFile(file: MultipartBody.Part): LuYunResponse<List<UploadFileData>> {
    return BusinessRetrofitClient
        .serviceApi
        .uploadFile(file)
}
