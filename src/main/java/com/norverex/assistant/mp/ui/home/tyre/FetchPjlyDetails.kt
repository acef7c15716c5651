package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchPjlyDetails(
    private val viewModel: TyreViewModel,
    private val size: Int,
    private val current: Int,
    private val vehicleId: String
) {
    /**
     * Passes paging and vehicle id through unchanged; call it from a coroutine.
     */
    suspend operator fun invoke(): LuYunResponse<PjthData> {
        return viewModel.repository.checkPjlyList(size, current, vehicleId)
    }
}
