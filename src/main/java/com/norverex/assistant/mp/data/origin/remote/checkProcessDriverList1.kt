/*
 * Requests a page of driver data through checkProcessDriverList1, which adds a required type
 * string to the checkProcessDriverList arguments and returns DataDriver instead of DriverListData.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * All four arguments go to the service in declaration order, and only driverType may be null.
 */
suspend fun checkProcessDriverList1Block(
    objects: String,
    page: Int,
    driverType: String?,
    type: String,
): LuYunResponse<DataDriver> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverList1(
        objects,
        page,
        driverType,
        type
    )
}
