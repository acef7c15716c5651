/*
 * Suspending pass-through of the RequestBody to serviceApi.checkProcessCustomerInsert that returns
 * a LuYunResponse typed Any; exceptions reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessCustomerInsertBlock(objects: RequestBody): LuYunResponse<Any> {
    return VehicleRetrofitClient.serviceApi.checkProcessCustomerInsert(objects)
}
