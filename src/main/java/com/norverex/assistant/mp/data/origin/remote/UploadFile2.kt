/*
 * Sends a whole multipart body to the business client's uploadFile2 endpoint through two wrappers
 * that make the same call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

suspend fun uploadFile2Block(body: MultipartBody) =
    BusinessRetrofitClient.serviceApi.uploadFile2(body)

/**
 * Same call as uploadFile2Block; only the explicitly declared response type differs.
 */
suspend fun uploadFile2Request(body: MultipartBody): LuYunResponse<MutableList<UploadFileData>> {
    return BusinessRetrofitClient
        .serviceApi
        .uploadFile2(body)
}
