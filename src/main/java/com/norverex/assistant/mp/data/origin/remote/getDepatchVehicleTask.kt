/*
 * Suspend wrapper that fetches dispatch-vehicle tasks for a date and vehicle id through the shared
 * service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * isList may be null and is passed through as given. The result is a mutable list of tasks.
 */
suspend fun getDepatchVehicleTaskBlock(isList: Int?, date: String, depatchVehicleId: String): LuYunResponse<MutableList<DepatchVehicleTask>> = BusinessRetrofitClient.serviceApi.getDepatchVehicleTask(isList, date, depatchVehicleId)
