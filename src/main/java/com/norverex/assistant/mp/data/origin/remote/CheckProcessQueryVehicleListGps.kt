/*
 * Suspending wrapper that passes one nullable name to the GPS vehicle query and returns the
 * service's LuYunResponse list of Vel4 as it is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessQueryVehicleListGpsRequest(
    name: String?
): LuYunResponse<MutableList<Vel4>> {
    return SecurityRetrofitClient.serviceApi.checkProcessQueryVehicleListGps(name)
}
