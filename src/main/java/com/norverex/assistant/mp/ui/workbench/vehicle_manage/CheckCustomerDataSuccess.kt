package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 客户信息查询结果
 */
internal fun checkCustomerDataSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<CustomerDetail>) {
    // Stores the single customer detail as is, replacing any previously held value.
    viewModel.mCustomerDetailData.value = resultDetails.data
}
