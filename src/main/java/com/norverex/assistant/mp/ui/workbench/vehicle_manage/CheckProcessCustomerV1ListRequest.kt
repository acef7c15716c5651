package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:请求
 */
internal class CheckProcessCustomerV1ListRequest (
    private val viewModel: VehicleViewModel,
    private val search: String,
    private val current: Int,
    private val type: Int?
) {
    suspend operator fun invoke(): LuYunResponse<CustomerListData> {
        // search, current and type go to the repository unchanged; a null type is passed through
        // as null.
        return viewModel.repository.checkProcessCustomerV1List(search, current,type)
    }
}
