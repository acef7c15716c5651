package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 行驶证详情
 */
private suspend fun VehicleViewModel.fetchMyIcenseDetails(id: String): LuYunResponse<IcenseDetailData> =
    repository.myIcenseDetails(id)
