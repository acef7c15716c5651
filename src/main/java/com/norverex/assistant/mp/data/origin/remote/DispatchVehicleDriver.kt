/*
 * Fetches DispatchVehicleDriverDept records through one suspend call on the security client's
 * service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * deptId is non-null, and the mutable list comes back inside LuYunResponse untouched.
 */
internal suspend fun dispatchVehicleDriverRequest(
    deptId: String
): LuYunResponse<MutableList<DispatchVehicleDriverDept>> =
    SecurityRetrofitClient.serviceApi.dispatchVehicleDriver(
        deptId
    )
