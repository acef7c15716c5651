/*
 * Takes the same four arguments as checkProcessDriverList1 but calls checkProcessDriverList1Admin
 * and returns AdminDriverBeanData.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments are forwarded unchanged in declaration order, a null driverType is passed through, and
 * no exception is caught.
 */
suspend fun checkProcessDriverList1AdminBlock(
    objects: String,
    page: Int,
    driverType: String?,
    type: String,
): LuYunResponse<AdminDriverBeanData> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverList1Admin(
        objects,
        page,
        driverType,
        type
    )
}
