/*
 * Fetches a mutable list of SecurityXUANCHEBean records for a department and a vehicle from the
 * shared security service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Both ids may be null and are forwarded unchanged.
 */
suspend fun checkProcessXuanCheRequest( deptId: String?, vehicleId: String?): LuYunResponse<MutableList<SecurityXUANCHEBean>>{
    return SecurityRetrofitClient.serviceApi.checkProcessXuanChe(deptId, vehicleId)
}
