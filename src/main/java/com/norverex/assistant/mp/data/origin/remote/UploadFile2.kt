package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.MultipartBody

/**
 * Takes the whole multipart body, with its boundary and every part, so the caller assembles all
 * parts first.
 */
suspend fun uploadFile2(body: MultipartBody) =
    BusinessRetrofitClient.serviceApi.uploadFile2(body)
