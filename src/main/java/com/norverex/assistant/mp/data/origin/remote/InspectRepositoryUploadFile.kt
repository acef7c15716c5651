/*
 * Suspend extension on InspectRepository that uploads a single multipart file part through
 * BusinessRetrofitClient and returns the upload records as a list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

/**
 * 上传文件
 */
suspend fun InspectRepository.uploadFile(file: MultipartBody.Part): LuYunResponse<MutableList<UploadFileData>> {
    // The caller must build the MultipartBody.Part; no file reading or encoding happens here.
    return BusinessRetrofitClient.serviceApi.uploadFile(file)
}
