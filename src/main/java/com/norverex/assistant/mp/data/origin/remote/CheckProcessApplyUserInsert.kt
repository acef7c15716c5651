/*
 * Suspending wrapper that forwards the RequestBody to serviceApi.checkProcessApplyUserInsert;
 * unlike the other insert wrappers here, its LuYunResponse carries a String.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessApplyUserInsertBlock(objects: RequestBody): LuYunResponse<String> {
    return VehicleRetrofitClient.serviceApi.checkProcessApplyUserInsert(objects)
}
