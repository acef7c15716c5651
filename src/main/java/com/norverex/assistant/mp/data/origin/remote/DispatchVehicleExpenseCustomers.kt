/*
 * Suspending wrapper that asks the business API's dispatchVehicleExpenseCustomers call for a
 * mutable list of OtherCustomer, given a non-null customer id.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun dispatchVehicleExpenseCustomersBlock(customerId: String): LuYunResponse<MutableList<OtherCustomer>> = BusinessRetrofitClient.serviceApi.dispatchVehicleExpenseCustomers(customerId)
