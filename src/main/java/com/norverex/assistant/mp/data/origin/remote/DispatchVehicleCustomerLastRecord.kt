/*
 * Suspending wrapper that fetches DepatchVehicleDetailData through the business API's
 * dispatchVehicleCustomerLastRecord call; a null customer id is passed on without a check.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun dispatchVehicleCustomerLastRecordBlock(customerId: String?): LuYunResponse<DepatchVehicleDetailData> = BusinessRetrofitClient.serviceApi.dispatchVehicleCustomerLastRecord(customerId)
