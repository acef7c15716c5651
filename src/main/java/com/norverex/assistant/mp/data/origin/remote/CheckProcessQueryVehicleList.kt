/*
 * Suspending wrapper that forwards four nullable filters, in the same order, to the security
 * service API and returns its LuYunResponse list of Vel4 unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessQueryVehicleListRequest(
    name: String?,
    deptId: String?,
    carType: String?,
    queryScope: String?,
): LuYunResponse<MutableList<Vel4>> {
    return SecurityRetrofitClient.serviceApi.checkProcessQueryVehicleList(name,deptId,carType,queryScope)
}
