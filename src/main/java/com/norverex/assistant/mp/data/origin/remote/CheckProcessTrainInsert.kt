/*
 * Sends a prebuilt OkHttp RequestBody to the service's insert call and returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * Callers must build and encode the body, because nothing is added to it here.
 */
suspend fun checkProcessTrainInsertRequest( objects: RequestBody): LuYunResponse<*>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainInsert(objects)
}
