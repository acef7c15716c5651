package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * userId is forwarded unchanged, and the response is returned without being checked.
 */
suspend fun VehicleViewModel.CheckWanResultDetails(userId: String): LuYunResponse<WanData> {
    return repository.checkWan(userId)
}
