package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.MultipartBody

/**
 * Takes one multipart part. The caller sets its form name, filename and media type.
 */
suspend fun uploadFile(file: MultipartBody.Part) =
    BusinessRetrofitClient.serviceApi.uploadFile(file)
