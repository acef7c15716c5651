package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckFklxDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    /**
     * Any exception from the repository propagates to the caller, since nothing is caught.
     */
    suspend operator fun invoke(): LuYunResponse<List<Jzd>> {
        return viewModel.repository.checkfklx(id)
    }
}
