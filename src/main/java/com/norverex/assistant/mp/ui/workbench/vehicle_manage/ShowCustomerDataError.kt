package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is passed on; the response payload is ignored here.
 */
internal fun VehicleViewModel.showCustomerDataError(resultDetails: LuYunResponse<CustomerDetail>) {
    errMsg.value = resultDetails.error_description
}
