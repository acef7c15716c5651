/*
 * Suspending wrapper that passes the caller's RequestBody to serviceApi.checkModle and returns its
 * LuYunResponse of SecondOcrData unchanged, with no catching.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkModleBlock(objects: RequestBody): LuYunResponse<SecondOcrData> {
    return VehicleRetrofitClient.serviceApi.checkModle(objects)
}
