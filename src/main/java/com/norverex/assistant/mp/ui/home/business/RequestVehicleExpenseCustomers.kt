/*
 * Forwards the customer id to the repository's vehicle expense lookup and returns the response
 * unchanged, so it must be called from a coroutine.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求用车费用客户数据
 */
internal suspend fun BusinessViewModel.requestVehicleExpenseCustomers(customerId: String): LuYunResponse<List<OtherCustomer>> {
    return repository.dispatchVehicleExpenseCustomers(customerId)
}
