/*
 * Sends one multipart file part through either of two API clients, so callers choose the upload
 * service by which function they call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

suspend fun uploadFileBlock(file: MultipartBody.Part) =
    BusinessRetrofitClient.serviceApi.uploadFile(file)

/**
 * Goes through MyFragRetrofitClient rather than the business client, and its declared type makes a
 * client signature change fail to compile here.
 */
suspend fun uploadFile(file: MultipartBody.Part): LuYunResponse<MutableList<MyFragUploadBean>> =
    MyFragRetrofitClient.serviceApi.uploadFile(file)
