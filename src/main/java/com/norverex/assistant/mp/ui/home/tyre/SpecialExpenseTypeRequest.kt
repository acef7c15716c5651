package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SpecialExpenseTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class SpecialExpenseTypeRequest(private val viewModel: TyreViewModel) {
    /**
     * Must run inside a coroutine. The list comes back unchanged, and nothing here checks for an
     * error or an empty result.
     */
    suspend operator fun invoke(): LuYunResponse<out List<SpecialExpenseTypeData>> {
        return viewModel.repository.specialExpenseType()
    }
}
