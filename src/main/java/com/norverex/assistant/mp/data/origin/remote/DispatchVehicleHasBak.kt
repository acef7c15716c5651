/*
 * Suspending wrapper that passes an id to the business API's dispatchVehicleHasBak call and
 * returns the DispatchVehicleHasBack response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DispatchVehicleHasBack
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun dispatchVehicleHasBakBlock(id: String): LuYunResponse<DispatchVehicleHasBack> = BusinessRetrofitClient.serviceApi.dispatchVehicleHasBak(id)
