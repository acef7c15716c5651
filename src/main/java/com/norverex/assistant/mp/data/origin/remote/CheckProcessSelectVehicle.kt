/*
 * Gives SecurityRepository a suspending vehicle lookup that forwards deptId then vehicleId, both
 * nullable and unchecked, to the shared service's checkProcessSelectVehicle.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSelectVehicleRequest(deptId: String?,vehicleId: String?):LuYunResponse<MutableList<Vel4>>{
    return SecurityRetrofitClient.serviceApi.checkProcessSelectVehicle(deptId,vehicleId)
}
