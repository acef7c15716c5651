/*
 * Requests a page of driver list data from the shared vehicle service for the given objects
 * string, page and driver type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * driverType is nullable and is passed through as is, including null.
 */
suspend fun checkProcessDriverListBlock(objects: String,page : Int,driverType : String?) : LuYunResponse<DriverListData>{
    return VehicleRetrofitClient.serviceApi.checkProcessDriverList(objects,page,driverType)
}
