package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class IcenseTypeListRequest(private val viewModel: VehicleViewModel, private val name: String) {
    /**
     * Suspends until the repository answers; name goes through as given, with no checks.
     */
    suspend operator fun invoke(): LuYunResponse<IcenseTypeListData> {
        return viewModel.repository.checkProcessIcenseTypeList(name)
    }
}
