/*
 * Suspend extension on InspectRepository that uploads a whole multipart body through
 * BusinessRetrofitClient and returns the upload records.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

suspend fun InspectRepository.uploadFile2(body: MultipartBody): LuYunResponse<MutableList<UploadFileData>> {
    // Unlike uploadFile, the caller passes the full MultipartBody rather than one part.
    return BusinessRetrofitClient.serviceApi.uploadFile2(body)

}
