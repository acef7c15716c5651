/*
 * Suspending pass-through that sends a type, department id and vehicle id to the service API and
 * returns its TyreHomeBeanNew response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMain_New(type: String, deptId: String, vehicleId: String): LuYunResponse<TyreHomeBeanNew> {
    // The three Strings go by position, so their order must match the service method.
    return TyreRetrofitClient.serviceApi.checkProcessMain_New(type, deptId, vehicleId)
}
