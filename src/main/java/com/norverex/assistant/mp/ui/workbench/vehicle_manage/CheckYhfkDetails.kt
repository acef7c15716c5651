package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckYhfkDetails(
    private val viewModel: VehicleViewModel,
    private val id: String
) {
    suspend operator fun invoke(): LuYunResponse<List<Jzd>> {
        // Forwards the id to checkfklx, the same repository call CheckFklxDetails makes.
        return viewModel.repository.checkfklx(id)
    }
}
