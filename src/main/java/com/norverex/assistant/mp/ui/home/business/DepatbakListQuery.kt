/*
 * Fetches the dispatch bak list on the IO dispatcher, then passes the response to the success or
 * error handler through executeResponse.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 调度Vehicle 或者 定义Vehicle List
 */
suspend fun BusinessViewModel.depatbakListRequest(customerId:String?=null, contractId: String?=null, depatchVehicleId:String?=null, vehicleId:String?=null,bakTimeStr:String?) {
    var mCustomerId = customerId
    // When Utils.isNullAndT(contractId) is false, the customer id is dropped, so the contract
    // filter is sent instead of the customer.
    if(!Utils.isNullAndT(contractId)) {
        mCustomerId = null
    }
    val response = withContext(Dispatchers.IO){
        // Null filters are sent as empty strings.
        repository.queryDepatbakList(depatchVehicleId ?: "", vehicleId ?: "", contractId ?: "", mCustomerId ?: "", bakTimeStr ?: "")
    }
    executeResponse(response, { queryDepatbakListSuccess(response) },
        { queryDepatbakListError(response) }
    )
}
