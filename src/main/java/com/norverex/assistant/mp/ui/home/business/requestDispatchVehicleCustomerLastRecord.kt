/*
 * Fetches a customer's last dispatch-vehicle record from the repository and returns the response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null customerId is passed straight on to the repository.
 */
internal suspend fun BusinessViewModel.requestDispatchVehicleCustomerLastRecord(customerId: kotlin.String?): LuYunResponse<DepatchVehicleDetailData> {
    return repository.dispatchVehicleCustomerLastRecord(customerId)
}
