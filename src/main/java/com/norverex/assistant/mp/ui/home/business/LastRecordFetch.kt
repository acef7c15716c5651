package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求上次记录信息
 */
suspend fun BusinessViewModel.fetchLastRecord(deptId: String, contractId: String): LuYunResponse<DepatchVehicleDetailData> = repository.checkProcessDepatchLastRecord(deptId, contractId, null)
