package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * This suspends, so it must run inside a coroutine.
 */
internal suspend fun checkPersionPostListRequest(viewModel: VehicleViewModel): LuYunResponse<List<PersionData>> {
    return viewModel.repository.checkPersionPostList()
}
