/*
 * Requests the last dispatch record for a department, contract and customer from the repository.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Unlike fetchLastRecord, this passes customerId instead of null.
 */
suspend fun BusinessViewModel.fetchDetailRecord2(deptId: String, contractId: String, customerId: String): LuYunResponse<DepatchVehicleDetailData> = repository.checkProcessDepatchLastRecord(deptId, contractId, customerId)
