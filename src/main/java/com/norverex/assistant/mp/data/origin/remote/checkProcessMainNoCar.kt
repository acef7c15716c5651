/*
 * Forwards a type and user id to the shared service API and returns its TyreMainData response
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMainNoCar(type: String, userId: String): LuYunResponse<TyreMainData> {
    // Nothing is caught here, so any failure from the service call reaches the caller.
    return TyreRetrofitClient.serviceApi.checkProcessMainNoCar(type, userId)
}
