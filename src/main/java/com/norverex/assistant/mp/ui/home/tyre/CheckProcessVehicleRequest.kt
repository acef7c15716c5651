package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/** 检查车辆办理流程 */
class CheckProcessVehicleRequest(
    private val viewModel: TyreViewModel,
    private val vehicleId: String
) {
    /**
     * Must run inside a coroutine. vehicleId is passed through unchanged, and the response comes
     * back without any success or error check.
     */
    suspend operator fun invoke(): LuYunResponse<MyFragVehicleBean> {
        return viewModel.repositoryInspect.checkProcessVehicleMsg(vehicleId)
    }
}
