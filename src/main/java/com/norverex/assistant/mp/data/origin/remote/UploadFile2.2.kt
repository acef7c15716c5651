package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

/**
 * Takes a complete MultipartBody, so the caller supplies every part and the boundary itself.
 */
suspend fun uploadFile2(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    return BusinessRetrofitClient
        .serviceApi
        .uploadFile2(body)
}
